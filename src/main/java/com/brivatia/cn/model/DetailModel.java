/*
 * Fetches web pages with Jsoup on a new thread per call and reports each result through
 * OnLoadListener on that same thread, not the main thread. showNewsInfo takes the HTML of the
 * article body and removes external link endings from it. loadData turns each news item block on a
 * list page into a NewsInfo with title, link and date. An IOException from the fetch is reported
 * as onError with a fixed message.
 */
package com.brivatia.cn.model;

import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.entity.NewsInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DetailModel implements IDetailModel {

    @Override
    public void showNewsInfo(final String url, final OnLoadListener<String> loadListener) {

        // Jsoup.connect().get() blocks, so it runs off the calling thread. Callers must switch to
        // the main thread before touching views.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    Document doc = Jsoup.connect(url).get();
                    Elements contentBlocks = doc.select("div.detail-content");
                    // Starts empty, so a page without a matching block is reported as onComplete
                    // with an empty string.
                    String content = "";
                    for (Element element : contentBlocks) {
                        // Each pass overwrites content, so with several matching blocks only the
                        // last block's HTML is kept.
                        content = element.html();
                    }

                    // 去掉正文中的外部链接段落
                    // (each from "<a href=\"http" to its "</a></p>" on the same line; a link without
                    // that closing pair stays as it is)
                    if (content.contains("<a href=\"http")) {
                        loadListener.onComplete(content.replaceAll("<a href=\"http.*?</a></p>", ""));
                    } else {
                        loadListener.onComplete(content);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // Only IOException is caught here; any other exception ends the thread without
                    // a listener call.
                    loadListener.onError("加载失败");
                }
            }
        }).start();
    }

    @Override
    public void loadData(final String url, final OnLoadListener<List<NewsInfo>> loadListener) {

        // Created before the thread starts and filled only by that thread. The whole list is
        // passed to onComplete, and it is empty when no items match.
        final List<NewsInfo> newsInfos = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    Document doc = Jsoup.connect(url).get();
                    Elements newsItems = doc.select("div.second-news-item");
                    for (Element element : newsItems) {

                        Elements itemTitle = element.select("div.second-news-item-title");
                        String publishTime = element.select("div.second-news-item-date").text();

                        NewsInfo item = new NewsInfo();
                        item.setPublishTime(publishTime);

                        // With several title blocks, the last one wins; with none, the title and
                        // link stay unset.
                        for (Element titleBlock : itemTitle) {

                            Elements title = titleBlock.select("a.news-title");

                            // Called on Elements, attr takes the value from the first link that
                            // has the attribute, or an empty string if none does.
                            item.setTitle(title.attr("title"));
                            item.setDetailUrl(title.attr("href"));

                        }

                        // Added even when the item had no title block, so the list keeps one entry
                        // per matched item.
                        newsInfos.add(item);

                    }
                    loadListener.onComplete(newsInfos);

                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onError("加载失败");
                }
            }
        }).start();
    }
}
