/*
 * Builds the home page: a banner, three market rows, an exam list read from a bundled JSON file,
 * three info rows, and a news list. On first show it starts a pull refresh, whose listener asks
 * HomePresenter to load the market, info and news pages. The presenter answers through showMarket,
 * showInfo, showNews or showError, and each of these ends the refresh. News bodies are then
 * fetched one thread per article. Opening an item needs a login, opened info and news items are
 * saved as footprints, and EventBus redraws the exam list on RefreshRateEvent.
 */
package com.brivatia.cn.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.brivatia.cn.R;
import com.brivatia.cn.activity.DetailActivity;
import com.brivatia.cn.activity.ExamDetailActivity;
import com.brivatia.cn.activity.ExamListActivity;
import com.brivatia.cn.activity.InfoActivity;
import com.brivatia.cn.activity.InfoDetailActivity;
import com.brivatia.cn.activity.MarketActivity;
import com.brivatia.cn.activity.MarketDetailActivity;
import com.brivatia.cn.activity.NewsActivity;
import com.brivatia.cn.activity.SearchActivity;
import com.brivatia.cn.adapter.ExamAdapter;
import com.brivatia.cn.adapter.HomeHqAdapter;
import com.brivatia.cn.adapter.HomeInfoAdapter;
import com.brivatia.cn.adapter.HomeNewsAdapter;
import com.brivatia.cn.adapter.ImageBannerAdapter;
import com.brivatia.cn.entity.ExamInfo;
import com.brivatia.cn.entity.InfoBean;
import com.brivatia.cn.entity.MarketInfo;
import com.brivatia.cn.entity.MyFootInfo;
import com.brivatia.cn.entity.NewsInfo;
import com.brivatia.cn.presenter.HomePresenter;
import com.brivatia.cn.util.RefreshFootEvent;
import com.brivatia.cn.util.RefreshRateEvent;
import com.brivatia.cn.view.IHomeView;
import com.qh.scrblibrary.base.BaseFragment;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment<HomePresenter, IHomeView> implements IHomeView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_hq)
    RecyclerView rvHq;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rv_test)
    RecyclerView rvTest;
    @BindView(R.id.rv_info)
    RecyclerView rvInfo;
    @BindView(R.id.btn_more_info)
    ImageButton btnMoreInfo;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.btn_more_news)
    ImageButton btnMoreNews;
    @BindView(R.id.refresh)
    RefreshLayout refresh;

    /**
     * Banner images as drawable resource ids; initView adds the single entry.
     */
    private List<Integer> imageList=new ArrayList<>();

    private List<MarketInfo> hqList=new ArrayList<>();//行情数据
    private List<InfoBean> infoList=new ArrayList<>();//资讯列表
    /**
     * Mixed list: index 0 always holds a List<NewsInfo> of the head items, and every later entry
     * is a single NewsInfo. The news click listener and loadDetail depend on this shape.
     */
    private List<Object> newsList=new ArrayList<>();//新闻




    private HomeHqAdapter homeHqAdapter;//行情列表
    private HomeInfoAdapter infoAdapter;//资讯列表
    private HomeNewsAdapter newsAdapter;//新闻列表


    private List<ExamInfo> examInfoList=new ArrayList<>();//考试列表
    private ExamAdapter examAdapter;//考试列表






    /**
     * The three URLs below are built once, with page at 1, when the fragment is constructed.
     */
    private int page=1;
    /**
     * Counts lazyLoadShow calls so that only the first one starts loading.
     */
    private int count=0;//统计加载次数 第一次加载数据
    private String marketUrl = "http://www.chinagoldgroup.com/l/1304-4736-"+page+".html";
    private String infoUrl = "http://www.chinagoldgroup.com/l/1303-4734-" + page + ".html";
    private String newsUrl = "http://www.chinagoldgroup.com/l/1306-4743-"+ page + ".html";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; a recreated view finds the fragment registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }



    @Override
    protected void initView() {

        ImmersionBar.setTitleBar(mActivity, toolbar);
        imageList.add(R.mipmap.banner);
        ImageBannerAdapter imageBannerAdapter = new ImageBannerAdapter(imageList);
        banner.setAdapter(imageBannerAdapter).addBannerLifecycleObserver(this).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {

            }
        });
        // Load-more is turned off, so only pulling down does anything, and that reloads all three
        // web sections through initData.
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(refreshLayout -> {
            initData();
        });




        rvHq.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        homeHqAdapter=new HomeHqAdapter(hqList);
        rvHq.setAdapter(homeHqAdapter);


        rvTest.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        examAdapter=new ExamAdapter(examInfoList);
        rvTest.setAdapter(examAdapter);


        rvInfo.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        infoAdapter=new HomeInfoAdapter(infoList);
        rvInfo.setAdapter(infoAdapter);


        rvNews.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        newsAdapter=new HomeNewsAdapter(newsList);
        rvNews.setAdapter(newsAdapter);

        // Opens MarketDetailActivity with the tapped MarketInfo; without a login a login dialog is
        // shown instead.
        homeHqAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(isLogin()){
                Bundle bundle = new Bundle();
                bundle.putSerializable(MarketDetailActivity.URL,hqList.get(position));
                gotoActivity(MarketDetailActivity.class,bundle);
            }else {
                showLoginDialog();
            }
        });

        // Only the start button of an exam row reacts; taps on other child views are ignored.
        examAdapter.setOnItemChildClickListener((adapter, view, position) -> {//开始考试
            if (view.getId() == R.id.btn_start) {
                if(isLogin()){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ExamDetailActivity.DETAIL,examInfoList.get(position));
                    gotoActivity(ExamDetailActivity.class,bundle);
                }else {
                    showLoginDialog();
                }
            }
        });

        // The footprint is saved after the detail screen is started, and only when logged in.
        infoAdapter.setListener(position -> {//资讯item点击事件
            if(isLogin()){
                Bundle bundle = new Bundle();
                bundle.putSerializable(InfoDetailActivity.URL,infoList.get(position));
                gotoActivity(InfoDetailActivity.class,bundle);
                //保存足迹
                saveInfo(infoList.get(position));
            }else {
                showLoginDialog();
            }
        });

        // Type 0 means the tap was inside the head group at index 0, so childPosition picks the
        // article in that inner list. Type 1 means a single article at parentPosition. With 8
        // articles loaded, newsList is [head of 0..4, 5, 6, 7], so type 1 at parentPosition 2
        // opens the article at index 6.
        newsAdapter.setListener((type, parentPosition, childPosition) -> {
            if(type==0){//包含下一级的数据
                gotoNewsDetail((NewsInfo) ((List)newsList.get(parentPosition)).get(childPosition));
            }else if(type==1){//没有下一级的数据
                gotoNewsDetail((NewsInfo) newsList.get(parentPosition));
            }
        });
    }

    //保存资讯足迹
    private void saveInfo(InfoBean infoBean) {
        // Each call builds and saves a new MyFootInfo, then posts RefreshFootEvent so footprint
        // lists can reload.
        MyFootInfo footInfo = new MyFootInfo();
        footInfo.setTitle(infoBean.getTitle());
        footInfo.setDetailUrl(infoBean.getDetailUrl());
        // This label separates info footprints from the news ones written by saveNews.
        footInfo.setType("资讯");
        footInfo.save();
        EventBus.getDefault().post(new RefreshFootEvent(true));
    }

    //保存新闻足迹
    private void saveNews(NewsInfo newsInfo) {
        MyFootInfo footInfo = new MyFootInfo();
        footInfo.setTitle(newsInfo.getTitle());
        footInfo.setDetailUrl(newsInfo.getDetailUrl());
        footInfo.setType("新闻");
        footInfo.save();
        EventBus.getDefault().post(new RefreshFootEvent(true));
    }

    //跳转新闻详情
    private void gotoNewsDetail(NewsInfo newsInfo){
        // Unlike the info listener, this saves the footprint before opening the detail screen.
        if (isLogin()) {
            //保存足迹
            saveNews(newsInfo);
            Bundle bundle = new Bundle();
            bundle.putSerializable(DetailActivity.URL, newsInfo);
            gotoActivity(DetailActivity.class, bundle);
        } else {
            showLoginDialog();
        }
    }

    @Override
    protected void lazyLoadShow() {
        // The first call starts the refresh, which reaches initData through the refresh listener,
        // and reads the exams once. loadExamData appends rather than replaces, so repeating it
        // would duplicate rows.
        if(count==0){
            if(refresh!=null){
                refresh.autoRefresh();
            }
            loadExamData();
        }
        count++;
    }


    /**
     * Sends the three requests back to back. Each answer calls setRefresh, so whichever comes
     * first ends the refresh animation. Nothing is sent when no presenter is set.
     */
    private void  initData(){
        if(presenter!=null){
            presenter.loadMarket(marketUrl);
            presenter.loadInfo(infoUrl);
            presenter.loadNews(newsUrl);
        }

    }

    @OnClick({R.id.tv_search, R.id.btn_more_info,R.id.tv_more_test, R.id.tv_more, R.id.btn_more_news})
    protected void setViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                gotoActivity(SearchActivity.class);
                break;
            case R.id.tv_more:
                gotoActivity(MarketActivity.class, true);
                break;
            case R.id.btn_more_info:
                gotoActivity(InfoActivity.class, true);
                break;
            case R.id.btn_more_news:
                gotoActivity(NewsActivity.class, true);
                break;
            case R.id.tv_more_test:
                gotoActivity(ExamListActivity.class,true);
                break;

        }
    }


    @Override
    public void showMarket(List<MarketInfo> marketList) {
        // The list change, finishing the refresh and notifying the adapter are posted to the UI
        // thread, since this method is called from the loading thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hqList.clear();
                // Items are copied only when at least three arrive. Ten items keep the first three.
                if(marketList!=null && marketList.size()>=3){
                    hqList.add(marketList.get(0));
                    hqList.add(marketList.get(1));
                    hqList.add(marketList.get(2));
                }
                setRefresh();
                homeHqAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void showInfo(List<InfoBean> infoBeans) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                infoList.clear();
                // As with market data, fewer than three items leave the section empty; with five
                // items the first three are shown.
                if (infoBeans != null && infoBeans.size() >= 3) {
                    infoList.add(infoBeans.get(0));
                    infoList.add(infoBeans.get(1));
                    infoList.add(infoBeans.get(2));
                }
                setRefresh();
                infoAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showNews(List<NewsInfo> newsInfoList) {
        // The list is rebuilt and the adapter told on the UI thread, as in showMarket.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                newsList.clear();
                List<NewsInfo> headList = new ArrayList<>();
                // Articles are split only when more than five arrive: the first five go into the
                // head group and the rest follow as single entries. With five or fewer, newsList
                // ends up holding just an empty head group.
                if(newsInfoList!=null && newsInfoList.size()>5){
                    for(int i=0;i<newsInfoList.size();i++){
                        if(i<5){
                            headList.add(newsInfoList.get(i));
                        }else {
                            newsList.add(newsInfoList.get(i));
                        }
                    }
                }

                // The head group goes in at index 0 after the loop, which moves the single entries
                // to start at index 1.
                newsList.add(0,headList);
                setRefresh();
                newsAdapter.notifyDataSetChanged();
                // After the adapter is told, every article shown gets its own detail fetch: head
                // articles pass their group's index 0 and true, single ones pass their own index
                // and false.
                for (int i = 0; i < newsList.size(); i++) {
                    if (newsList.get(i) instanceof List) {
                        for (int j = 0; j < headList.size(); j++) {
                            loadDetail(((List<NewsInfo>) newsList.get(i)).get(j), i,true);
                        }
                    } else if (newsList.get(i) instanceof NewsInfo) {
                        loadDetail((NewsInfo) newsList.get(i), i,false);
                    }

                }
            }
        });
    }

    /**
     * Runs one thread per article because Jsoup's get() blocks on the network. The body is the
     * inner HTML of the last div.detail-content, or "" if there is none. It is written to the
     * entry itself, which a later refresh may have taken out of the list.
     */
    private void loadDetail(NewsInfo newsInfo, int parentPosition,boolean inHeadGroup) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String content="";
                    // Blocks on the network; on IOException nothing is written and the article
                    // keeps its earlier detail text.
                    Document doc = Jsoup.connect(newsInfo.getDetailUrl()).get();
                    Elements elements = doc.select("div.detail-content");
                    // Each match overwrites content, which leaves the last one.
                    for (Element element : elements) {
                        content=element.html();
                    }
                    newsInfo.setDetailInfo(content);//获取新闻详情
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setRefresh();
                            // The row at parentPosition is the whole head group, so any of its
                            // five updates redraws all of them. A single entry is redrawn where it
                            // is now.
                            int index = inHeadGroup ? parentPosition : newsList.indexOf(newsInfo);
                            if (index >= 0) newsAdapter.notifyItemChanged(index);
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    @Override
    public void showError(String error) {
        // An error only stops the refresh animation; the lists keep what they showed before.
        setRefresh();
    }

    private void setRefresh(){
        if (refresh != null) {
            refresh.finishRefresh();
        }
    }

    /**
     * Delivered on the main thread; it redraws the exam rows from the existing list without
     * rereading the file.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReRateEvent(RefreshRateEvent event) {
        if (event.isRefresh()) {
            if(examAdapter!=null){
                examAdapter.notifyDataSetChanged();
            }

        }
    }

    private void loadExamData() {
        StringBuilder content = new StringBuilder();
        try {
            // Read as a class-loader resource under the assets/ path. Lines are joined with no
            // separator, which is harmless for JSON.
            InputStream in = getClass().getClassLoader().getResourceAsStream("assets/" + "teo.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = reader.readLine()) != null) {
                Log.d("coolWeather", "line="+line);
                content.append(line);
            }
            reader.close();
            reader.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        // The TypeToken keeps the List<ExamInfo> element type, so Gson builds ExamInfo objects
        // rather than generic maps.
        Type listType = new TypeToken<List<ExamInfo>>() {}.getType();
        List<ExamInfo> examInfos = gson.fromJson(content.toString(), listType);
        // Appended to the list the adapter already holds, and then redrawn.
        examInfoList.addAll(examInfos);
        examAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_home;
    }

}
