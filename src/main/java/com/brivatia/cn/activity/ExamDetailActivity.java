/*
 * Shows one exam's questions, passed in as a serialized ExamInfo, one question per page of a
 * ViewPager2 that moves only through the previous, next and answer buttons inside each page. On
 * start it reads stored TestRate rows to resume at that exam's saved page. Each button press
 * updates lastPosition, and onPause replaces the exam's stored rows with one new row holding
 * lastPosition, then posts a RefreshRateEvent so the exam list can redraw progress. The answer
 * button opens an AnswerDialog with the question's answer and analysis.
 */
package com.brivatia.cn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.brivatia.cn.R;
import com.brivatia.cn.adapter.ExamDetailAdapter;
import com.brivatia.cn.dialog.AnswerDialog;
import com.brivatia.cn.entity.ExamInfo;
import com.brivatia.cn.entity.TestRate;
import com.brivatia.cn.util.RefreshRateEvent;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class ExamDetailActivity extends BaseActivity {


    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.vp_exam)
    ViewPager2 vpExam;
    /**
     * Exam read from the DETAIL extra; its exam id keys the TestRate rows read in initView and
     * rewritten in onPause.
     */
    private ExamInfo examInfo;
    private List<ExamInfo.ExamDtoListBean>listBeans=new ArrayList<>();
    private AnswerDialog answerDialog;
    /**
     * Intent extra key under which callers put the serialized ExamInfo; ExamListActivity uses it.
     */
    public static final String DETAIL="detail";
    /**
     * Page saved in onPause; starts at the stored page and then follows every button press.
     */
    private int lastPosition=0;
    /**
     * Page the pager opens on: the stored page for this exam, or 0 when no row matches.
     */
    private int nowPosition=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_detail);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        tvHeaderTitle.setText("练习");

        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            examInfo= (ExamInfo) bundle.getSerializable(DETAIL);
        }
        listBeans.addAll(examInfo.getExamDtoList());
        //查询数据库
        List<TestRate> tlist = LitePal.order("id desc").find(TestRate.class);
        if (tlist != null && tlist.size() > 0) {
            for (TestRate tr : tlist) {
                if (tr.getExamId()==examInfo.getExamId()){
                    lastPosition=tr.getLastPosition();
                    nowPosition=tr.getLastPosition();
                    break;
                }
            }
        }
        ExamDetailAdapter examDetailAdapter=new ExamDetailAdapter(listBeans);
        vpExam.setAdapter(examDetailAdapter);
        // With swiping off the page changes only through the item buttons below, which keeps
        // lastPosition equal to the page on screen.
        vpExam.setUserInputEnabled(false);
        vpExam.setCurrentItem(nowPosition);
        // position is the page whose button was pressed. Example with 10 questions: previous on
        // page 0 does nothing, next on page 9 shows the last-question toast and stays, next on
        // page 3 moves to page 4 and records 4.
        examDetailAdapter.setOnItemChildClickListener((adapter, view, position) ->{
            if (view.getId()==R.id.btn_before){
                if (position==0){
                    return;
                }
                vpExam.setCurrentItem(position-1);
                lastPosition=position-1;
            }else if (view.getId()==R.id.btn_next){
                if (position==listBeans.size()-1){
                    showToast("已经是最后一题了");
                    return;
                }
                vpExam.setCurrentItem(position+1);
                lastPosition=position+1;
            }else if (view.getId()==R.id.btn_look_answer){
                // Opening the answer also records the current page, so leaving from here resumes
                // on this question.
                lastPosition=position;
                showDialog(listBeans.get(position).getAnswer(),listBeans.get(position).getAnalysis(),listBeans.get(position).getExamType());
            }
        });
    }

    /**
     * Builds a new dialog on each call with an empty confirm callback; both cancelable flags are
     * set so the dialog can be dismissed without confirming.
     */
    private void showDialog(String answer,String answerInfo,int type) {
        answerDialog = new AnswerDialog(this) {
            @Override
            public void onClickConfirm(View view) {
            }
        };
        answerDialog.setAnswer(answer,type);
        answerDialog.setAnswerInfo(answerInfo);
        answerDialog.setBackCancelable(true);
        answerDialog.setcancelable(true);
        answerDialog.show();
    }

    @OnClick({R.id.btn_back})
    protected void setBtnBack(){
        onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every stored row for this exam is deleted before one new row is saved, so each exam is
        // left with a single progress row.
        List<TestRate> tlist = LitePal.order("id desc").find(TestRate.class);
        if (tlist != null && tlist.size() > 0) {
            for (TestRate tr : tlist) {
                if (tr.getExamId()==examInfo.getExamId()){
                    LitePal.delete(TestRate.class,tr.getId());
                }
            }
        }
        TestRate testRate=new TestRate();
        testRate.setExamId(examInfo.getExamId());
        testRate.setLastPosition(lastPosition);
        testRate.save();
        // ExamListActivity subscribes to this event and redraws its list when it arrives.
        EventBus.getDefault().post(new RefreshRateEvent(true));
    }
}
