/*
 * Shows a paged news list that NewsPresenter loads from a page URL, with pull-to-refresh and
 * load-more. The refresh listener resets page to 1 and the load-more listener increments it; both
 * call initData, which rebuilds the URL and calls the presenter. showData and showError post their
 * work with runOnUiThread, and they read page and isLoadMore, which hold the state of whichever
 * load was started last. After each batch, one Jsoup thread per item fetches that article's detail
 * HTML into the item. Tapping a row opens DetailActivity and saves a history record.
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
import com.brivatia.cn.adapter.NewsAdapter;
import com.brivatia.cn.entity.MyFootInfo;
import com.brivatia.cn.entity.NewsInfo;
import com.brivatia.cn.presenter.NewsPresenter;
import com.brivatia.cn.util.RefreshFootEvent;
import com.brivatia.cn.view.INewsView;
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

public class NewsActivity extends BaseActivity<NewsPresenter, INewsView> implements INewsView {

    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.refresh)
    RefreshLayout refresh;

    private NewsAdapter newsAdapter;
    private List<NewsInfo> list = new ArrayList<>();

    /**
     * One-based page number, inserted into the page URL.
     */
    private int page = 1;
    /**
     * Built only once with page 1; initData rebuilds it before every load so it tracks the current
     * page.
     */
    private String url = "http://www.chinagoldgroup.com/l/1306-4743-" + page + ".html";

    private int count = 0;
    /**
     * Set by whichever listener started the latest load; it decides which spinner setRefresh stops
     * and whether showError rolls page back.
     */
    private boolean isLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);

        initView();
        // Starts the first load through the refresh listener that initView registers, so it has to
        // come after initView.
        refresh.autoRefresh();
    }

    @Override
    protected NewsPresenter createPresenter() {
        return new NewsPresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();

        tvHeaderTitle.setText("新闻中心");
        btnBack.setOnClickListener(view -> onBackPressed());

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setOnRefreshListener(refreshLayout -> {
            // page 1 makes showData clear the list before adding, so a refresh replaces the rows
            // instead of appending.
            isLoadMore = false;
            page = 1;
            initData();
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            isLoadMore = true;
            // The page is advanced before loading; from page 2 this requests page 3, a URL ending
            // in "-3.html".
            page++;
            initData();
        });

        newsAdapter = new NewsAdapter(list);
        rvNews.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvNews.setAdapter(newsAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null, false);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("拼命加载中！");
        newsAdapter.setEmptyView(emptyView);

        newsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // Passes the tapped NewsInfo itself to the detail screen, then records the visit.
            bundle.putSerializable(DetailActivity.URL, list.get(position));
            gotoActivity(DetailActivity.class, bundle);

            saveNews(list.get(position));
        });
    }

    /**
     * Saves a new record on every call without checking for an existing one, so opening the same
     * article twice stores two rows.
     */
    private void saveNews(NewsInfo info) {
        MyFootInfo foot = new MyFootInfo();
        foot.setTitle(info.getTitle());
        foot.setDetailUrl(info.getDetailUrl());
        foot.setType("新闻");
        foot.save();
        EventBus.getDefault().post(new RefreshFootEvent(true));
    }

    private void initData() {
        // Without a presenter no request is made, and the spinner is left running.
        if (presenter != null) {
            // Example: page 2 gives the same URL ending in "-2.html".
            url = "http://www.chinagoldgroup.com/l/1306-4743-" + page + ".html";
            presenter.loadData(url);
        }
    }

    @Override
    public void showData(List<NewsInfo> dList) {
        // Changing the list, finishing the refresh and notifying the adapter are posted to the UI
        // thread together.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the first page replaces the list; every later page appends to it.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(dList);
                setRefresh();
                newsAdapter.notifyDataSetChanged();

                // Iterates the whole list, not just dList, so a load-more also starts fresh detail
                // fetches for rows from earlier pages, one thread per row.
                for (int i = 0; i < list.size(); i++) {
                    loadDetail(list.get(i));
                }
            }
        });
    }

    // Loads the detail page in the background and keeps the last "div.detail-content" block
    private void loadDetail(NewsInfo info) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document doc = Jsoup.connect(info.getDetailUrl()).get();
                    Elements elements = doc.select("div.detail-content");
                    // Stays empty when no element matches, so such an item gets an empty detail
                    // string.
                    String html = "";
                    for (Element e : elements) {
                        html = e.html();
                    }
                    // Written to the item itself: a refresh may have replaced the list since the
                    // thread was started.
                    info.setDetailInfo(html);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Redraws only the item's current row, on the UI thread.
                            int index = list.indexOf(info);
                            if (index >= 0) newsAdapter.notifyItemChanged(index);
                        }
                    });
                } catch (IOException e) {
                    // A failed fetch is only logged; the item keeps whatever detail it had and its
                    // row is not redrawn.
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
                if (isLoadMore) {
                    // Example: a load-more that failed on page 3 sets page back to 2, so the next
                    // load-more again asks for page 3.
                    page--;
                }
                setRefresh();
                showToast(msg);
            }
        });
    }

    /**
     * Stops the spinner matching the current load kind; the null check covers a call after the
     * views were cleared.
     */
    private void setRefresh() {
        if (null != refresh) {
            if (isLoadMore) {
                refresh.finishLoadMore();
            } else {
                refresh.finishRefresh();
            }
        }
    }
}
