/*
 * Scrapes a market listing page with jsoup on a new thread and builds a MarketInfo for each
 * div.second-news-item, keeping page order. The item's date, title link text and href go into each
 * entry. The list is handed to onComplete from the worker thread. An IOException becomes onError
 * with a fixed failure message.
 */
package com.brivatia.cn.model;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.entity.MarketInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MarketModel implements IMarketModel {
    @Override
    public void loadData(final String url, final OnLoadListener<List<MarketInfo>> loadListener) {
        final List<MarketInfo> marketInfoList = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document document = Jsoup.connect(url).get();
                    Elements elements = document.select("div.second-news-item");
                    for(Element element : elements){
                        Elements titleElement = element.select("div.second-news-item-title");
                        // Elements.text() joins the text of every matched date element, and gives
                        // an empty string when there is none.
                        String publishTime = element.select("div.second-news-item-date").text();
                        MarketInfo marketInfo = new MarketInfo();
                        marketInfo.setPublishTime(publishTime);
                        // Later title blocks overwrite earlier ones. An item with no title block
                        // keeps only its publish time.
                        for(Element titleBlock : titleElement){
                            Elements titleNews = titleBlock.select("a.news-title");
                            marketInfo.setTitle(titleNews.attr("title"));
                            marketInfo.setDetailUrl(titleNews.attr("href"));
                        }
                        marketInfoList.add(marketInfo);
                    }
                    loadListener.onComplete(marketInfoList);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onError("加载失败");
                }
            }
        }).start();
    }
}
