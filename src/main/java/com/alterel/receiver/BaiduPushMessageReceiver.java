/*
 * Handles callbacks from the Baidu push service. Bind, unbind, tag and pass-through callbacks are
 * logged, and a successful bind stores the channel and user ids as the push token. A clicked
 * notification is routed by the "type" field of its custom JSON: "4" sends a login with the saved
 * credentials and then opens the main screen, "6" opens the main screen, and "1" to "3" open a
 * chat with the embedded user and post a MessageEvent one second later. An arriving notification
 * of type "2" or "3" posts update events over EventBus.
 */
package com.alterel.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alterel.activity.ChatActivity;
import com.alterel.activity.MainActivity;
import com.alterel.entity.User;
import com.alterel.entity.UserBase;
import com.alterel.event.MessageEvent;
import com.alterel.event.MsgUpdateEvent;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.prefs.UserPrefs;
import com.alterel.utils.LogUtil;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 百度推送消息接收器
 */
public class BaiduPushMessageReceiver extends PushMessageReceiver {
    public static final String TAG = BaiduPushMessageReceiver.class.getSimpleName();

    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
        String responseString = "onBind errorCode=" + errorCode + " appid=" + appid
                + " userId=" + userId + " channelId=" + channelId + " requestId=" + requestId;
        Log.d(TAG, responseString);
        // Only errorCode 0 stores a token, so a failed bind leaves the stored value as it was. The
        // token joins both ids with a plus sign: channelId "c1" and userId "u9" give "c1+u9".
        if (errorCode == 0) {
            // 绑定成功
            PlatformInfoStore.savePushToken(channelId + "+" + userId);
        }
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode + " requestId = " + requestId;
        Log.d(TAG, responseString);

        // A successful unbind is only logged, and the push token saved in onBind is not cleared
        // here.
        if (errorCode == 0) {
            // 解绑定成功
            Log.d(TAG, "解绑成功");
        }
    }

    @Override
    public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode + " successTags=" + sucessTags
                + " failTags=" + failTags + " requestId=" + requestId;
        Log.d(TAG, responseString);

    }

    @Override
    public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode + " successTags=" + sucessTags
                + " failTags=" + failTags + " requestId=" + requestId;
        Log.d(TAG, responseString);
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
        Log.d(TAG, responseString);
    }

    /**
     * Pass-through messages are only logged; nothing is parsed or dispatched.
     */
    @Override
    public void onMessage(Context context, String message, String customContentString) {
        String messageString = "透传消息 onMessage=\"" + message
                + "\" customContentString=" + customContentString;
        Log.d(TAG, messageString);
    }

    @Override
    public void onNotificationClicked(Context context, String title, String description, String customContentString) {
        LogUtil.e("pushdemo", "通知点击 onNotificationClicked title=\"" + title + "\" description=\"" + description
                + "\" customContent=" + customContentString);

        // A null or empty custom payload skips parsing and opens the main screen.
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson = JSON.parseObject(customContentString);
            String typeString = customJson.getString("type");
            // A type that is non-empty but not "1", "2", "3", "4" or "6" matches no branch, so
            // such a click opens nothing.
            if (!TextUtils.isEmpty(typeString)) {
                // The login call is not awaited, and openMainActivity runs as soon as it returns.
                if ("4".equals(typeString)) {
                    // 登录
                    loginWithSavedAccount();

                    // 进入主页面
                    openMainActivity(context);
                }
                else if ("6".equals(typeString)) {
                    // 进入主页面
                    openMainActivity(context);
                }
                else if ("1".equals(typeString) || "2".equals(typeString) || "3".equals(typeString)) {
                    // 进入聊天页面
                    User user = customJson.getObject("user", User.class);
                    // If the payload has no "user" object, or getUserBaseEnglish returns null, no
                    // chat screen opens, but the delayed MessageEvent below is still posted.
                    if (user != null) {
                        UserBase userBase = user.getUserBaseEnglish();
                        if (userBase != null) {
                            // The avatar argument falls back to null when the user has no image,
                            // so getThumbnailUrl is never called on a null image.
                            ChatActivity.start(context, userBase.getId(), userBase.getNickName(), userBase.getImage() == null ? null : userBase.getImage().getThumbnailUrl(),
                                    null);
                        }
                    }
                    // The no-argument Handler binds to the calling thread's looper and posts
                    // MessageEvent 1000 ms later, whether or not a chat screen was started.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new MessageEvent());
                        }
                    }, 1000);

                }
            } else {
                // 其它情况进入主页面
                openMainActivity(context);
            }

        } else {
            // 其它情况进入主页面
            openMainActivity(context);
        }

    }

    @Override
    public void onNotificationArrived(Context context, String title, String description, String customContentString) {
        LogUtil.e("pushdemo", "通知到达 onNotificationArrived  title=\"" + title + "\" description=\"" + description
                + "\" customContent=" + customContentString);
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson = JSON.parseObject(customContentString);
            String typeString = customJson.getString("type");
            // Only types "2" and "3" notify subscribers, and MsgUpdateEvent(true) is posted before
            // MessageEvent.
            if (!TextUtils.isEmpty(typeString) && ("2".equals(typeString) || "3".equals(typeString))) {
                EventBus.getDefault().post(new MsgUpdateEvent(true));
                EventBus.getDefault().post(new MessageEvent());
            }

        }
    }

    /**
     * 用户登录
     */
    public void loginWithSavedAccount() {
        // Both saved credentials must be non-null; empty strings still pass and are sent. The
        // callback passed to execute is null, so the server's reply is not handled here.
        if (UserPrefs.getUsername() != null && UserPrefs.getPassword() != null) {
            OkHttpUtils.post().url("https://api.dating.example:8092/app_english/user/login.json").addParams("account", UserPrefs.getUsername())
                    .addParams("password", UserPrefs.getPassword()).addParams("loginType", "1")
                    .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson()).build().execute(null);
        }
    }

    /**
     * 进入主界面
     *
     * @param context Context
     */
    private void openMainActivity(Context context) {
        // FLAG_ACTIVITY_NEW_TASK is required because the receiver's Context is not an Activity,
        // and starting an activity from such a context without this flag throws.
        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainIntent);
    }

}
