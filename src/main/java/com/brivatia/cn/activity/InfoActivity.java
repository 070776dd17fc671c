/*
 * Shows the industry news screen, dividing each loaded page between two lists. On page 1 the first
 * two entries go to a two-column hot grid and the rest to a vertical recommend list; later pages
 * only extend the recommend list. Refresh and load-more drive the page number and the presenter
 * call the same way as in HotInfoActivity, and showData and showError reply on the UI thread.
 * Tapping an entry in either list opens InfoDetailActivity and stores a footprint, and the more
 * label opens HotInfoActivity.
 */
package com.brivatia.cn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.brivatia.cn.R;
import com.brivatia.cn.adapter.InfoHotAdapter;
import com.brivatia.cn.adapter.InfoRecommendAdapter;
import com.brivatia.cn.entity.InfoBean;
import com.brivatia.cn.entity.MyFootInfo;
import com.brivatia.cn.presenter.InfoPresenter;
import com.brivatia.cn.util.RefreshFootEvent;
import com.brivatia.cn.view.IInfoView;
import com.qh.scrblibrary.base.BaseActivity;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 行业资讯
 * 包名: com.brivatia.cn.activity
 */
public class InfoActivity extends BaseActivity<InfoPresenter, IInfoView> implements IInfoView{
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.refresh)
    RefreshLayout refresh;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    private InfoHotAdapter infoHotAdapter;
    private InfoRecommendAdapter recommendAdapter;
    /**
     * Holds at most two entries, both taken from page 1.
     */
    private List<InfoBean> hotList = new ArrayList<>();
    /**
     * Holds everything after the first two entries of page 1, plus every later page.
     */
    private List<InfoBean> recommendList = new ArrayList<>();
    /**
     * Reset to 1 by refresh, raised by load-more, and lowered again by showError after a failed
     * load-more.
     */
    private int page = 1;
    private int count = 0;
    private boolean isLoadMore = false;
    /**
     * Initial address for page 1; initData rebuilds it with the current page before each request.
     */
    private String url = "http://www.chinagoldgroup.com/l/1303-4734-"+page+".html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        // Must follow setContentView and come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        refresh.autoRefresh();
    }

    @Override
    protected InfoPresenter createPresenter() {
        return new InfoPresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        tvHeaderTitle.setText("行业资讯");
        btnBack.setOnClickListener(v -> onBackPressed());
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setOnRefreshListener(refreshLayout -> {
            isLoadMore = false;
            page = 1;
            initData();
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            isLoadMore = true;
            page += 1;
            initData();
        });

        // Two columns, so the two hot entries sit side by side in one row.
        rvHot.setLayoutManager(new GridLayoutManager(this, 2));
        infoHotAdapter = new InfoHotAdapter(hotList);
        rvHot.setAdapter(infoHotAdapter);
        infoHotAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable(InfoDetailActivity.URL,hotList.get(position));
            gotoActivity(InfoDetailActivity.class,bundle);
            // 足迹
            saveInfo(hotList.get(position));
        });
        rvRecommend.setLayoutManager(new LinearLayoutManager(InfoActivity.this, RecyclerView.VERTICAL, false));
        recommendAdapter = new InfoRecommendAdapter(recommendList);
        rvRecommend.setAdapter(recommendAdapter);
        // This adapter reports clicks through its own listener. position indexes recommendList,
        // the list the adapter was built with.
        recommendAdapter.setListener(position -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable(InfoDetailActivity.URL,recommendList.get(position));
            gotoActivity(InfoDetailActivity.class,bundle);
            // 足迹
            saveInfo(recommendList.get(position));
        });
    }

    private void saveInfo(InfoBean bean) {
        MyFootInfo info = new MyFootInfo();
        info.setTitle(bean.getTitle());
        info.setDetailUrl(bean.getDetailUrl());
        info.setType("资讯");
        info.save();
        EventBus.getDefault().post(new RefreshFootEvent(true));
    }

    /**
     * When presenter is null no request is made.
     */
    private void initData(){
        if(presenter!=null){
            url = "http://www.chinagoldgroup.com/l/1303-4734-"+page+".html";
            presenter.loadData(url);
        }
    }

    /**
     * Wired by the binding class, which forwards taps on tv_more here.
     */
    @OnClick(R.id.tv_more)
    protected void setViewClick(View view){
        gotoActivity(HotInfoActivity.class);
    }

    @Override
    public void showData(List<InfoBean> list) {
        // Posted to the UI thread with the list changes, so showData can be called from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(page==1){
                    hotList.clear();
                    recommendList.clear();
                }
                // Example: page 1 with 12 entries gives 2 hot and 10 recommended, and page 2 with
                // 12 more raises recommended to 22. A page 1 with a single entry leaves the
                // recommend list empty.
                if(page==1){
                    for(int i =0;i<list.size();i++){
                        if(i<2){
                            hotList.add(list.get(i));
                        }else{
                            recommendList.add(list.get(i));
                        }
                    }
                }else{
                    recommendList.addAll(list);
                }

                setRefresh();
                // Both adapters are notified because page 1 changes both lists.
                infoHotAdapter.notifyDataSetChanged();
                recommendAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showError(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failed load-more did not get its page, so the next one asks for it again.
                if(isLoadMore){
                    page--;
                }
                setRefresh();
                showToast(msg);
            }
        });
    }

    /**
     * Closes the gesture isLoadMore marks; refresh is null once the binding's unbind has run.
     */
    private void setRefresh(){
        if(refresh!=null){
            if(isLoadMore){
                refresh.finishLoadMore();
            }else{
                refresh.finishRefresh();
            }
        }
    }
}
