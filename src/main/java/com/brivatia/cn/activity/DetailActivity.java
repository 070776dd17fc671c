/*
 * Shows one news item and its related items. The NewsInfo arrives as a serializable extra.
 * initView shows its title and sets up the related list and the collect toggle. initData then asks
 * DetailPresenter for the body HTML and the related list, both by the item's detail URL. The
 * IDetailView callbacks showNewsInfo, showData and showError each post their UI work with
 * runOnUiThread. For each related item, a background thread fetches its page with Jsoup and stores
 * the extracted body before redrawing that row. Collected items are stored as CollectNews rows in
 * LitePal and matched by detail URL.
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
import com.brivatia.cn.adapter.NewsAdapter;
import com.brivatia.cn.entity.CollectNews;
import com.brivatia.cn.entity.NewsInfo;
import com.brivatia.cn.presenter.DetailPresenter;
import com.brivatia.cn.util.MImageGetter;
import com.brivatia.cn.view.IDetailView;
import com.qh.scrblibrary.base.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.litepal.LitePal;

public class DetailActivity extends BaseActivity<DetailPresenter, IDetailView> implements IDetailView {
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.rv_info)
    RecyclerView rvInfo;
    /**
     * Key of the NewsInfo extra.
     */
    public static final String URL = "url";
    /**
     * Null when the activity starts without the extra; initData and the collect click then do
     * nothing.
     */
    private NewsInfo newsInfo;
    private NewsAdapter newsAdapter;
    /**
     * Shared by the adapter and the background loaders; it is changed only inside runOnUiThread
     * blocks.
     */
    private List<NewsInfo> list = new ArrayList<>();
    @BindView(R.id.btn_collect)
    ImageButton btnCollect;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected DetailPresenter createPresenter() {
        return new DetailPresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        btnBack.setOnClickListener(view -> {
            onBackPressed();
        });
        tvHeaderTitle.setText("详情");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            newsInfo = (NewsInfo) bundle.getSerializable(URL);
        }
        if (newsInfo != null) {
            tvTitle.setText(newsInfo.getTitle());
        }
        newsAdapter = new NewsAdapter(list);
        rvInfo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvInfo.setAdapter(newsAdapter);
        // Tapping a related item opens another DetailActivity and passes that item under the same
        // URL key.
        newsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle relatedBundle = new Bundle();
            relatedBundle.putSerializable(URL, list.get(position));
            gotoActivity(DetailActivity.class, relatedBundle);
        });
        // collectState reads newsInfo's detail URL. Without the extra the item shows as not
        // collected.
        collectState();
        llCollect.setOnClickListener(view -> {
            // The collected state is read back from the label text that collectState writes, so
            // both strings must stay identical.
            if (tvCollect.getText().toString().equals("已收藏")) {
                showToast("该信息已收藏，请到我的收藏中查看！");
            } else {
                if (newsInfo != null)
                    saveInfo(newsInfo);
            }
        });
    }

    private void collectState() {
        // Scans every stored CollectNews; order does not matter, since any row whose detail URL
        // equals the current one marks it collected.
        List<CollectNews> collectNewsList = LitePal.order("id desc").find(CollectNews.class);
        boolean isCollected = false;
        if (collectNewsList != null && collectNewsList.size() > 0) {
            for (CollectNews collect : collectNewsList) {
                if (newsInfo != null && collect.getDetailUrl().equals(newsInfo.getDetailUrl())) {
                    isCollected = true;
                }
            }
        }
        if (isCollected) {
            tvCollect.setText("已收藏");
            btnCollect.setImageResource(R.mipmap.ic_collect);
            tvCollect.setTextColor(getResources().getColor(R.color.green));
        } else {
            tvCollect.setText("收藏");
            tvCollect.setTextColor(getResources().getColor(R.color.gray));
            btnCollect.setImageResource(R.mipmap.ic_collect_false);
        }
    }

    private void saveInfo(NewsInfo info) {
        CollectNews collectNews = new CollectNews();
        collectNews.setTitle(info.getTitle());
        collectNews.setDetailUrl(info.getDetailUrl());
        collectNews.setTime(info.getPublishTime());
        collectNews.save();
        // The label and icon are refreshed only when save reports success.
        if (collectNews.save()) {
            collectState();
            showToast("收藏成功");
        }
    }

    /**
     * Runs after initView, so newsInfo has already been read from the extras; both requests use
     * the same detail URL.
     */
    private void initData() {
        if (presenter != null && newsInfo != null) {
            presenter.showNewsInfo(newsInfo.getDetailUrl());
            presenter.loadData(newsInfo.getDetailUrl());
        }
    }

    @Override
    public void showNewsInfo(String html) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // MImageGetter is given tvInfo so it can resolve img sources in the HTML for that
                // view.
                tvInfo.setText(Html.fromHtml(html, new MImageGetter(getApplicationContext(), tvInfo), null));
            }
        });
    }

    @Override
    public void showData(List<NewsInfo> list) {
        // Changing the list and notifying the adapter are posted to the UI thread together.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list field is reached through DetailActivity.this because the method
                // parameter shadows it.
                DetailActivity.this.list.clear();
                DetailActivity.this.list.addAll(list);
                newsAdapter.notifyDataSetChanged();
                // Each related item's body is fetched on its own thread.
                for (int i = 0; i < DetailActivity.this.list.size(); i++) {
                    loadDetail(DetailActivity.this.list.get(i));
                }
            }
        });

    }

    /**
     * Fetches the page on a new thread and sets the item's body there, then posts only the row
     * redraw to the UI thread.
     */
    private void loadDetail(final NewsInfo item) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document doc = Jsoup.connect(item.getDetailUrl()).get();
                    Elements els = doc.select("div.detail-content");
                    String data = "";
                    for (Element el : els) {
                        // Each match overwrites data: with three matching divs only the third's
                        // HTML is kept, and with none the body is an empty string.
                        data = el.html();
                    }
                    item.setDetailInfo(data);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the item's current row is redrawn once its body is filled.
                            int index = list.indexOf(item);
                            // An index of -1, when the item is no longer in the list, skips the
                            // redraw.
                            if (index >= 0) newsAdapter.notifyItemChanged(index);
                        }
                    });
                } catch (IOException e) {
                    // A failed fetch only logs the trace; the item keeps its previous body and its
                    // row is not redrawn.
                    e.printStackTrace();
                }

            }
        }).start();
    }


    @Override
    public void showError(String msg) {
        // Posted so the toast appears on the UI thread, whichever thread reports the error.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(msg);
            }
        });
    }
}
