/*
 * Sends the app's shared POST requests, each with the token header and the platform info
 * parameter. deleteChatHistory, sayHello and relieveMatch follow one pattern. The body is parsed
 * with fastjson, and a reply whose isSucceed is "1" counts as success, which can show a toast and
 * call the listener. Anything else goes into the same onError path as a transport failure.
 * initParamsDict fetches the parameter dictionary, retries on error, and hands the raw reply to
 * UserPrefs. Every listener argument may be null, and each callback checks for that before use.
 */
package com.alterel.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alterel.app.BaseApplication;
import com.alterel.entity.BaseModel;
import com.alterel.entity.SayHello;
import com.alterel.entity.User;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.prefs.UserPrefs;
import com.amorIn.online.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发起网络请求
 */
public class CommonRequestUtil {

    /**
     * Held from class initialisation onward and used only to load the toast strings in the
     * callbacks below.
     */
    private static Context mContext = BaseApplication.a();
    public static final String SAY_HELLO_TYPE_NEARBY = "9";

    /**
     * 删除聊天记录
     *
     * @param remoteIds  对方id集合
     * @param showToast  是否提示结果
     * @param delChatHistoryListener 回调接口
     */
    public static void deleteChatHistory(String remoteIds, final boolean showToast, final OnDelChatHistoryListener delChatHistoryListener) {
        // remoteIds goes out as a single string parameter, so its format is whatever the caller
        // builds.
        OkHttpUtils.post().url("https://api.dating.example:8092/app_english/msg/deleteMsg.json").addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .addParams("remoteUserIds", remoteIds)
                .build().execute(new Callback<BaseModel>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Failure notifies the listener before any toast is shown, and each step is
                // skipped when its listener or flag is absent.
                if (delChatHistoryListener != null) {
                    delChatHistoryListener.onFail();
                }
                if (showToast) {
                    ToastUtil.showShortToast(mContext, mContext.getString(R.string.del_chat_fail));
                }
            }

            @Override
            public void onResponse(BaseModel result, int i) {
                // Success needs a non-null parsed body whose isSucceed is exactly "1". A null
                // body, "0" or any other value falls through to onError, so the listener sees a
                // rejected request the same way as a network error.
                if (result != null) {
                    String isSucceed = result.getIsSucceed();
                    if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                        if (showToast) {
                            // 删除聊天记录成功
                            ToastUtil.showShortToast(mContext, mContext.getString(R.string.del_chat_success));
                        }
                        if (delChatHistoryListener != null) {
                            delChatHistoryListener.onSuccess();
                        }
                        // Returning here keeps a successful reply from also reaching the onError
                        // call below.
                        return;
                    }

                }
                // onError is reused with a null call and exception; its body reads neither, only
                // the captured flag and listener.
                onError(null, null, i);
            }

