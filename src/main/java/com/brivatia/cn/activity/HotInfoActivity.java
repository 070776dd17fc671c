/*
 * Shows a paged list of news entries loaded through InfoPresenter. Pull-to-refresh resets to page
 * 1 and load-more moves to the next page, and both go through initData, which rebuilds the page
 * address and asks the presenter to load it. The presenter answers through showData or showError;
 * both run on the UI thread, update the shared list, and close whichever gesture isLoadMore marks.
 * After each page arrives, loadDetail starts a background thread per entry that scrapes that
 * entry's detail text with Jsoup and refreshes its row. Tapping a row opens InfoDetailActivity
 * with the entry and records it as a footprint announced over EventBus.
 */
package com.brivatia.cn.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.brivatia.cn.R;
import com.brivatia.cn.adapter.HotInfoAdapter;
import com.brivatia.cn.entity.InfoBean;
import com.brivatia.cn.entity.MyFootInfo;
import com.brivatia.cn.presenter.InfoPresenter;
import com.brivatia.cn.util.RefreshFootEvent;
import com.brivatia.cn.view.IInfoView;
import com.qh.scrblibrary.base.BaseActivity;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 描述: 热点资讯
 * 包名: com.brivatia.cn.activity
 */
public class HotInfoActivity extends BaseActivity<InfoPresenter, IInfoView> implements IInfoView{
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_info)
    RecyclerView rvInfo;
    private HotInfoAdapter hotInfoAdapter;
    /**
     * Backing store handed to the adapter, also read by the click listener and by loadDetail's
     * callbacks, so it is only changed on the UI thread and followed by a notify.
     */
    private List<InfoBean> list = new ArrayList<>();
    /**
     * 1-based page number: refresh sets it to 1, load-more adds 1, and showError takes the 1 back
     * after a failed load-more.
     */
    private int page = 1;
    /**
     * Remembers which gesture started the current load, so setRefresh closes the matching one and
     * showError knows whether to roll the page back.
     */
    private boolean isLoadMore = false;
    /**
     * Built once from page 1 when the object is created; initData rebuilds it before every request
     * because the concatenation does not follow later changes to page.
     */
    private String url = "http://www.chinagoldgroup.com/l/1303-4734-"+page+".html";
    @BindView(R.id.refresh)
    RefreshLayout refresh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_info);
        // Binding has to follow setContentView and come before initView, which uses the bound
        // views.
        ButterKnife.bind(this);
        initView();
        // Fires the refresh listener set in initView, so the first page goes through the same path
        // as a pull-to-refresh.
        refresh.autoRefresh();
    }

    @Override
    protected InfoPresenter createPresenter() {
        return new InfoPresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        btnBack.setOnClickListener(v -> onBackPressed());
        tvHeaderTitle.setText("热榜资讯");
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setOnRefreshListener(refreshLayout -> {
            isLoadMore = false;
            page = 1;
            initData();
        });
        // For example, from page 2 this requests page 3; if that request fails, showError puts
        // page back to 2.
        refresh.setOnLoadMoreListener(refreshLayout -> {
            isLoadMore = true;
            page += 1;
            initData();
        });

        rvInfo.setLayoutManager(new LinearLayoutManager(HotInfoActivity.this, RecyclerView.VERTICAL, false));
        hotInfoAdapter = new HotInfoAdapter(list);
        rvInfo.setAdapter(hotInfoAdapter);
        // The adapter shows this view while list is empty, so it shows during the first load.
        View emptyView = LayoutInflater.from(HotInfoActivity.this).inflate(R.layout.empty_layout, null, false);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("拼命加载中！");
        hotInfoAdapter.setEmptyView(emptyView);
        // position is used directly as an index into list, the list the adapter was built with.
        hotInfoAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable(InfoDetailActivity.URL,list.get(position));
            gotoActivity(InfoDetailActivity.class,bundle);
                 // 足迹
            saveInfo(list.get(position));

        });
    }

    /**
     * Writes a footprint record with a fixed type label, then posts RefreshFootEvent so
     * subscribers can reload their footprint views.
     */
    private void saveInfo(InfoBean bean) {
        MyFootInfo info = new MyFootInfo();
        info.setTitle(bean.getTitle());
        info.setDetailUrl(bean.getDetailUrl());
        info.setType("资讯");
        info.save();
        EventBus.getDefault().post(new RefreshFootEvent(true));
    }

    /**
     * Nothing is requested when there is no presenter.
     */
    private void initData(){
        if(presenter!=null){
            url = "http://www.chinagoldgroup.com/l/1303-4734-"+page+".html";
            presenter.loadData(url);
        }
    }

    @Override
    public void showData(List<InfoBean> data) {
        // Changing the list, finishing the refresh and notifying the adapter are posted to the UI
        // thread together.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Page 1 replaces the list and later pages append: 10 entries on page 1 and 10 on
                // page 2 leave 20 rows.
                if(page==1){
                    list.clear();
                }
                list.addAll(data);
                setRefresh();
                hotInfoAdapter.notifyDataSetChanged();
                // Every entry, earlier pages included, is fetched again.
                for (int i = 0; i < list.size(); i++) {
                    loadDetail(list.get(i));
                }
            }
        });
    }

    /**
     * Runs on its own new thread per entry. The text of the last div.detail-content match wins
     * because the loop overwrites content, and no match stores an empty string.
     */
    private void loadDetail(InfoBean item) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String content = "";
                try {
                    Document doc = Jsoup.connect(item.getDetailUrl()).get();
                    Elements contentDivs = doc.select("div.detail-content");
                    for (Element contentDiv : contentDivs) {
                        content = contentDiv.text();
                    }
                    item.setContent(content);
                    // Adapter calls must happen on the main thread, not this worker. A refresh may
                    // have replaced the list meanwhile, so the item's current row is notified.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setRefresh();
                            int index = list.indexOf(item);
                            if (index >= 0) hotInfoAdapter.notifyItemChanged(index);
                        }
                    });

                } catch (IOException e) {
                    // On a network or parse failure the entry keeps its earlier content and its
                    // row is not refreshed.
                    e.printStackTrace();
                }
            }
        }).start();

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
     * refresh is checked because the binding's unbind sets it to null.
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
