/*
 * Handles profile editing. updateInfo and loadUserInfo send requests through ApiManager's Rx
 * streams with the shared RxSchedulers transform and a BaseObserver. uploadImage builds a
 * multipart request from a local file and sends it with enqueue, then reads the raw response body
 * into an image URL string. No state is shared between the methods, and each reports to its own
 * listener.
 */
package com.brivatia.cn.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivatia.cn.base.OnLoadListener;
import com.brivatia.cn.http.ApiManager;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.BaseObserver;
import com.qh.scrblibrary.http.RxSchedulers;
import com.qh.scrblibrary.http.entity.RequestUserInfo;
import com.qh.scrblibrary.util.JsonUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateModel implements IUpdateModel {
    @Override
    public void updateInfo(RequestUserInfo requestUserInfo, final OnLoadListener<Boolean> loadListener) {
        ApiManager.updateUserInfo(requestUserInfo)
                .compose(RxSchedulers.<Boolean>compose())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void getData(Boolean data) {
                        loadListener.onComplete(data);
                    }

                    @Override
                    public void error(String msg) {
                        // The base observer's error handling runs before the listener receives the
                        // message.
                        super.error(msg);
                        loadListener.onError(msg);
                    }
                });
    }

    @Override
    public void loadUserInfo(long userId, final OnLoadListener<UserInfo> loadListener) {
        ApiManager.getUserInfoById(userId)
                .compose(RxSchedulers.<UserInfo>compose())
                .subscribe(new BaseObserver<UserInfo>() {
                    @Override
                    protected void getData(UserInfo data) {
                        loadListener.onComplete(data);
                    }

                    @Override
                    public void error(String msg) {
                        super.error(msg);
                        loadListener.onError(msg);
                    }
                });
    }

    @Override
    public void uploadImage(String path, final OnLoadListener<String> loadListener) {
        // The path is used as given. If it points to a missing file, the failure appears only when
        // the request body is written.
        File file = new File(path);
        // The whole file becomes the body of one part, labelled with a multipart/form-data media
        // type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is sent under the form field name "file", with the file's own name as the
        // filename.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file",file.getName(),requestBody);
        ApiManager.uploadPicture(part).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.body() != null){
                    ResponseBody body = response.body();
                    try {
                        // body.string() reads the entire response at once, and an OkHttp body can
                        // be read only once. The text then goes through JsonUtil.toJson before
                        // Gson parses it as a single String, which becomes the image URL.
                        String jsonString =  JsonUtil.toJson(body.string());
                        Gson gson = new Gson();
                        String imageUrl = gson.fromJson(jsonString, new TypeToken<String>(){}.getType());
                        loadListener.onComplete(imageUrl);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failure while reading the body is reported with the same upload
                        // failure message as a transport failure.
                        loadListener.onError("图片上传失败");
                    }
                }else{
                    // A null body, which happens when the response could not be read as a success,
                    // gets a separate generic error message.
                    loadListener.onError("出错啦！");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The Throwable is dropped; callers get only the fixed upload failure message.
                loadListener.onError("图片上传失败");
            }
        });
    }
}