            @Override
            public BaseModel parseNetworkResponse(Response response, int i) throws IOException {
                // The body is read once as a string, and an empty body yields null, which
                // onResponse treats as failure.
                String responseStr = response.body().string();
                return !TextUtils.isEmpty(responseStr) ? JSON.parseObject(responseStr, SayHello.class) : null;
            }
        });
    }


    /**
     * 打招呼
     *
     * @param remoteId  对方id
     * @param sayHelloType  入口类型
     * @param showToast  是否提示结果
     * @param sayHelloListener 回调接口
     */
    public static void sayHello(String remoteId, String sayHelloType, final boolean showToast, final OnSayHelloListener sayHelloListener) {
        // uid and sayHelloType are sent as given, and the reply is parsed into SayHello so both
        // the success flag and the match flag can be read.
        OkHttpUtils.post().url("https://api.dating.example:8092/app_english/msg/sayHelloMatcher.json").addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .addParams("uid", remoteId)
                .addParams("sayHelloType", sayHelloType)
                .build().execute(new Callback<SayHello>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                if (sayHelloListener != null) {
                    sayHelloListener.onFail();
                }
                if (showToast) {
                    ToastUtil.showShortToast(mContext, mContext.getString(R.string.sayHello_fail));
                }
            }

            @Override
            public void onResponse(SayHello sayHello, int i) {
                // The success toast depends only on isSucceed, but the listener is called only on
                // a match. With isSucceed "1" and isMatched "0", the toast shows and neither
                // onSuccess nor onFail runs.
                if (sayHello != null) {
                    String isSucceed = sayHello.getIsSucceed();
                    if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                        if (showToast) {
                            // 打招呼成功
                            ToastUtil.showShortToast(mContext, mContext.getString(R.string.sayHello_success));
                        }
                        String isMatched = sayHello.getIsMatched();
                        if (!TextUtils.isEmpty(isMatched) && "1".equals(isMatched)) {
                            if (sayHelloListener != null) {
                                // 匹配成功
                                sayHelloListener.onSuccess(sayHello.getMatchUser());
                            }
                        }
                        return;
                    }

                }
                onError(null, null, i);
            }

            @Override
            public SayHello parseNetworkResponse(Response response, int i) throws IOException {
                String responseStr = response.body().string();
                return !TextUtils.isEmpty(responseStr) ? JSON.parseObject(responseStr, SayHello.class) : null;
            }
        });
    }

    /**
     * 解除匹配
     *
     * @param remoteId  对方id
     * @param showToast  是否提示结果
     * @param relieveMatchListener 回调接口
     */
    public static void relieveMatch(String remoteId, final boolean showToast, final OnRelieveMatchListener relieveMatchListener) {
        // Uses the same success rule as deleteChatHistory: only isSucceed "1" calls onSuccess, and
        // anything else is routed to onError.
        OkHttpUtils.post().url("https://api.dating.example:8092/app_english/msg/deleteMatchers.json").addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .addParams("uid", remoteId)
                .build().execute(new Callback<BaseModel>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                if (relieveMatchListener != null) {
                    relieveMatchListener.onFail();
                }
                if (showToast) {
                    ToastUtil.showShortToast(mContext, mContext.getString(R.string.relieve_match_fail));
                }
            }

            @Override
            public void onResponse(BaseModel result, int i) {
                if (result != null) {
                    String isSucceed = result.getIsSucceed();
                    if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                        if (showToast) {
                            // 解除匹配成功
                            ToastUtil.showShortToast(mContext, mContext.getString(R.string.relieve_match_success));
                        }
                        if (relieveMatchListener != null) {
                            relieveMatchListener.onSuccess();
                        }
                        return;
                    }

                }
                onError(null, null, i);
            }

            @Override
            public BaseModel parseNetworkResponse(Response response, int i) throws IOException {
                String responseStr = response.body().string();
                return !TextUtils.isEmpty(responseStr) ? JSON.parseObject(responseStr, SayHello.class) : null;
            }
        });
    }

    /**
     * 初始化全局常量
     */
    public static void initParamsDict() {
        // Starts with 2 retries, so at most three requests are sent in total.
        initParamsDict(2);
    }

    /**
     * 初始化全局常量，失败时重新请求，最多retries次
     */
    private static void initParamsDict(final int retries) {
        OkHttpUtils.post().url("https://api.dating.example:8092/app_english/sys/parameterinit.json").addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Each failure recurses with one fewer retry: 2 fails to 1, 1 fails to 0, and a
                // failure at 0 stops with nothing stored. Each retry rebuilds the request, so it
                // reads the token and platform info again.
                if (retries > 0) {
                    initParamsDict(retries - 1);
                }
            }

            @Override
            public void onResponse(String responseString, int i) {
                // Any reply that reaches onResponse is passed on as raw text, without parsing or
                // checking its content.
                UserPrefs.setParamsInit(responseString);
            }
        });
    }

    /**
     * Callbacks for deleteChatHistory. onFail covers both transport errors and a reply whose
     * isSucceed is not "1".
     */
    public interface OnDelChatHistoryListener {
        void onSuccess();
        void onFail();
    }

    /**
     * onSuccess fires only when the hello produced a match, and a plain successful hello calls
     * neither method.
     */
    public interface OnSayHelloListener {
        void onSuccess(User user);
        void onFail();
    }


    /**
     * Callbacks for relieveMatch, with the same split between success and failure as
     * OnDelChatHistoryListener.
     */
    public interface OnRelieveMatchListener {
        void onSuccess();
        void onFail();
    }
}
