/*
 * Shows a paged list of news items in a pull-to-refresh list. A refresh or load-more gesture sets
 * the page and asks the presenter for that page's URL, and the presenter answers through showData
 * or showError. showData merges the results on the UI thread, then starts one background thread
 * per listed item, which fetches the article page with Jsoup and stores its body HTML on the item.
 * The page and isLoadMore fields are shared by these callbacks: page picks the URL and whether the
 * list is cleared, and isLoadMore picks which spinner to close. Tapping an item opens its detail
 * only for a logged-in user and records it as viewed.
 */
package com.brivatia.cn.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivatia.cn.R;
import com.brivatia.cn.activity.DetailActivity;
import com.brivatia.cn.adapter.NewsAdapter;
import com.brivatia.cn.entity.MyFootInfo;
import com.brivatia.cn.entity.NewsInfo;
import com.brivatia.cn.presenter.NewsPresenter;
import com.brivatia.cn.util.RefreshFootEvent;
import com.brivatia.cn.view.INewsView;
import com.qh.scrblibrary.base.BaseFragment;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NewsFragment extends BaseFragment<NewsPresenter, INewsView> implements INewsView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.refresh)
    RefreshLayout refresh;

    private List<NewsInfo> list = new ArrayList<>();
    private NewsAdapter newsAdapter;
    /**
     * Page number of the next request. It starts at 1, a refresh resets it to 1 and each load more
     * raises it, so two load mores after a refresh request page 3.
     */
    private int page = 1;
    /**
     * Counts calls to lazyLoadShow, so that only the first call triggers an automatic refresh.
     */
    private int count = 0;
    /**
     * True while the last request came from load more. It decides which spinner setRefresh closes
     * and whether showError steps page back.
     */
    private boolean isLoadMore = false;
    /**
     * Built once, with page 1, when the fragment is constructed; initData rebuilds it from the
     * current page before each request.
     */
    private String url = "http://www.chinagoldgroup.com/l/1306-4743-"+page+".html";

    @Override
    protected NewsPresenter createPresenter() {
        return new NewsPresenter();
    }


    @Override
    protected void initView() {
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // A pull-down goes back to the first page, which showData takes as the signal to replace
        // the list rather than append to it.
        refresh.setOnRefreshListener(refreshLayout -> {
            isLoadMore = false;
            page = 1;
            initData();
        });
        // The page is raised before the request is sent; showError takes it back down if the
        // request fails.
        refresh.setOnLoadMoreListener(refreshLayout -> {
            isLoadMore = true;
            page++;
            initData();
        });
        newsAdapter = new NewsAdapter(list);
        rvNews.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvNews.setAdapter(newsAdapter);
        // The adapter shows this view while the list is empty, with a loading text until the first
        // page arrives.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null, false);
        TextView textView=emptyView.findViewById(R.id.tv_empty);
        textView.setText("加载中！");
        newsAdapter.setEmptyView(emptyView);
        newsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A user who is not logged in gets the login dialog instead of the detail screen, and
            // nothing is recorded.
            if (isLogin()){
                Bundle b = new Bundle();
                // The whole NewsInfo is passed under DetailActivity.URL, including any body HTML
                // that loadDetail has already stored on it.
                b.putSerializable(DetailActivity.URL, list.get(position));
                gotoActivity(DetailActivity.class, b);
                saveNews(list.get(position));
            }else {
                showLoginDialog();
            }
        });
    }

    /**
     * Saves a record of the opened item with its title, link and a fixed type label, then posts a
     * RefreshFootEvent on the default EventBus so that subscribers can react.
     */
    private void saveNews(NewsInfo newsInfo) {
        MyFootInfo footInfo=new MyFootInfo();
        footInfo.setTitle(newsInfo.getTitle());
        footInfo.setDetailUrl(newsInfo.getDetailUrl());
        footInfo.setType("新闻");
        footInfo.save();
        EventBus.getDefault().post(new RefreshFootEvent(true));
    }

    /**
     * Does nothing until the presenter exists, so a call made before then sends no request.
     */
    private void initData() {
        if (presenter != null) {
            url = "http://www.chinagoldgroup.com/l/1306-4743-"+page+".html";
            presenter.loadData(url);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_news;
    }

    @Override
    protected void lazyLoadShow() {
        // Only the first call starts a refresh, so returning to the fragment later keeps the
        // loaded list. The null check skips the refresh if the views are not bound yet, although
        // count still goes up.
        if (count == 0){
            if (refresh != null){
                refresh.autoRefresh();
            }
        }
        count++;
    }

    /**
     * The work is posted through runOnUiThread, so this can be called from a worker thread.
     */
    @Override
    public void showData(List<NewsInfo> list) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A page-1 result replaces the list and any other page is appended. After a
                // refresh and then one load more, the list holds the page 1 items followed by the
                // page 2 items.
                if (page == 1){
                    NewsFragment.this.list.clear();
                }
                NewsFragment.this.list.addAll(list);
                setRefresh();
                newsAdapter.notifyDataSetChanged();
                // Detail fetches start only after the adapter has been notified, so the rows
                // appear first and each is redrawn as its own fetch finishes.
                for (int i=0;i<NewsFragment.this.list.size();i++){
                    loadDetail(NewsFragment.this.list.get(i));
                }
            }
        });
    }

    // Loads the article page in the background and stores its body HTML on the item.
    private void loadDetail(final NewsInfo item){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document document = Jsoup.connect(item.getDetailUrl()).get();
                    // If several divs match, the loop keeps the HTML of the last one; if none
                    // match, content stays the empty string.
                    Elements divs = document.select("div.detail-content");
                    Iterator<Element> it = divs.iterator();
                    String content="";
                    while (it.hasNext()) {
                        Element element = it.next();
                        content=element.html();
                    }
                    // Writes to the item itself, and redraws its row where a refresh has left it.
                    item.setDetailInfo(content);
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setRefresh();
                            int index = list.indexOf(item);
                            if (index >= 0) newsAdapter.notifyItemChanged(index);
                        }
                    });
                } catch (IOException e) {
                    // On failure the exception is only logged and the item keeps its previous
                    // detail; showData has already closed the spinner.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void showError(final String msg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failed load more gives its page back, so the next one asks for it again.
                if (isLoadMore) page--;
                setRefresh();
                showToast(msg);
            }
        });
    }
    /**
     * Closes whichever indicator the current request opened. The null check covers calls made
     * after the views have been unbound.
     */
    private void setRefresh(){
        if (refresh != null){
            if (isLoadMore){
                refresh.finishLoadMore();
            }else {
                refresh.finishRefresh();
            }
        }
    }
}
