/*
 * Declares the Retrofit interface for the app's backend, from which Retrofit generates the HTTP
 * client at runtime. Most methods return an RxJava Observable of a Result envelope, which sends
 * its request only when subscribed. The rest return a Call, which sends nothing until the caller
 * runs execute or enqueue. Relative paths resolve against the Retrofit instance's base URL, while
 * absolute URLs in an annotation replace it for that method. Arguments travel as query parameters,
 * form fields, path segments, a converted body or a multipart part, as each annotation says.
 */
package com.qh.scrblibrary.http.apiservice;

import com.qh.scrblibrary.entity.AffairsData;
import com.qh.scrblibrary.entity.Article;
import com.qh.scrblibrary.entity.BannerInfo;
import com.qh.scrblibrary.entity.BaseUrlInfo;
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
import com.qh.scrblibrary.http.entity.RequestTalkList;
import com.qh.scrblibrary.http.entity.RequestUserInfo;
import com.qh.scrblibrary.http.entity.Result;
import com.qh.scrblibrary.http.entity.ResultUrl;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * RetrofitService
 */

public interface NewsApiService {


    /**
     * Sign-in endpoints take only the user id, sent as a query parameter.
     */
    @GET("user/sign/hasSign")
    Observable<Result<Boolean>> hasSign(@Query("userId") long userId);


    @GET("user/sign/getSignList")
    Observable<Result<List<SignInfo>>> getSignList(@Query("userId") long userId);

    /**
     * Even on this POST the id goes in the query string, so Retrofit sends an empty request body.
     */
    @POST("user/sign/signNow")
    Observable<Result<Boolean>> signNow(@Query("userId") long userId);

    @GET("banner/getBannerList")
    Observable<Result<List<BannerInfo>>> getBannerList(@Query("project") String project);


