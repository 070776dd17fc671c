/*
 * Shows a paged list of market news with pull-to-refresh and load-more. Both gestures set page and
 * isLoadMore, then call initData, which builds the page URL and asks the presenter for it.
 * showData then replaces or appends to marketInfoList, which the adapter displays, and starts one
 * background Jsoup fetch per item to fill in its content. isLoadMore also tells setRefresh which
 * indicator to stop and tells showError whether to roll back page.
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
import com.brivatia.cn.adapter.MarketAdapter;
import com.brivatia.cn.entity.MarketInfo;
import com.brivatia.cn.presenter.MarketPresenter;
import com.brivatia.cn.view.IMarketView;
import com.qh.scrblibrary.base.BaseActivity;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 金市行情
 */
public class MarketActivity extends BaseActivity<MarketPresenter, IMarketView> implements IMarketView {
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_market)
    RecyclerView rvMarket;
    @BindView(R.id.refresh)
    RefreshLayout refresh;

    private MarketAdapter marketAdapter;

    /**
     * One-based. Refresh resets it to 1, and each load-more adds 1 before fetching.
     */
    private int page = 1;
    private boolean isLoadMore = false;
    /**
     * The page in this initial value is fixed at construction. initData rebuilds the URL from the
     * current page before every request.
     */
    private String url = "http://www.chinagoldgroup.com/l/1304-4736-" + page + ".html";
    /**
     * Shared with the adapter, so it is changed only on the UI thread, and the adapter is notified
     * afterwards.
     */
    private List<MarketInfo> marketInfoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market);
        ButterKnife.bind(this);
        initView();
        // autoRefresh fires the refresh listener, which loads page 1. It must come after initView
        // has set that listener.
        refresh.autoRefresh();
    }

    @Override
    protected MarketPresenter createPresenter() {
        return new MarketPresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        btnBack.setOnClickListener(v -> onBackPressed());
        tvHeaderTitle.setText("金市行情");
        //设置 Header 为 Material风格
        refresh.setRefreshHeader(new MaterialHeader(this));
        //设置 Footer 为 经典风格
        refresh.setRefreshFooter(new ClassicsFooter(this));
        //刷新
        refresh.setOnRefreshListener(refreshLayout -> {
            isLoadMore = false;
            page = 1;
            initData();
        });
        //加载更多
        refresh.setOnLoadMoreListener(refreshLayout -> {
            isLoadMore = true;
            page++;
            initData();
        });

        rvMarket.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        marketAdapter = new MarketAdapter(marketInfoList);
        rvMarket.setAdapter(marketAdapter);
        // The empty view shows a loading message while the list has no rows.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_layout, null, false);
        TextView tvEmpty = view.findViewById(R.id.tv_empty);
        tvEmpty.setText("拼命加载中！");
        marketAdapter.setEmptyView(view);
    }

    private void initData() {
        // With no presenter the request is skipped and the indicator is never finished.
        if (presenter != null) {
            url = "http://www.chinagoldgroup.com/l/1304-4736-" + page + ".html";
            presenter.loadData(url);
        }
    }

    @Override
    public void showData(List<MarketInfo> list) {
        // Changing the list, finishing the refresh and notifying the adapter are posted to the UI
        // thread together.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Page 1 replaces the list and any later page appends. For example, page 3 adds
                // its items after those of pages 1 and 2.
                if (page == 1) {
                    marketInfoList.clear();
                }
                marketInfoList.addAll(list);
                setRefresh();
                marketAdapter.notifyDataSetChanged();
                // Every item in the list gets a detail fetch, not only the items from the new
                // page.
                for (int i = 0; i < marketInfoList.size(); i++) {
                    loadDetail(marketInfoList.get(i));
                }
            }
        });
    }

    private void loadDetail(MarketInfo item) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on its own thread because Jsoup's get blocks on the network and would
                    // otherwise stall the UI.
                    Document doc = Jsoup.connect(item.getDetailUrl()).get();
                    Elements contentList = doc.select("div.detail-content");
                    String info = new String();
                    // Only the text of the last matching element is kept. With no match, the
                    // content becomes an empty string.
                    for (Element element : contentList) {
                        info = element.text();
                    }
                    item.setContent(info);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setRefresh();
                            // The item is looked up again because a refresh may have cleared the
                            // list in the meantime. An index of -1 means it is gone, and nothing
                            // is redrawn.
                            int index = marketInfoList.indexOf(item);
                            if (index >= 0) marketAdapter.notifyItemChanged(index);
                        }
                    });
                } catch (IOException e) {
                    // A failed detail fetch is only logged, and the item keeps its previous
                    // content.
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
                    page--;
                }
                setRefresh();
                showToast(msg);
            }
        });

    }

    /**
     * Background fetches can finish after the bindings are cleared, which leaves refresh null, so
     * it is checked first.
     */
    private void setRefresh() {
        if (refresh != null) {
            if (isLoadMore) {
                refresh.finishLoadMore();
            } else {
                refresh.finishRefresh();
            }
        }
    }
}
