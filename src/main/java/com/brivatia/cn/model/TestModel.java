/*
 * Fetches two fixed pages with jsoup on background threads and writes selected parts to the
 * Android log, without returning anything to a caller. testJsoup reads the listing page and logs
 * each item's link, title and date. loadDetail logs the inner HTML of each content block on the
 * article page. Each method starts its own thread.
 */
package com.brivatia.cn.model;

import android.text.Spanned;
import android.util.Log;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class TestModel {
    private String htmlThree;
    private Spanned spanned;
    public TestModel(){}
    public void testJsoup(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e("tag", "进入");
                // An IOException prints a stack trace, while any other exception is caught and
                // dropped without being logged.
                try {
                    Document document = Jsoup.connect("http://www.chinagoldgroup.com/1303.html").get();
                    Elements elements = document.select("div.second-news-item");
                    for(Element element : elements){
                        Elements titleElement = element.select("div.second-news-item-title");
                        // Every title block is logged, not only the last one, so an item with two
                        // blocks produces two url and title pairs.
                        for(Element titleBlock : titleElement){
                            Elements titleNews = titleBlock.select("a.news-title");
                            Log.e("tag", "url：" + titleNews.attr("href"));
                            Log.e("tag", "title:"+ titleNews.attr("title"));
                        }
                        // The date is logged after the titles for each item, so log lines follow
                        // the page order item by item.
                        Elements dateElement = element.select("div.second-news-item-date");
                        Log.e("tag", "data: " + dateElement.text());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }catch (Exception e){

                }
            }
        }).start();
    }

    private void loadDetail(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document document = Jsoup.connect("http://www.chinagoldgroup.com/s/1404-4743-38433.html").get();
                    Elements elements = document.select("div.detail-content");
                    // Every matching content block is logged separately, unlike the detail models,
                    // which keep only the last block.
                    for(Element element : elements){
                        String content = element.html();
                        Log.e("tag", "content: " + content);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }catch (Exception e){

                }
            }
        }).start();

    }

}