    /**
     * Each map entry becomes a form field via toString, and Retrofit throws if any key or value is
     * null.
     */
    @FormUrlEncoded
        @POST("http://203.0.113.10:8080/system/register")
    Observable<Result<UserInfo>> register(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("http://203.0.113.10:8080/system/resetPassword")
    Observable<Result<Boolean>> resetPassword(@FieldMap Map<String, Object> map);



    /**
     * Unlike register, the map is sent as URL query parameters on a GET.
     */
    @GET("http://203.0.113.10:8080/system/login")
    Observable<Result<UserInfo>> login(@QueryMap Map<String, Object> map);


    /**
     * Takes no arguments and returns the server's string payload inside Result.
     */
    @GET("system/sendVerify")
    Observable<Result<String>> sendVerify();

    /**
     * Returns an unparameterized Result in a Call, so the caller must run the call itself and gets
     * no typed data field.
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:8080/system/sendCode")
    Call<Result> sendCode(@FieldMap Map<String,Object> map);


    @GET("news/getNewListByProject.do")
    Observable<Result<NewInfo>> getNewListByProject(@QueryMap() Map<String, Object> map);

    /**
     * The userId argument fills the {userId} segment, and the request object is serialized as the
     * body by the configured converter.
     */
    @POST("user/talk/getTalkList/{userId}")
    Observable<Result<MineTalk>> getTalkList(@Path("userId") long userId, @Body RequestTalkList requestTalkList);

    @GET("user/talk/getTalkListByProject")
    Observable<Result<MineTalk>> getTalkListByProject(@QueryMap Map<String, Object> map);


    @GET("user/follow/getUserFollowList")
    Observable<Result<FansInfo>> getUserFollowList(@QueryMap() Map<String, Object> map);

    // User
    @GET("user/follow/getRecommandUserList")
    Observable<Result<List<UserInfo>>> getRecommandUserList(@Query("userId") long userId);

    /**
     * All three values go in the query string, and the boolean is written as true or false.
     */
    @POST("user/follow/follow")
    Observable<Result<Boolean>> attention(@Query("userId") long userId,@Query("followerId") long followerId,@Query("isFollow") boolean isFollow);

    @GET("user/follow/isFollow")
    Observable<Result<Boolean>> isAttention(@Query("userId") long userId,@Query("followerId") long followerId);


    // User
    @PUT("user/personal/updateUser")
    Observable<Result<Boolean>> updateUserInfo(@Body RequestUserInfo requestUserInfo);


    // User
    @POST("user/personal/queryUser")
    Observable<Result<UserInfo>> getUserInfoById(@Query("userId") long userId);

    /**
     * Parameters arrive only as a map, so their names come from the caller's keys.
     */
    @POST("user/personal/block")
    Observable<Result<Boolean>> block(@QueryMap Map<String, Object> map);



    // User
    @GET("user/personal/deleteByUserId")
    Observable<Result<Boolean>> deleteByUserId(@Query("userId") long userId);



    // User
    @GET("user/personal/userMessage")
    Observable<Result<MsgInfo>> getUserMessage(@Query("userId") long userId);


    /**
     * Expects a bare JSON array with no Result envelope, so the converter must parse the list
     * directly.
     */
    @GET("admin/queryAllCountry")
    Call<List<CountryData>>  getAllCountry();





    //Talk
    @POST("user/talk/publishTalk")
    Observable<Result<MyTalk>> publishTalk(@QueryMap Map<String, Object> requestPublishTalk);

    //Talk
    @DELETE("user/talk/deleteTalkById")
    Observable<Result<Boolean>> deleteTalkById(@QueryMap Map<String, Object> map);

    /**
     * A POST whose arguments are all in the query string, so the body is empty.
     */
    @POST("user/talk/reportTalk")
    Observable<Result<Boolean>> reportTalk(@QueryMap Map<String, Object> map);

    // Talk
    @GET("user/userTalk/getUserTalkListCount")
    Observable<Result<Long>> getUserTalkListCount(@QueryMap Map<String, Object> map);

    /**
     * The finance endpoints return list payloads inside Result, filtered by whatever the caller
     * puts in the map.
     */
    @GET("admin/getFinanceAffairs")
    Observable<Result<List<AffairsData>>> getFinanceAffairs(@QueryMap Map<String, Object> map);

    @GET("admin/getFinanceCalender")
    Observable<Result<List<CalenderData>>> getFinanceCalender(@QueryMap Map<String, Object> map);

    //Talk
    @GET("user/talk/getTalkCount")
    Observable<Result<Long>> getTalkCount(@Query("userId") long userId);

    /**
     * Returns the same MineTalk shape as the other talk-list queries.
     */
    @GET("user/talk/getRecommandTalk")
    Observable<Result<MineTalk>> getRecommandTalk(@QueryMap Map<String, Object> map);


    /**
     * A PUT with only query parameters, so Retrofit still attaches an empty body.
     */
    @PUT("user/userTalk/userTalkOperation")
    Observable<Result<Boolean>> userTalkOperation(@QueryMap Map<String, Object> map);

    /**
     * Returns a list of QuickNews inside Result, selected by the map entries.
     */
    @GET("admin/getFinanceTalk")
    Observable<Result<List<QuickNews>>> getFinanceTalk(@QueryMap Map<String, Object> map);


    /**
     * The comment list comes back as one TalkComment object inside Result.
     */
    @GET("user/talk/getDiscussByUserId")
    Observable<Result<TalkComment>> getTalkCommentByUserId(@QueryMap Map<String, Object> map);

    /**
     * The comment data is sent as query parameters rather than as a body.
     */
    @POST("user/talk/commentTalk")
    Observable<Result<Boolean>> commentTalk(@QueryMap Map<String, Object> map);

    @Multipart
    @POST("http://image.picture-host.example/upload")
    Call<ResponseBody> uploadPicture(@Part MultipartBody.Part part);


    /**
     * Posts the string map as a converted body to an absolute address and returns the unparsed
     * response.
     */
    @POST("https://api.update-service.example/checkVersion")
    Call<ResponseBody> sendTalk(@Body Map<String, String> value);


    /**
     * The caller must close the returned ResponseBody, or the connection stays held.
     */
    @POST("admin/talk/delete")
    Call<ResponseBody> deleteTalk(@Query("talkId") long talkId);

    /**
     * Parses the response straight into a list of nested ListBean items, with no envelope.
     */
    @GET("admin/talk/getAllTalkByUserId")
    Call<List<MineTalk.ListBean>> getTalkById(@Query("userId") long userId);



    // Chart
    @GET("http://api.coindog.com/api/v1/ticks/Binance?unit=cny")
    Call<List<KChartBean>> getMarketData();

    // CoinTalk
    @GET("http://api.coindog.com/topic/list")
    Call<List<NewQuick>> gettopic(@QueryMap Map<String, Object> map);

    // CoinTalk
    @GET("user/talk/getBlockChainNews")
    Observable<Result<HotNews>> getBlockChainNews(@QueryMap Map<String, Object> map);


    // CoinTalk
    @GET("http://api.coindog.com/live/list")
    Call<Article> getArticle(@QueryMap Map<String, Object> map);


    /**
     * The absolute address bypasses the base URL, and the reply is parsed with ResultUrl rather
     * than Result.
     */
    @POST("http://rap2api.taobao.org/app/mock/PROJECT_ID/qkldk")
    Call<ResultUrl<BaseUrlInfo>> getBaseUrl();

}
