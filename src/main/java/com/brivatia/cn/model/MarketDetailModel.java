/*
 * Downloads one market article page with jsoup on a new thread and passes the inner HTML of its
 * div.detail-content block to the listener. An IOException becomes onError with a fixed message.
 */
package com.brivatia.cn.model;

import com.brivatia.cn.base.OnLoadListener;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MarketDetailModel implements IMarketDetailModel {
    @Override
    public void showNewsInfo(final String url, final OnLoadListener<String> loadListener) {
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
                    // Called from the worker thread. If the page has no matching block, the
                    // listener receives an empty string.
                    loadListener.onComplete(content);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onError("加载失败");
                }
            }
        }).start();
    }
}
