/*
 * Exposes every backend call as a static method that forwards its arguments unchanged to one
 * lazily created NewsApiService proxy. The first call to any method triggers getNewsApiService,
 * which sets up ApiClient with the application context and the base URL read at that moment. Later
 * changes to that base URL are not picked up while the cached proxy exists. Methods returning
 * Observable send nothing until subscribed. Methods returning Call must be enqueued or executed by
 * the caller.
 */
package com.brivatia.cn.http;

import com.brivatia.cn.MyApplication;
import com.qh.scrblibrary.common.UrlInfoManager;
import com.qh.scrblibrary.entity.AffairsData;
import com.qh.scrblibrary.entity.Article;
import com.qh.scrblibrary.entity.BannerInfo;
import com.qh.scrblibrary.entity.CalenderData;
import com.qh.scrblibrary.entity.CountryData;
import com.qh.scrblibrary.entity.FansInfo;
import com.qh.scrblibrary.entity.HotNews;
import com.qh.scrblibrary.entity.KChartBean;
import com.qh.scrblibrary.entity.MineTalk;
import com.qh.scrblibrary.entity.MsgInfo;
import com.qh.scrblibrary.entity.MyTalk;
import com.qh.scrblibrary.entity.NewInfo;
import com.qh.scrblibrary.entity.NewQuick;
import com.qh.scrblibrary.entity.QuickNews;
import com.qh.scrblibrary.entity.SignInfo;
import com.qh.scrblibrary.entity.TalkComment;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.apiservice.NewsApiService;
import com.qh.scrblibrary.http.entity.RequestTalkList;
import com.qh.scrblibrary.http.entity.RequestUserInfo;
import com.qh.scrblibrary.http.entity.Result;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 方法管理类
 */

public class ApiManager {
    /**
     * Cached proxy. It stays null until the first getNewsApiService call, and after that is reused
     * for every request.
     */
    private static NewsApiService newsApiService;

    /**
     * 获取服务类对象
     *  1.Service
     */
    public static NewsApiService getNewsApiService(){
        // initHttp and the proxy creation run only while the cache is empty, so ApiClient is set
        // up once through this path.
        if (newsApiService==null) {
            //初始化网络请求代理实体类
            ApiClient.initHttp(MyApplication.getInstance(), UrlInfoManager.getInstance().getBaseUrl());
            newsApiService = ApiClient.getInstance(NewsApiService.class);
        }
        return newsApiService;
    }

    /**
     * 发送验证信息
     * @return
     */
    public static Observable<Result<String>> sendVerify(){
        // The returned Observable is cold: each subscription sends a new request. GetCodeModel
        // applies RxSchedulers before subscribing.
        return getNewsApiService().sendVerify();
    }

    /**
     * 获取验证码   获取注册短信验证码(用于忘记密码找回密码验证用户)
     * @param map
     * @return
     */
    public static Call<Result> sendCode(Map<String, Object> map){
        // Uses the raw Result type, so the payload is untyped. GetCodeModel enqueues this Call and
        // reads only isSuccess and getMsg.
        return getNewsApiService().sendCode(map);
    }

    /**
     * 通过用户名，密码登录
     * @param map
     * @return
     */
    public static Observable<Result<UserInfo>> login(Map<String , Object> map){
        // The map's keys and values are forwarded as given, with no checks here.
        return getNewsApiService().login(map);
    }

    /**
     * 重置密码接口 找回密码
     * @param map
     * @return
     */
    public static Observable<Result<Boolean>> resetPassword(Map<String,Object> map){
        return getNewsApiService().resetPassword(map);
    }

    /**
     * 注册
     * @param params
     * @return
     */
    public static Observable<Result<UserInfo>> register(Map<String, Object> params) {
        return getNewsApiService().register(params);
    }

    /**
     * 获取用户信息
     * @param id
     * @return
     */
    public static Observable<Result<UserInfo>> getUserInfoById(long id){
        return getNewsApiService().getUserInfoById(id);
    }

    /**
     * 注销用户
     * @param id
     * @return
     */
    public static Observable<Result<Boolean>> deleteByUserId(long id){
        return getNewsApiService().deleteByUserId(id);
    }

