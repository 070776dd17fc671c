/*
 * Loads three kinds of list page: market, info and news. Each method fetches the page with Jsoup
 * on its own new thread and reports back on that thread. All three use the same CSS selectors and
 * the same parsing, and differ only in the item type they build. An IOException leads to onError
 * with a fixed message, and a page with no matching items leads to onComplete with an empty list.
 */
package com.brivatia.cn.model;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.entity.InfoBean;
import com.brivatia.cn.entity.MarketInfo;
import com.brivatia.cn.entity.NewsInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HomeModel implements IHomeModel {


    /**
     * 获取行情列表
     *
     * @param url          url
     * @param loadListener 回调
     */
    @Override
    public void loadMarket(final String url, final OnLoadListener<List<MarketInfo>> loadListener) {

        final List<MarketInfo> dataList = new ArrayList<>();
        dataList.clear();
        // A new thread per call, so two quick calls can finish in either order. The listener runs
        // on this background thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    Document doc = Jsoup.connect(url).get();
                    // Each matching div becomes one MarketInfo, in page order.
                    Elements newsItems = doc.select("div.second-news-item");
                    for (Element element : newsItems) {

                        Elements itemTitle = element.select("div.second-news-item-title");
                        // Elements.text joins the text of every matching date div with spaces, and
                        // gives an empty string when there is none.
                        String publishTime = element.select("div.second-news-item-date").text();

                        MarketInfo item = new MarketInfo();
                        item.setPublishTime(publishTime);

                        // If more than one title block matches, the last one sets the title and
                        // link.
                        for (Element titleBlock : itemTitle) {

                            Elements title = titleBlock.select("a.news-title");

                            // Takes the attribute from the first matching link that has it, or an
                            // empty string when no link matches.
                            item.setTitle(title.attr("title"));
                            item.setDetailUrl(title.attr("href"));

                        }

                        dataList.add(item);

                    }
                    // Handed over whole after parsing ends, so the listener never sees a partly
                    // filled list.
                    loadListener.onComplete(dataList);

                } catch (IOException e) {
                    e.printStackTrace();
                    // Only IOException is caught; other exceptions end the thread without a
                    // listener call.
                    loadListener.onError("加载失败");
                }
            }
        }).start();
    }

    /**
     * 获取资讯列表
     */
    @Override
    public void loadInfo(final String url, final OnLoadListener<List<InfoBean>> loadListener) {

        // Filled only by the worker thread started below, then passed whole to onComplete.
        final List<InfoBean> dataList = new ArrayList<>();
        dataList.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    Document doc = Jsoup.connect(url).get();
                    Elements newsItems = doc.select("div.second-news-item");
                    for (Element element : newsItems) {

                        // Parsed the same way as in loadMarket, but each item becomes an InfoBean.
                        Elements itemTitle = element.select("div.second-news-item-title");
                        String publishTime = element.select("div.second-news-item-date").text();

                        InfoBean item = new InfoBean();
                        item.setPublishTime(publishTime);

                        for (Element titleBlock : itemTitle) {

                            Elements title = titleBlock.select("a.news-title");

                            item.setTitle(title.attr("title"));
                            item.setDetailUrl(title.attr("href"));

                        }

                        dataList.add(item);

                    }
                    loadListener.onComplete(dataList);

                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onError("加载失败");
                }
            }
        }).start();
    }

    /**
     * url is not declared final but is captured by the Runnable below. This compiles only while it
     * stays effectively final, so assigning to it in this method would break the build.
     */
    @Override
    public void loadNews(String url, final OnLoadListener<List<NewsInfo>> loadListener) {
    /**
     *   获取新闻列表
     */
        final List<NewsInfo> dataList = new ArrayList<>();
        dataList.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    Document doc = Jsoup.connect(url).get();
                    Elements newsItems = doc.select("div.second-news-item");
                    for (Element element : newsItems) {

                        Elements itemTitle = element.select("div.second-news-item-title");
                        // The date comes from the item block itself, not from the title block, so
                        // an item without a title still gets its date.
                        String publishTime = element.select("div.second-news-item-date").text();

                        NewsInfo item = new NewsInfo();
                        item.setPublishTime(publishTime);

                        for (Element titleBlock : itemTitle) {

                            Elements title = titleBlock.select("a.news-title");

                            item.setTitle(title.attr("title"));
                            item.setDetailUrl(title.attr("href"));

                        }

                        dataList.add(item);

                    }
                    // An empty list here means the selector matched nothing on the fetched page.
                    loadListener.onComplete(dataList);

                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onError("加载失败");
                }
            }
        }).start();
    }

}
