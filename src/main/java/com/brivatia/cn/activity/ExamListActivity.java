/*
 * Lists the exams read from a bundled JSON asset and opens ExamDetailActivity for the exam whose
 * start button is pressed. The activity registers on the default EventBus in onCreate and
 * unregisters in onDestroy; while registered, a RefreshRateEvent with refresh set redraws the list
 * so progress shown by the adapter stays current. initView must run before loadExamData, because
 * loading notifies the adapter that initView creates.
 */
package com.brivatia.cn.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.brivatia.cn.R;
import com.brivatia.cn.adapter.ExamAdapter;
import com.brivatia.cn.entity.ExamInfo;
import com.brivatia.cn.util.RefreshRateEvent;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamListActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_exam)
    RecyclerView rvExam;
    private ExamAdapter examAdapter;

    /**
     * Backing list shared with ExamAdapter; it is filled in place so the adapter sees the new
     * items after notifyDataSetChanged.
     */
    private List<ExamInfo> examInfoList=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        // Must follow initView, since it calls notifyDataSetChanged on the adapter created there.
        loadExamData();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        tvHeaderTitle.setText("模拟考场");
        btnBack.setOnClickListener(v -> {
            onBackPressed();
        });
        rvExam.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        examAdapter =new ExamAdapter(examInfoList);
        rvExam.setAdapter(examAdapter);
        examAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId()==R.id.btn_start){
                Bundle bundle=new Bundle();
                // The chosen ExamInfo is passed serialized under ExamDetailActivity.DETAIL, the
                // key that activity reads.
                bundle.putSerializable(ExamDetailActivity.DETAIL,examInfoList.get(position));
                gotoActivity(ExamDetailActivity.class,bundle);
            }
        });
    }

    /**
     * Runs on the main thread because it touches the adapter; the null check matters since
     * registration in onCreate happens before initView creates the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReRateEvent(RefreshRateEvent event) {
        if (event.isRefresh()) {
            if (examAdapter!=null){
                examAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reads the JSON file from the classpath under assets/ line by line, joins the lines without
     * separators and parses the text with Gson as a list of ExamInfo. Dropping line breaks is
     * harmless for JSON, where they occur only as whitespace between tokens. An IOException is
     * only printed, and parsing then runs on whatever text was read.
     */
    private void loadExamData() {
        StringBuilder sb=new StringBuilder();
        try {
            InputStream inputStream=getClass().getClassLoader().getResourceAsStream("assets/teo.json");
            InputStreamReader inputStreamReader=new InputStreamReader(inputStream);
            BufferedReader bufferedReader=new BufferedReader(inputStreamReader);
            String str;
            while ((str=bufferedReader.readLine())!=null){
                Log.d("coolWeather","line="+str);
                sb.append(str);
            }
            bufferedReader.close();

            bufferedReader.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The anonymous TypeToken subclass carries the generic type List<ExamInfo>, which a plain
        // class literal cannot express to Gson.
        List<ExamInfo> resultInfo=new Gson().fromJson(sb.toString(),new TypeToken<List<ExamInfo>>(){}.getType());
        examInfoList.addAll(resultInfo);
        examAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
