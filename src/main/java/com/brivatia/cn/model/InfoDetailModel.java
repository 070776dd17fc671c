/*
 * Scrapes news pages with jsoup for an info section. showNewsInfo downloads one article and
 * returns the inner HTML of its content block. loadData downloads a listing page and turns each
 * news item into an InfoBean holding its date, title and link. Each call starts its own worker
 * thread, and the listener is called from that thread, not the caller's. An IOException during the
 * fetch becomes one onError call with a fixed failure message; no other exception type is caught.
 */
package com.brivatia.cn.model;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.entity.InfoBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class InfoDetailModel implements IInfoDetailModel {
    @Override
    public void showNewsInfo(final String url, final OnLoadListener<String> loadListener) {
        // Jsoup.connect(...).get() blocks until the page arrives, so the fetch and parse run on
        // this new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document document = Jsoup.connect(url).get();
                    Elements contentBlocks = document.select("div.detail-content");
                    // Keeps the html of the last matching content block
                    String content = "";
                    for(Element block : contentBlocks){
                        content = block.html();
                    }
                    // Success is reported even if the page has no div.detail-content; the listener
                    // then receives an empty string.
                    loadListener.onComplete(content);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onError("加载失败");
                }
            }
        }).start();
    }

    @Override
    public void loadData(final String url, final OnLoadListener<List<InfoBean>> loadListener) {
        // The list is created for this call only and is filled by the worker thread before
        // onComplete hands it over.
        final List<InfoBean> infoBeanList = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document document = Jsoup.connect(url).get();
                    Elements elements = document.select("div.second-news-item");
                    for(Element element : elements){
                        Elements titleElement = element.select("div.second-news-item-title");
                        String publishTime = element.select("div.second-news-item-date").text();
                        InfoBean infoBean = new InfoBean();
                        infoBean.setPublishTime(publishTime);
                        // Each title block that is found overwrites the title and link, so the
                        // last block wins. If an item has no title block, only the publish time is
                        // set. Elements.attr reads the first matching link that has the attribute,
                        // and returns an empty string when there is none.
                        for(Element titleBlock : titleElement){
                            Elements titleNews = titleBlock.select("a.news-title");
                            infoBean.setTitle(titleNews.attr("title"));
                            infoBean.setDetailUrl(titleNews.attr("href"));
                        }
                        infoBeanList.add(infoBean);
                    }
                    loadListener.onComplete(infoBeanList);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onError("加载失败");
                }
            }
        }).start();
    }
}
