/*
 * Shows news items in a two-column "hot" grid and a vertical "recommend" list, fetched one page at
 * a time through the presenter from a URL with the page number in it. A pull to refresh resets the
 * page to 1, and a load more moves to the next page. Either one calls initData, and the presenter
 * answers through showData or showError. Both switch to the UI thread, update the lists and close
 * whichever indicator is open. Tapping an item opens its detail for a logged-in user, saves a
 * footprint row and posts an event so other screens can recount their footprints.
 */
package com.brivatia.cn.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.brivatia.cn.R;
import com.brivatia.cn.activity.HotInfoActivity;
import com.brivatia.cn.activity.InfoDetailActivity;
import com.brivatia.cn.activity.SearchActivity;
import com.brivatia.cn.adapter.InfoHotAdapter;
import com.brivatia.cn.adapter.InfoRecommendAdapter;
import com.brivatia.cn.entity.InfoBean;
import com.brivatia.cn.entity.MyFootInfo;
import com.brivatia.cn.presenter.InfoPresenter;
import com.brivatia.cn.util.RefreshFootEvent;
import com.brivatia.cn.view.IInfoView;
import com.qh.scrblibrary.base.BaseFragment;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InfoFragment extends BaseFragment<InfoPresenter, IInfoView> implements IInfoView {

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.refresh)
    RefreshLayout refresh;

    /**
     * These lists back the adapters and are changed in place before notifyDataSetChanged, so they
     * must not be replaced with new list objects.
     */
    private List<InfoBean> hotList = new ArrayList<>();
    private List<InfoBean> recommendList = new ArrayList<>();
    private InfoHotAdapter infoHotAdapter;
    private InfoRecommendAdapter recommendAdapter;

    /**
     * page starts at 1 and goes into the URL; count records how often lazyLoadShow has run;
     * isLoadMore tells the callbacks which indicator to close and whether to roll the page back.
     */
    private int page = 1;
    private int count = 0;
    private boolean isLoadMore = false;
    /**
     * The initializer uses page as 1 at construction; initData builds the URL again before every
     * request.
     */
    private String url = "http://www.chinagoldgroup.com/l/1303-4734-" + page + ".html";

    @Override
    protected InfoPresenter createPresenter() {
        return new InfoPresenter<IInfoView>();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_info;
    }

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(mActivity, toolbar);

        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // A refresh resets to page 1, so showData clears both lists before filling them.
        refresh.setOnRefreshListener(refreshLayout -> {
            isLoadMore = false;
            page = 1;
            initData();
        });
        // The page is raised before the request; showError lowers it again if the load fails.
        refresh.setOnLoadMoreListener(refreshLayout -> {
            isLoadMore = true;
            page += 1;
            initData();
        });

        rvHot.setLayoutManager(new GridLayoutManager(getContext(), 2));
        infoHotAdapter = new InfoHotAdapter(hotList);
        rvHot.setAdapter(infoHotAdapter);
        // position indexes hotList directly because the adapter was built on this same list.
        infoHotAdapter.setOnItemClickListener((adapter, view, position) -> {
            toDetail(hotList.get(position));
        });

        rvRecommend.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recommendAdapter = new InfoRecommendAdapter(recommendList);
        rvRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setListener(position -> {
            toDetail(recommendList.get(position));
        });
    }

    /**
     * A logged-out user gets the login dialog and neither navigation nor a footprint record.
     */
    private void toDetail(InfoBean info) {
        if (isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(InfoDetailActivity.URL, info);
            gotoActivity(InfoDetailActivity.class, bundle);
            saveInfo(info);
        } else showLoginDialog();
    }

    /**
     * Each tap inserts a new footprint row, tagged "资讯". The event makes subscribers such as
     * MineFragment recount their footprints.
     */
    private void saveInfo(InfoBean info) {
        MyFootInfo footInfo = new MyFootInfo();
        footInfo.setTitle(info.getTitle());
        footInfo.setDetailUrl(info.getDetailUrl());
        footInfo.setType("资讯");
        footInfo.save();
        EventBus.getDefault().post(new RefreshFootEvent(true));
    }

    /**
     * Does nothing while presenter is null. For example, page 3 gives ".../l/1303-4734-3.html".
     */
    private void initData() {
        if (presenter != null) {
            url = "http://www.chinagoldgroup.com/l/1303-4734-" + page + ".html";
            presenter.loadData(url);
        }
    }

    @OnClick({R.id.tv_more, R.id.tv_search})
    protected void setViewClick(View view) {
        // The two ids come from the @OnClick list above; any other view is ignored.
        if (view.getId() == R.id.tv_more) {
            gotoActivity(HotInfoActivity.class, true);
        } else if (view.getId() == R.id.tv_search) {
            gotoActivity(SearchActivity.class);
        }
    }

    @Override
    protected void lazyLoadShow() {
        // Only the first show starts an auto refresh, which fires the refresh listener and loads
        // page 1; later shows keep the data already loaded.
        if (count == 0) refresh.autoRefresh();
        count++;
    }

    @Override
    public void showData(List<InfoBean> list) {
        // Results may arrive off the main thread. Changing the lists, finishing the refresh and
        // notifying the adapters must run on the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On page 1 with 10 items, items 0 and 1 go to hotList and the other 8 go to
                // recommendList. On later pages every item is appended to recommendList and
                // hotList is left as it is.
                if (page == 1) {
                    hotList.clear();
                    recommendList.clear();
                }
                if (page == 1) {
                    for (int i = 0; i < list.size(); i++) {
                        if (i < 2) hotList.add(list.get(i));
                        else recommendList.add(list.get(i));
                    }
                } else {
                    recommendList.addAll(list);
                }
                // The indicator is closed before the adapters are notified; this runs even when
                // the list is empty.
                setRefresh();
                infoHotAdapter.notifyDataSetChanged();
                recommendAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showError(String msg) {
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
     * The null check covers callbacks that arrive after the views have been unbound.
     */
    private void setRefresh() {
        if (refresh != null) {
            if (isLoadMore) refresh.finishLoadMore();
            else refresh.finishRefresh();
        }
    }

}