    /**
     * 更改用户信息
     * @return
     */
    public static Observable<Result<Boolean>> updateUserInfo(RequestUserInfo data){
        // Takes a typed request object instead of the map used by most other methods here.
        return getNewsApiService().updateUserInfo(data);
    }

    /**
     * 签到相关 获取用户签到列表
     * @param userId
     * @return
     */
    public static Observable<Result<List<SignInfo>>> getSignList(long userId){
        return getNewsApiService().getSignList(userId);
    }

    /**
     * 签到相关 判断用户当日是否签到
     * @param userId
     * @return
     */
    public static Observable<Result<Boolean>> hasSign(long userId){
        return getNewsApiService().hasSign(userId);
    }

    /**
     * 用户签到
     * @param userId
     * @return
     */
    public static Observable<Result<Boolean>> signNow(long userId){
        return getNewsApiService().signNow(userId);
    }

    /**
     * 用户说发布
     * @param data
     * @return
     */
    public static Observable<Result<MyTalk>> putOutTalk(Map<String, Object> data){
        // The public name differs from the service method: putOutTalk forwards to publishTalk.
        return getNewsApiService().publishTalk(data);
    }

    /**
     * 根据用户说ID删除用户说
     * @param data
     * @return
     */
    public static Observable<Result<Boolean>> deleteTalkById(Map<String, Object> data){
        // One of two delete paths. This one takes a map and yields a Result<Boolean>.
        return getNewsApiService().deleteTalkById(data);
    }

    /**
     * 删除用户说
     * @param id
     * @return
     */
    public static Call<ResponseBody> deleteTalk(long id){
        // The other delete path takes a bare id and returns the raw ResponseBody in a Call, which
        // the caller must parse itself.
        return getNewsApiService().deleteTalk(id);
    }

    /**
     * 封锁用户
     * @return
     */
    public static Observable<Result<Boolean>> block(Map<String, Object> map){
        return getNewsApiService().block(map);
    }

    /**
     * 获取用户说列表
     * @param userId
     * @param data
     * @return
     */
    public static Observable<Result<MineTalk>> getTalkListById(long userId, RequestTalkList data){
        // The user id and the request object are forwarded as two separate arguments, in this
        // order.
        return getNewsApiService().getTalkList(userId,data);
    }

    /**
     * 根据用户说ID获取用户说
     * @param userId
     * @return
     */
    public static Call<List<MineTalk.ListBean>> getTalkById(long userId){
        // The argument named userId is passed as the only argument to getTalkById. The result is a
        // bare list with no Result wrapper.
        return getNewsApiService().getTalkById(userId);
    }

    /**
     * 根据用户ID获取用户说数量
     * @param userId
     * @return
     */
    public static Observable<Result<Long>> getTalkCount(long userId){
        return getNewsApiService().getTalkCount(userId);
    }

    /**
     * 获取推荐用户列表
     * @param userId
     * @return
     */
    public static Observable<Result<List<UserInfo>>> getRecommandUserList(long userId){
        return getNewsApiService().getRecommandUserList(userId);
    }

    /**
     * 获取用户说评论
     * @param map
     * @return
     */
    public static Observable<Result<TalkComment>> getTalkCommentByUserId(Map<String,Object> map){
        // The map is forwarded unchanged, so paging and filter keys are set by the caller.
        return getNewsApiService().getTalkCommentByUserId(map);
    }

    /**
     * 根据用户说ID和用户ID对该用户说进行评论
     * @param map
     * @return
     */
    public static Observable<Result<Boolean>> commentTalk(Map<String, Object> map){
        return getNewsApiService().commentTalk(map);
    }

    /**
     * 获取用户消息
     * @param id
     * @return
     */
    public static Observable<Result<MsgInfo>> getUserMessage(long id){
        return getNewsApiService().getUserMessage(id);
    }

    /**
     * 点赞/取消点赞
     * @param data
     * @return
     */
    public static Observable<Result<Boolean>> userTalkOperation(Map<String, Object> data){
        // A single call serves both directions, and the map decides which one applies.
        return getNewsApiService().userTalkOperation(data);
    }

    /**
     * 获取用户说列表数量
     * @param data
     * @return
     */
    public static Observable<Result<Long>> getUserTalkListCount(Map<String, Object> data){
        return getNewsApiService().getUserTalkListCount(data);
    }

