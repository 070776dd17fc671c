/*
 * Shows a search screen over headlines fetched once when it opens. initData asks the presenter for
 * two listing pages; showInfo and showNews append the InfoBean and NewsInfo results into one
 * shared pool. The search button filters that pool by title into results, which is the adapter's
 * own list, and then refreshes it. Tapping a result opens a detail page that matches its type, but
 * only for logged-in users.
 */
package com.brivatia.cn.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.brivatia.cn.R;
import com.brivatia.cn.adapter.SearchAdapter;
import com.brivatia.cn.entity.InfoBean;
import com.brivatia.cn.entity.NewsInfo;
import com.brivatia.cn.presenter.SearchPresenter;
import com.brivatia.cn.view.ISearchView;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.util.KeyBoardUtils;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter, ISearchView> implements TextWatcher, ISearchView {


    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_delete)
    ImageButton btnDelete;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_talk)
    RecyclerView rvTalk;
    @BindView(R.id.refresh)
    RefreshLayout refresh;
    /**
     * Not bound by id: it comes from the inflated empty layout in initView, and its text changes
     * to explain why the list is empty.
     */
    TextView tvEmpty;

    private int page = 1;
    /**
     * page is concatenated when the fields are initialised, so both URLs request page 1, and later
     * changes to page do not alter them.
     */
    private String infoUrl = "http://www.chinagoldgroup.com/l/1303-4734-" + page + ".html";
    private String newsUrl = "http://www.chinagoldgroup.com/l/1306-4743-" + page + ".html";

    /**
     * All fetched items from both loads, in arrival order; a search always filters this whole
     * pool.
     */
    private List<Object> list = new ArrayList<>();
    /**
     * The same list instance is given to SearchAdapter, so searches must clear and refill it in
     * place rather than replace it.
     */
    private List<Object> results = new ArrayList<>();

    private SearchAdapter searchAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected void initView() {
        //状态栏
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .init();

        //监听editext
        etSearch.addTextChangedListener(this);


        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(false);
        //刷新
        refresh.setOnRefreshListener(refreshLayout -> refresh.finishRefresh(300));
        searchAdapter = new SearchAdapter(results);
        rvTalk.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvTalk.setAdapter(searchAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null, false);
        tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("请输入关键词！");
        searchAdapter.setEmptyView(emptyView);
        // position indexes results, which is the adapter's backing list, so the item tapped is the
        // one opened.
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isLogin()) {
                toDetail(results.get(position));
            } else {
                showLoginDialog();
            }
        });
    }


    /**
     * Items of other types are ignored, so a tap on them does nothing.
     */
    private void toDetail(Object o) {
        if (o instanceof NewsInfo) {
            final Bundle bundle = new Bundle();
            bundle.putSerializable(DetailActivity.URL, (Serializable) o);
            gotoActivity(DetailActivity.class, bundle);
        } else if (o instanceof InfoBean) {
            final Bundle bundle = new Bundle();
            bundle.putSerializable(InfoDetailActivity.URL, (Serializable) o);
            gotoActivity(InfoDetailActivity.class, bundle);
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_delete, R.id.btn_search})
    protected void setViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_delete:
                etSearch.setText("");
                break;
            // Each search rebuilds results from scratch. String.contains is case-sensitive and
            // matches an empty query, so searching with an empty box lists every loaded item.
            case R.id.btn_search:
                KeyBoardUtils.hideInputForce(this);
                results.clear();
                for (Object obj : list) {
                    if (obj instanceof NewsInfo) {
                        if (((NewsInfo) obj).getTitle().contains(etSearch.getText().toString())) {
                            results.add(obj);
                        }
                    } else if (obj instanceof InfoBean) {
                        if (((InfoBean) obj).getTitle().contains(etSearch.getText().toString())) {
                            results.add(obj);
                        }
                    }
                }
                // When nothing matches, the empty-view text changes from the prompt to the
                // no-result message, and it stays changed for later empty states.
                if (results == null || results.size() == 0) {
                    showToast("未搜索到相关信息");
                    tvEmpty.setText("未搜索到相关信息！");
                }
                searchAdapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * Both requests are issued one after the other; the shown code does not set the order in which
     * their results are added to the pool.
     */
    private void initData() {
        if (presenter != null) {
            presenter.loadInfo(infoUrl);
            presenter.loadNews(newsUrl);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The clear button shows only while the box holds text, so it hides itself after clearing.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            btnDelete.setVisibility(View.GONE);
        } else {
            btnDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showInfo(List<InfoBean> list) {
        for (InfoBean infoBean : list) {
            this.list.add(infoBean);
        }
    }

    @Override
    public void showNews(List<NewsInfo> list) {
        for (NewsInfo newsInfo : list) {
            this.list.add(newsInfo);
        }
    }

    @Override
    public void showError(String msg) {
        tvEmpty.setText("未搜索到相关信息");
    }
}
