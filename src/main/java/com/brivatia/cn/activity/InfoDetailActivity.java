/*
 * Shows one news item passed in the extras under URL, with its title, its article body and a list
 * of related items. initData asks InfoDetailPresenter for both the article HTML and the related
 * list using the item's detail URL. Results arrive through showNewsInfo and showData on the UI
 * thread. The collect button's label reflects whether a stored CollectInfo has the same detail
 * URL; collectState sets that label and saveInfo adds the record and updates it.
 */
package com.brivatia.cn.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.brivatia.cn.R;
import com.brivatia.cn.adapter.DetailInfoAdapter;
import com.brivatia.cn.entity.CollectInfo;
import com.brivatia.cn.entity.InfoBean;
import com.brivatia.cn.presenter.InfoDetailPresenter;
import com.brivatia.cn.util.MImageGetter;
import com.brivatia.cn.view.IInfoDetailView;
import com.qh.scrblibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 描述: 资讯详情
 * 包名: com.brivatia.cn.activity
 */
public class InfoDetailActivity extends BaseActivity<InfoDetailPresenter, IInfoDetailView> implements IInfoDetailView {
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_collect)
    ImageButton btnCollect;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.rv_info)
    RecyclerView rvInfo;
    /**
     * Extras key under which all three activities pass the InfoBean.
     */
    public static final String URL = "url";
    /**
     * Stays null when no extras arrive; then the title, the loads and collecting are all skipped.
     */
    private InfoBean infoBean;
    private List<InfoBean> list = new ArrayList<>();
    private DetailInfoAdapter infoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected InfoDetailPresenter createPresenter() {
        return new InfoDetailPresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        btnBack.setOnClickListener(v -> onBackPressed());
        tvHeaderTitle.setText("详情");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            infoBean = (InfoBean) extras.getSerializable(URL);
        }
        if (infoBean != null) {
            tvTitle.setText(infoBean.getTitle());
        }
        infoAdapter = new DetailInfoAdapter(list);
        rvInfo.setLayoutManager(new LinearLayoutManager(InfoDetailActivity.this, RecyclerView.VERTICAL, false));
        rvInfo.setAdapter(infoAdapter);
        infoAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable(URL, list.get(position));
            // Opens another instance of this activity on top, so related items can be followed in
            // a chain.
            gotoActivity(InfoDetailActivity.class, bundle);
        });
        // Compares against infoBean's detail URL. Without infoBean the item shows as not collected.
        collectState();
        llCollect.setOnClickListener(v -> {
            // The collected state is read back from the label text that collectState writes, so
            // the two strings have to match.
            if (tvCollect.getText().toString().equals("已收藏")) {
                showToast("该信息已收藏，请到我的收藏中查看！");
            } else {
                if (infoBean != null) {
                    saveInfo(infoBean);
                }
            }
        });
    }

    /**
     * Loads every CollectInfo record and marks the item collected if any record has the same
     * detail URL. The id ordering does not change the outcome.
     */
    private void collectState() {
        boolean isCollected = false;
        List<CollectInfo> collectInfos = LitePal.order("id desc").find(CollectInfo.class);
        if (collectInfos != null && collectInfos.size() > 0) {
            for (CollectInfo bean : collectInfos) {
                if (infoBean != null && bean.getDetailUrl().equals(infoBean.getDetailUrl())) {
                    isCollected = true;
                }
            }
        }
        if (isCollected) {
            tvCollect.setText("已收藏");
            tvCollect.setTextColor(getResources().getColor(R.color.green));
            btnCollect.setImageResource(R.mipmap.ic_collect);
        } else {
            tvCollect.setText("收藏");
            tvCollect.setTextColor(getResources().getColor(R.color.gray));
            btnCollect.setImageResource(R.mipmap.ic_collect_false);
        }
    }

    /**
     * Copies the title, detail URL and publish time into a collect record. The label refresh and
     * the toast only happen when save reports success.
     */
    private void saveInfo(InfoBean bean) {
        CollectInfo info = new CollectInfo();
        info.setTitle(bean.getTitle());
        info.setDetailUrl(bean.getDetailUrl());
        info.setTime(bean.getPublishTime());
        info.save();
        if (info.save()) {
            collectState();
            showToast("收藏成功");
        }

    }

    /**
     * Both requests use the same detail URL, and their answers come back separately through
     * showNewsInfo and showData.
     */
    private void initData() {
        if (presenter != null && infoBean != null) {
            presenter.showNewsInfo(infoBean.getDetailUrl());
            presenter.loadData(infoBean.getDetailUrl());
        }
    }


    @Override
    public void showNewsInfo(String html) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Image sources in the HTML are resolved through MImageGetter, which is given
                // tvInfo. No tag handler is passed.
                tvInfo.setText(Html.fromHtml(html, new MImageGetter(getApplicationContext(), tvInfo), null));
            }
        });
    }

    @Override
    public void showData(List<InfoBean> list) {
        // Changing the list and notifying the adapter are posted to the UI thread together.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each answer replaces the related list instead of appending to it.
                InfoDetailActivity.this.list.clear();
                InfoDetailActivity.this.list.addAll(list);
                infoAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showError(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(msg);
            }
        });
    }
}