    /**
     * 举报用户说
     */
    public static Observable<Result<Boolean>> reportTalk(Map<String, Object> data){
        return getNewsApiService().reportTalk(data);
    }
    /**
     * 关注 是否已经关注
     */
    public static Observable<Result<Boolean>> isAttention(long userId,long attentionId){
        // Both ids are forwarded in the same order as received: the user first, then the user
        // being checked.
        return getNewsApiService().isAttention(userId, attentionId);
    }
    /**
     * 关注/取消关注
     */
    public static Observable<Result<Boolean>> attention(long userId,long attentionId,boolean isAttention){
        // The same method covers follow and unfollow; the boolean is forwarded as the third
        // argument.
        return getNewsApiService().attention(userId, attentionId,isAttention);
    }

    /**
     * 获取关注或者粉丝列表
     */
    public static Observable<Result<FansInfo>> getUserFollowList(Map<String, Object> data){
        return getNewsApiService().getUserFollowList(data);
    }

    /**
     * 获取财经资讯信息
     * @param map
     * @return
     */
    public static Observable<Result<List<QuickNews>>>  getFinanceTalk(Map<String, Object> map){
        // Yields a list inside a Result, while getBlockChainNews below yields a single HotNews
        // object.
        return getNewsApiService().getFinanceTalk(map);
    }

    /**
     * 获取财经资讯下不同栏目用户说列表
     */
    public static Observable<Result<MineTalk>> getTalkListByProject(Map<String, Object> data){
        return getNewsApiService().getTalkListByProject(data);
    }

    /**
     * 获取财经资讯下不同栏目内容列表
     */
    public static Observable<Result<NewInfo>> getNewListByProject(Map<String, Object> data){
        return getNewsApiService().getNewListByProject(data);
    }

    /**
     * 获取不同栏目推荐用户说列表
     */
    public static Observable<Result<MineTalk>> getRecommandTalk(Map<String, Object> data){
        return getNewsApiService().getRecommandTalk(data);
    }

    /**
     * Has the same map-in, Result-out shape as the project list methods above, and yields one
     * HotNews.
     */
    public static Observable<Result<HotNews>> getBlockChainNews(Map<String, Object> data){
        return getNewsApiService().getBlockChainNews(data);
    }

    /**
     * 上传图片
     * @param file
     * @return
     */
    public static Call<ResponseBody> uploadPicture(MultipartBody.Part file){
        // The caller builds the multipart part, and the response comes back unparsed as a
        // ResponseBody.
        return getNewsApiService().uploadPicture(file);
    }

    /**
     * 获取banner列表
     * @param project
     * @return
     */
    public static Observable<Result<List<BannerInfo>>> getBannerList(String project){
        // The project is passed as a plain String instead of a map.
        return getNewsApiService().getBannerList(project);
    }

    /**
     * 获取财经日历
     * @param data
     * @return
     */
    public static  Observable<Result<List<CalenderData>>> getFinanceCalender(Map<String, Object> data){
        // The map is forwarded as is, and the result is a list of calendar entries inside a
        // Result.
        return getNewsApiService().getFinanceCalender(data);
    }

    /**
     * A Call that yields a bare list with no Result wrapper, like gettopic and getMarketData
     * below. getArticle below has no Result wrapper either, but yields a single Article.
     */
    public static Call<List<CountryData>> getAllCountry(){
        return getNewsApiService().getAllCountry();
    }

    /**
     * Returns an Observable with a Result list, unlike the Call-based getAllCountry and gettopic
     * next to it.
     */
    public static Observable<Result<List<AffairsData>>> getFinanceAffairs(Map<String, Object> data){
        return getNewsApiService().getFinanceAffairs(data);
    }

    /**
     * Returns the list directly in a Call, so there is no success flag or message to check.
     */
    public static Call<List<NewQuick>> gettopic(Map<String, Object> data){
        return getNewsApiService().gettopic(data);
    }

    public static Call<Article> getArticle(Map<String, Object> data){
        return getNewsApiService().getArticle(data);
    }

    /**
     * Takes no arguments and returns a bare list in a Call.
     */
    public static Call<List<KChartBean>> getMarketData(){
        return getNewsApiService().getMarketData();
    }
}
