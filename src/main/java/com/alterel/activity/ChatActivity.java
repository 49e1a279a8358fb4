/*
 * Runs a one-to-one chat screen. initViews reads the partner from the launching Intent and asks
 * the server for its time, and that response is what triggers the message-list request. Each list
 * response refills the adapter, sets the last-message time and decides, through needPay, whether
 * sending leads to the pay page instead. Text goes out as a form post; voice comes from a
 * hold-to-talk button that starts, finishes or cancels a recording, while a Handler ticking every
 * 250 ms caps its length. EventBus is registered in onPostInit and unregistered in
 * onReleaseResources.
 */
package com.alterel.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alterel.adapter.ChatAdapter;
import com.alterel.app.BaseFragmentActivity;
import com.alterel.dialog.OnDoubleDialogClickListener;
import com.alterel.dialog.ReportDialog;
import com.alterel.entity.BaseModel;
import com.alterel.entity.MessageList;
import com.alterel.entity.ServerTimeEvent;
import com.alterel.entity.WriteMsg;
import com.alterel.event.ChatUpdate;
import com.alterel.event.MatchUpdate;
import com.alterel.event.MessageEvent;
import com.alterel.event.MsgUpdateEvent;
import com.alterel.event.RelieveMatchSuccessEvent;
import com.alterel.fragment.PayMonthFragment;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.prefs.UserPrefs;
import com.alterel.utils.CommonRequestUtil;
import com.alterel.utils.DensityUtil;
import com.alterel.utils.DialogUtil;
import com.alterel.utils.FileUtil;
import com.alterel.utils.LogUtil;
import com.alterel.utils.RecordUtil;
import com.alterel.utils.TimeUtils;
import com.alterel.utils.ToastUtil;
import com.alterel.utils.Utils;
import com.alterel.utils.VersionInfoUtil;
import com.alterel.widget.AutoSwipeRefreshLayout;
import com.alterel.widget.ClearableEditText;
import com.amorIn.online.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import imageloader.CircleTransform;
import imageloader.ImageLoader;
import imageloader.ImageLoaderUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatActivity extends BaseFragmentActivity {

    /**
     * Phases of the recording hint popup. showRecordPopup picks which image and text are visible
     * for each value; IDLE has no branch there, so passing it only shows the popup again
     * unchanged.
     */
    private enum STATE {
        IDLE, RECORDING, CANCELED, TOO_SHORT
    }

    @BindView(R.id.chat_iv_back)
    ImageView mIvBack;
    @BindView(R.id.chat_user_avatar)
    ImageView mIvUserAvatar;
    @BindView(R.id.chat_tv_title)
    TextView mTvNickname;
    @BindView(R.id.chat_tv_lasttime)
    TextView mTvLastTime;
    @BindView(R.id.chat_iv_right)
    ImageView mIvMore;
    @BindView(R.id.chat_title_container)
    RelativeLayout mRlTitleContainer;
    @BindView(R.id.chat_whole_bg)
    ImageView mIvBackground;

    @BindView(R.id.chat_SwipeRefreshLayout)
    AutoSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.chat_RecyclerView)
    RecyclerView mMsgRecyclerView;

    @BindView(R.id.chat_msg_input)
    ClearableEditText mEtMsg;
    @BindView(R.id.chat_send)
    Button mBtnSend;
    @BindView(R.id.chat_msg_voice_keyboard)
    ImageView mIvVoiceKeyboard;
    @BindView(R.id.chat_send_voice)
    Button mBtnSendVoice;
    @BindView(R.id.chat_intercept)
    TextView mTvIntercept;
    @BindView(R.id.chat_praise)
    TextView mTvPraise;
    @BindView(R.id.chat_bottom)
    RelativeLayout mRlBottomBar;

    private ChatAdapter adapter;

    private String avatarUrl;
    private String nickname;
    private String userId;
    /**
     * Read-state flag taken from the Intent; when it is null, loadMessageList sends the list
     * request without the matcherIsRead parameter.
     */
    private String matcherIsRead;
    /**
     * The value "5" hides the input bar and the intercept notice, both in initViews and again on
     * every list response.
     */
    private String typeAdmin;
    /**
     * Read from the Intent extra keyed "1", which only the Activity overload of start fills.
     * onDestroy posts MatchUpdate for "1", ChatUpdate for "2", and nothing for any other value.
     */
    private String updateType;

    private LinearLayoutManager layoutManager;

    /**
     * Used both as the tick delay and as the amount added to recordDuration on each tick, so the
     * measured length is always a multiple of 250 ms.
     */
    private static final long TICK_INTERVAL = 250;
    private Handler tickHandler;

    /**
     * Counted by the tick loop rather than read from the recorder; startVoiceRecord resets it to
     * 0.
     */
    private long recordDuration;
    /**
     * Gates both the tick loop and finishVoiceRecord, so a late tick or a second finish does
     * nothing once it is false.
     */
    private boolean recording;
    /**
     * Set during ACTION_MOVE while the finger is far enough above the button; at ACTION_UP it
     * chooses between cancelling and finishing.
     */
    private boolean recordCanceled;
    private String recordFileName;
    private String recordPath;
    /**
     * Created on the first showRecordPopup call and reused for every later state change.
     */
    private PopupWindow recordPopup;

    /**
     * Changed only by message-list responses. It is read by the send button, the intercept text,
     * the text watcher and the voice-mode toggle.
     */
    private boolean needPay; // 是否需要付费

    private View popupView;

    {
        // 录音计时，超过60秒自动结束录音
        tickHandler = new Handler() {
            // Message what 1 is the only one handled, and each tick re-posts itself while
            // recording is true. For example, 240 ticks bring the total to exactly 60000, which is
            // not over the limit. The 241st tick (60250 ms) calls finishVoiceRecord, which clears
            // recording and so ends the loop.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        if (recording) {
                            recordDuration += TICK_INTERVAL;
                            if (recordDuration > 60000L) {
                                finishVoiceRecord();
                            } else {
                                tickHandler.sendEmptyMessageDelayed(1, TICK_INTERVAL);
                            }
                        }
                        break;
                }
            }
        };
    }

    /**
     * Packs the values into a map for Utils.gotoActivity. flgTag is stored under the key "1",
     * which initViews reads back as updateType.
     */
    public static void start(Activity activity, String is_read, String userId, String nickName,
                                           String avatarUrl, String typeAdmin,String flgTag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("key_isread", is_read);
        params.put("key_userId", userId);
        params.put("key_nickname", nickName);
        params.put("key_avatar_url", avatarUrl);
        params.put("key_typeadmin", typeAdmin);
        params.put("1",flgTag);
        Utils.gotoActivity(activity, ChatActivity.class, false, params);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so this can start from a non-activity context. It sets neither
     * the read flag nor the update type, so loadMessageList omits matcherIsRead and onDestroy
     * posts no update event.
     */
    public static void start(Context context, String userId, String nickname, String avatarUrl, String typeAdmin) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_userId", userId);
        intent.putExtra("key_nickname", nickname);
        intent.putExtra("key_avatar_url", avatarUrl);
        intent.putExtra("key_typeadmin", typeAdmin);
        context.startActivity(intent);
    }

    /**
     * 显示更多操作(右上角三点)
     *
     */
    private void showMorePopup(View parent) {
        // The layout, popup and listeners are rebuilt on every call. Each entry (report, relieve
        // the match, delete the history) dismisses the popup before acting.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.popup_chat_more, null);
        TextView tvReport = (TextView) popupView.findViewById(R.id.user_detail_report);
        TextView tvReleaseMatch = (TextView) popupView.findViewById(R.id.user_datail_relieve_mather);
        TextView tvRelieveChat = (TextView) popupView.findViewById(R.id.user_datail_relieve_chat);
        // 需要设置宽高
        final PopupWindow popup = new PopupWindow(popupView, DensityUtil.dip2px(this, 120), ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Shown as a drop-down under the anchor icon, 120 dp wide and 3 dp below it.
        popup.showAsDropDown(parent, 0, DensityUtil.dip2px(this, 3));
        tvReport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popup.dismiss();
                showReportDialog(); // 显示举报对话框
            }
        });
        tvReleaseMatch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popup.dismiss();
                // 解除Match的提醒
                DialogUtil.showDoubleBtnDialog(getSupportFragmentManager(), getString(R.string.match_relieve_title),
                        getString(R.string.match_relieve_tip, nickname), null, null, true, new OnDoubleDialogClickListener() {

                            @Override
                            public void onPositiveClick(View v) {
                                // On success the screen closes and a RelieveMatchSuccessEvent
                                // carrying userId is posted for other subscribers; on failure the
                                // screen stays open with no message.
                                CommonRequestUtil.relieveMatch(userId, true, new CommonRequestUtil.OnRelieveMatchListener() {

                                    @Override
                                    public void onSuccess() {
                                        finish();
                                        EventBus.getDefault().post(new RelieveMatchSuccessEvent(userId));
                                    }

                                    @Override
                                    public void onFail() {
                                    }
                                });
                            }

                            @Override
                            public void onNegativeClick(View v) {
                            }
                        });
            }
        });
        tvRelieveChat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popup.dismiss();
                DialogUtil.showDoubleBtnDialog(getSupportFragmentManager(), getString(R.string.msg_delect_content),
                        getString(R.string.msg_pre_delect_content), null, null, true, new OnDoubleDialogClickListener() {

                            @Override
                            public void onPositiveClick(View v) {
                                CommonRequestUtil.deleteChatHistory(userId, false, new CommonRequestUtil.OnDelChatHistoryListener() {
                                    @Override
                                    public void onSuccess() {
                                        // After the server deletes the history, the list is
                                        // fetched again so the screen shows the emptied
                                        // conversation, and MessageEvent tells other screens to
                                        // refresh.
                                        loadMessageList();
                                        EventBus.getDefault().post(new MessageEvent());
                                    }

                                    @Override
                                    public void onFail() {
                                    }
                                });
                                // The toast appears as soon as the delete request is issued,
                                // before the server answers.
                                ToastUtil.showShortToast(ChatActivity.this, getString(R.string.match_delect_chat));
                            }

                            @Override
                            public void onNegativeClick(View v) {
                            }
                        });
            }
        });
    }

    /**
     * 语音录制提示窗
     *
     */
    private void showRecordPopup(STATE state) {
        // The popup is inflated only once; later calls reuse its content view and only change
        // which children are visible.
        if (null == recordPopup) {
            View customView = LayoutInflater.from(this).inflate(R.layout.popup_chat_record, null);
            recordPopup = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            recordPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View contentView = recordPopup.getContentView();
        if (null != contentView) {
            // 正在录音
            RelativeLayout recordingContainer = (RelativeLayout) contentView.findViewById(R.id.popup_recording_container);
            ImageView recordingIcon = (ImageView) contentView.findViewById(R.id.popup_record_anim);
            // A new six-frame animation at 150 ms per frame is built on every call and replaces
            // the icon's drawable. Stopping it in CANCELED or TOO_SHORT therefore acts only on
            // this new instance.
            List<Drawable> list = new ArrayList<Drawable>();
            list.add(getResources().getDrawable(R.drawable.voice1));
            list.add(getResources().getDrawable(R.drawable.voice2));
            list.add(getResources().getDrawable(R.drawable.voice3));
            list.add(getResources().getDrawable(R.drawable.voice4));
            list.add(getResources().getDrawable(R.drawable.voice5));
            list.add(getResources().getDrawable(R.drawable.voice6));
            AnimationDrawable animationDrawable = Utils.getFrameAnim(list, true, 150);
            recordingIcon.setImageDrawable(animationDrawable);
            // 想要取消录音
            ImageView recordCancel = (ImageView) contentView.findViewById(R.id.popup_cancel_record);
            // 录音时间过短
            ImageView recordTooShort = (ImageView) contentView.findViewById(R.id.popup_record_too_short);
            // 状态文字提示
            TextView recordState = (TextView) contentView.findViewById(R.id.popup_record_state);
            switch (state) {
                case RECORDING:
                    recordingContainer.setVisibility(View.VISIBLE);
                    animationDrawable.start();
                    recordCancel.setVisibility(View.GONE);
                    recordTooShort.setVisibility(View.GONE);
                    recordState.setText(getString(R.string.slideup_to_cancel));
                    break;

                case CANCELED:
                    recordingContainer.setVisibility(View.GONE);
                    if (animationDrawable.isRunning()) {
                        animationDrawable.stop();
                    }
                    recordCancel.setVisibility(View.VISIBLE);
                    recordTooShort.setVisibility(View.GONE);
                    recordState.setText(getString(R.string.loose_to_cancel));
                    break;

                case TOO_SHORT:
                    recordingContainer.setVisibility(View.GONE);
                    if (animationDrawable.isRunning()) {
                        animationDrawable.stop();
                    }
                    recordCancel.setVisibility(View.GONE);
                    recordTooShort.setVisibility(View.VISIBLE);
                    recordState.setText(getString(R.string.record_too_short));
                    break;
            }
        }
        // Called on every state change, including each ACTION_MOVE, even when the popup is already
        // showing.
        recordPopup.showAtLocation(mMsgRecyclerView, Gravity.CENTER, 0, 0);
    }

    /**
     * 上报充值方式
     *
     * @param serviceWay 服务方式
     * @param fromTag 来源标记
     */
    private void postPayWay(String serviceWay, String fromTag) {
        // The response is not needed, so the request runs with a null callback. It carries the
        // token, the platform info and the two codes passed in.
        OkHttpUtils.post().url("https://api.example:8092/app/pay/payWay.json").addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson()).addParams("serviceWay", serviceWay)
                .addParams("fromTag", fromTag).build().execute(null);
    }

    /**
     * 检查录音权限，需要申请权限时返回true
     */
    private boolean requestRecordPermissions() {
        // Returns true if either audio recording or external storage writing is denied, and
        // requests each missing permission with its own request code (0 or 1). The touch listener
        // treats true as a reason to skip the gesture, so the user has to press again after
        // granting.
        boolean needRequest = false;
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_DENIED) {
            needRequest = true;
            // Android 6.0+申请权限
            ActivityCompat.requestPermissions(ChatActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            needRequest = true;
            // Android 6.0+申请权限
            ActivityCompat.requestPermissions(ChatActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
        return needRequest;
    }

    /**
     * 开始录音
     */
    private void startVoiceRecord() {
        // A short 88 ms vibration gives feedback when recording starts.
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(88);
        // The file name comes from the creation time, and the file sits under a per-user folder of
        // the record directory. Both the name and the full path are kept for the upload and for
        // deletion.
        recordFileName = "amor-" + FileUtil.createFileNameByTime() + ".mp3";
        recordPath = FileUtil.RECORD_DIRECTORY_PATH + File.separator + UserPrefs.getUid() + File.separator + recordFileName;
        LogUtil.e("VoiceRecorder", "录音存放路径：" + recordPath);
        RecordUtil.getInstance().startRecord(recordPath);
        // recording is set before the first tick is scheduled, so that tick finds it true and
        // keeps the loop going.
        recording = true;
        recordDuration = 0;
        tickHandler.sendEmptyMessageDelayed(1, TICK_INTERVAL);
    }

    /**
     * 完成录音
     */
    private void finishVoiceRecord() {
        // Both ACTION_UP and the 60-second tick limit call this; the guard and the immediate reset
        // make sure only the first call acts.
        if (recording) {
            recording = false;
            LogUtil.e("VoiceRecorder", "录音时长（毫秒）：" + recordDuration);
            // For example, a release after three ticks (750 ms) shows the too-short hint. The
            // recorder is stopped and the file deleted 500 ms later, and nothing is sent.
            if (recordDuration < 1000) { // 不到1秒，显示too_short
                showRecordPopup(STATE.TOO_SHORT);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        RecordUtil.getInstance().stopRecord();
                        FileUtil.deleteFile(recordPath);
                    }
                }, 500);
            } else {
                // The recorder is stopped before the upload so the whole file is written when
                // sendAudioMessage attaches it.
                RecordUtil.getInstance().stopRecord();
                // 发送消息
                sendAudioMessage();
            }
            // The hint popup is dismissed 500 ms later on both paths, giving the too-short hint
            // time to be seen.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (null != recordPopup && recordPopup.isShowing()) {
                        recordPopup.dismiss();
                    }
                }
            }, 500);
        }
    }

    /**
     * 取消录音
     */
    private void cancelVoiceRecord() {
        // Acts only while the drag-to-cancel flag is still set. It stops the recorder, clears both
        // flags so the next tick ends the loop, and deletes the partial file; nothing is uploaded.
        if (recordCanceled) {
            RecordUtil.getInstance().stopRecord();
            recording = false;
            recordCanceled = false;
            FileUtil.deleteFile(recordPath);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (null != recordPopup && recordPopup.isShowing()) {
                        recordPopup.dismiss();
                    }
                }
            }, 500);
        }
    }

    /**
     * 跳转付费页面
     */
    private void goToPay() {
        // Reports how the pay page was reached, then opens PayMonthFragment through
        // Utils.gotoActivity.
        postPayWay("1", "3");
        Utils.gotoActivity(this, PayMonthFragment.class, false);
    }

    /**
     * 显示举报弹出框
     */
    private void showReportDialog() {
        // Shown only when the partner id is known; the dialog title is the report title followed
        // by the nickname.
        if (!TextUtils.isEmpty(userId)) {
            ReportDialog.newInstance(getString(R.string.report_title) + nickname, userId).show(getSupportFragmentManager(), "report");
        }
    }

    /**
     * 请求会话列表
     */
    private void loadMessageList() {
        // Both branches send the same token and uid and differ only in whether matcherIsRead is
        // added. Every response goes to MessageListCallback.
        if (null != matcherIsRead) {
            // 从消息界面打开聊天页
            OkHttpUtils.post().url("https://api.example:8092/app/msg/getMsgList.json").addHeader("token", PlatformInfoStore.getToken())
                    .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson()).addParams("uid", userId)
                    .addParams("matcherIsRead", matcherIsRead).build().execute(new MessageListCallback());
        } else {
            // 未传入已读状态
            OkHttpUtils.post().url("https://api.example:8092/app/msg/getMsgList.json").addHeader("token", PlatformInfoStore.getToken())
                    .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                    .addParams("uid", userId).build().execute(new MessageListCallback());
        }
    }

    /**
     * 停止刷新的转圈
     */
    private void stopRefreshing() {
        // The spinner is stopped 2 s after a list response or error. The field is checked because
        // the delayed runnable may run after it has been cleared.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (null != mSwipeRefreshLayout) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 2000L);
    }

    /**
     * 发送文字消息
     */
    private void sendTextMessage() {
        // The trimmed text is saved in UserPrefs before the box is cleared, so
        // WriteMsgCallback.onError can put it back.
        UserPrefs.setChatMsg(mEtMsg.getText().toString().trim());
        if(null!=mEtMsg.getText().toString().trim()){
            OkHttpUtils.post().url("https://api.example:8092/app/msg/writeMsg.json").addHeader("token", PlatformInfoStore.getToken())
                    .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson()).addParams("uid", userId)
                    .addParams("writeMsgType", "1")
                    .addParams("content",mEtMsg.getText().toString().trim()).build().execute(new WriteMsgCallback());
        }
        // The box is cleared at once, without waiting for the server; a successful response clears
        // it again in handleWriteResult.
        mEtMsg.setText(""); // 发送完消息清空输入框

    }

    /**
     * 发送语音消息
     */
    private void sendAudioMessage() {
        // Unlike the text send, every field here goes as a request header, with the audio as a
        // multipart file. audioSecond is whole seconds from long division before Math.round; for
        // example, 2750 ms gives 2. Recordings under 1000 ms never reach this call, so the value
        // is at least 1.
        PostFormBuilder builder = OkHttpUtils.post().url("https://api.example:8092/app/msg/sendAudioMsg.json").addHeader("token", PlatformInfoStore.getToken())
                .addHeader("platformInfo", PlatformInfoStore.getPlatformInfoJson()).addHeader("uid", userId)
                .addHeader("writeMsgType", "1").addHeader("audioSecond", String.valueOf(Math.round(recordDuration / 1000)));
        builder.addFile("file", recordFileName, new File(recordPath)).build().execute(new Callback<BaseModel>() {

            @Override
            public BaseModel parseNetworkResponse(Response response, int id) throws IOException {
                BaseModel baseModel = null;
                String jsonString = response.body().string();
                if (!TextUtils.isEmpty(jsonString)) {
                    baseModel = JSON.parseObject(jsonString, BaseModel.class);
                }
                return baseModel;
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(BaseModel response, int id) {
                // A null result, from an empty body, is ignored, and so are network errors in
                // onError.
                if (null != response) {
                    String sendStatus = response.getIsSucceed();
                    LogUtil.e("ChatLog", "response ChatAcitvity  " + "语音11111111" + response);
                    // Only the status "1" counts as sent; an empty or any other status shows the
                    // failure toast and skips the reload.
                    if (TextUtils.isEmpty(sendStatus) || !"1".equals(sendStatus)) {
                        ToastUtil.showShortToast(ChatActivity.this, getString(R.string.send_fail));
                        return;
                    }
                    // 发送语音成功
                    loadMessageList();
                    EventBus.getDefault().post(new MessageEvent());
                }
            }
        });
    }

    /**
     * 请求服务器时间
     */
    private void requestServerTime() {
        // Sent without the token header. Its response, in ServerTimeCallback, is what starts the
        // message-list load.
        OkHttpUtils.post().url("https://api.example:8092/app/sys/getServerTime.json")
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson()).build().execute(new ServerTimeCallback());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initViews() {
        // The first message-list load is chained from this request's response rather than issued
        // here. If the server time fails or comes back 0, the list waits for a pull-to-refresh or
        // a MsgUpdateEvent.
        requestServerTime();
        layoutManager = new LinearLayoutManager(ChatActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMsgRecyclerView.setLayoutManager(layoutManager);
        // The adapter gets the left-side item layout.
        adapter = new ChatAdapter(ChatActivity.this, R.layout.item_chat_msg_left);
        mMsgRecyclerView.setAdapter(adapter);

        Intent intent = getIntent();
        // These extras fill the fields that every later request and both popups depend on, above
        // all userId.
        if (null != intent) {
            // 读取聊天对象信息
            matcherIsRead = intent.getStringExtra("key_isread");
            userId = intent.getStringExtra("key_userId");
            nickname = intent.getStringExtra("key_nickname");
            typeAdmin = intent.getStringExtra("key_typeadmin");
            updateType = intent.getStringExtra("1");
            if (!TextUtils.isEmpty(nickname)) {
                mTvNickname.setText(nickname);
            }
            avatarUrl = intent.getStringExtra("key_avatar_url");
            // The same avatar URL is loaded twice: cropped to a circle in the title bar, and
            // uncropped as the full-screen background.
            ImageLoaderUtil.getInstance().loadImage(this,
                    new ImageLoader.Builder().url(avatarUrl).transform(new CircleTransform()).imageView(mIvUserAvatar).build());
            ImageLoaderUtil.getInstance().loadImage(this, new ImageLoader.Builder().url(avatarUrl).imageView(mIvBackground).build());
        }
        // Hides the input bar for typeAdmin "5" before any response arrives; handleMessageList
        // applies the same rule on every response.
        if (!TextUtils.isEmpty(typeAdmin) && typeAdmin.equals("5")) {
            // typeAdmin为5时隐藏底部内容
            mRlBottomBar.setVisibility(View.GONE);
            mTvIntercept.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        mIvBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The more menu opens only when the partner id is known, since all its actions
                // need it.
                if (!TextUtils.isEmpty(userId)) {
                    // 显示更多界面
                    showMorePopup(mIvMore);
                }
            }
        });
        mRlTitleContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 显示对方资料界面
                if (!TextUtils.isEmpty(userId)) {
                    // Opens the partner's profile, again only when userId is known.
                    UserDetailActivity.openUserDetail(ChatActivity.this, userId, "0", "2");
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh calls loadMessageList directly and also re-requests the server time.
                // If that time is non-zero, its response loads the list a second time.
                requestServerTime();
                loadMessageList(); // 刷新当前的会话列表
            }
        });
        mMsgRecyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the message list hides the soft keyboard.
                Utils.hideKeyboard(ChatActivity.this, mEtMsg);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // On release, the refresh layout may intercept touches again.
                        mSwipeRefreshLayout.requestDisallowInterceptTouchEvent(false);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // While the finger moves, the refresh layout is kept from intercepting, so
                        // the drag scrolls the list instead of starting a refresh. Returning false
                        // below leaves the event to the RecyclerView.
                        mSwipeRefreshLayout.requestDisallowInterceptTouchEvent(true);
                        break;
                }
                return false;
            }
        });
        mEtMsg.setTextWatcherCallback(new ClearableEditText.TextWatcherCallback() {

            @Override
            public void handleTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is enabled only when the box is non-empty. With needPay it reads
                // as recharge with a blue border, otherwise as send with a yellow one. Its style
                // changes only on text changes, so a needPay change shows after the next edit.
                if (mEtMsg.length() > 0) {
                    // 有输入内容
                    mBtnSend.setClickable(true);
                    mBtnSend.setEnabled(true);
                    if (needPay) {
                        // 需要付费
                        mBtnSend.setText(getResources().getString(R.string.recharge));
                        mBtnSend.setTextColor(getResources().getColor(R.color.chat_blue));
                        mBtnSend.setBackgroundResource(R.drawable.shape_round_rectangle_blue_border);
                    } else {
                        // 不需要付费
                        mBtnSend.setText(getResources().getString(R.string.send));
                        mBtnSend.setTextColor(getResources().getColor(R.color.main_color));
                        mBtnSend.setBackgroundResource(R.drawable.shape_round_rectangle_yellow_border);
                    }
                } else {
                    // 没有输入内容
                    mBtnSend.setClickable(false);
                    mBtnSend.setEnabled(false);
                    mBtnSend.setText(getResources().getString(R.string.send));
                    mBtnSend.setTextColor(getResources().getColor(R.color.textcolor_light_gray));
                    mBtnSend.setBackgroundResource(R.drawable.shape_round_rectangle_gray_border);
                }
            }
        });

        // 发送消息
        mBtnSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With needPay the send button opens the pay page and never sends.
                if (needPay) {
                    // 需要充值
                    goToPay();
                } else {
                    // 不需要充值
                    sendTextMessage(); // 发送文字消息
                }
            }
        });
        // 消息被拦截、需要充值才能发送
        mTvIntercept.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The intercept text acts like the send button: pay page when needPay, otherwise a
                // text send.
                if (needPay) {
                    // 拦截消息---充值回复
                    goToPay();
                } else {
                    sendTextMessage(); // 发送文字消息
                }
            }
        });
        // 语音键盘切换
        mIvVoiceKeyboard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The selected state flips on each tap, and selected means voice mode. In voice
                // mode the hold button is disabled while needPay is set. Returning to keyboard
                // mode shows the text box and send button and leaves their styling as it was.
                mIvVoiceKeyboard.setSelected(!mIvVoiceKeyboard.isSelected());
                if (mIvVoiceKeyboard.isSelected()) {
                    // 语音
                    mBtnSendVoice.setText(getString(R.string.press_to_speak));
                    mBtnSendVoice.setVisibility(View.VISIBLE);
                    mEtMsg.setVisibility(View.GONE);
                    mBtnSend.setVisibility(View.GONE);
                    if (needPay) {
                        // 拦截消息---充值回复
                        mBtnSendVoice.setClickable(false);
                        mBtnSendVoice.setEnabled(false);
                        mBtnSendVoice.setTextColor(getResources().getColor(R.color.textcolor_light_gray));
                    } else {
                        // 正常会话
                        mBtnSendVoice.setClickable(true);
                        mBtnSendVoice.setEnabled(true);
                        mBtnSendVoice.setTextColor(getResources().getColor(R.color.main_color));
                    }
                } else {
                    // 键盘
                    mBtnSendVoice.setVisibility(View.GONE);
                    mEtMsg.setVisibility(View.VISIBLE);
                    mBtnSend.setVisibility(View.VISIBLE);
                }
            }
        });
        // 录音
        mBtnSendVoice.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The permission check runs on every touch event. While a permission is missing,
                // events are consumed and nothing is recorded or stopped.
                if (!requestRecordPermissions()) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            mBtnSendVoice.setText(getString(R.string.loose_to_end));
                            // The hint popup is shown before recording starts, and the cancel flag
                            // is reset for the new gesture.
                            showRecordPopup(STATE.RECORDING);
                            startVoiceRecord();
                            recordCanceled = false;
                            LogUtil.e("VoiceRecorder", "ACTION_DOWN start()");
                            break;

                        case MotionEvent.ACTION_UP:
                            mBtnSendVoice.setText(getString(R.string.press_to_speak));
                            // The cancel flag as left by the last ACTION_MOVE decides between
                            // discarding and sending.
                            if (recordCanceled) {
                                cancelVoiceRecord();
                                LogUtil.e("VoiceRecorder", "ACTION_UP canceld()");
                            } else {
                                finishVoiceRecord();
                                LogUtil.e("VoiceRecorder", "ACTION_UP stop()");
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:
                            // getY is relative to the button's top, so a value below -100 means
                            // the finger is more than 100 px above it. Moving back within that
                            // range clears the flag and restores the recording view.
                            if (event.getY() < -100.0F) {
                                recordCanceled = true;
                                showRecordPopup(STATE.CANCELED);
                            } else {
                                recordCanceled = false;
                                showRecordPopup(STATE.RECORDING);
                            }
                            LogUtil.e("VoiceRecorder", "ACTION_MOVE " + event.getY() + " mIsRecordCanceled = " + recordCanceled);
                            break;
                    }
                }
                // Always returns true, so the button keeps receiving MOVE and UP for the whole
                // press.
                return true;
            }
        });
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
        // Registered here after base init; onReleaseResources unregisters it, so the onEvent
        // subscriber is active only between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onReleaseResources() {
        super.onReleaseResources();
        EventBus.getDefault().unregister(this);
        // The recorder is released on teardown in addition to the per-recording stopRecord calls.
        RecordUtil.getInstance().releaseRecord();
        RecordUtil.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. It tells either the match screen or the conversation screen
        // to refresh, depending on where this chat was opened from.
        if (!TextUtils.isEmpty(updateType) && updateType.equals("1")) {
            // 通知匹配页更新
            LogUtil.e("ChatLog", "更新MATCH");
            EventBus.getDefault().post(new MatchUpdate());
        } else if (!TextUtils.isEmpty(updateType) && updateType.equals("2")) {
            // 通知会话页更新
            LogUtil.e("ChatLog", "更新CHAT");
            EventBus.getDefault().post(new ChatUpdate());
        }
    }

    /*******************************************EventBus*********************************************/
    @Subscribe
    public void onEvent(MsgUpdateEvent event) {
        // 消息列表更新
        loadMessageList();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Nothing extra happens here; a newly granted permission takes effect on the next press of
        // the voice button.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * ------------------------------------------ Callback -----------------------------------------
     */

    private class WriteMsgCallback extends Callback<WriteMsg> {

        @Override
        public WriteMsg parseNetworkResponse(Response response, int id) throws IOException {
            // An empty body yields null, which handleWriteResult ignores.
            WriteMsg writeMsg = null;
            String jsonString = response.body().string();
            if (!TextUtils.isEmpty(jsonString)) {
                writeMsg = JSON.parseObject(jsonString, WriteMsg.class);
            }
            return writeMsg;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // 发送消息失败，恢复输入内容
            mEtMsg.setText(UserPrefs.getChatMsg());
            ToastUtil.showShortToast(ChatActivity.this, getString(R.string.send_fail));
            LogUtil.e("ChatLog", "response1111111" + e.toString());
        }

        @Override
        public void onResponse(WriteMsg response, int id) {
            handleWriteResult(response, id);
        }

        /**
         * On success it clears the box, reloads the list and posts MessageEvent so the message
         * screen refreshes. Unlike onError, a rejected send only shows a toast and does not
         * restore the saved text.
         */
        private void handleWriteResult(WriteMsg response, int id) {
            if (null != response) {
                String sendStatus = response.getIsSucceed();
                if (TextUtils.isEmpty(sendStatus) || !"1".equals(sendStatus)) {
                    ToastUtil.showShortToast(ChatActivity.this, getString(R.string.send_fail));
                    return;
                }
                // 发送成功
                mEtMsg.setText("");
                loadMessageList();
                // 发送消息成功通知消息界面更新列表
                EventBus.getDefault().post(new MessageEvent());
            }
        }

    }

    private class MessageListCallback extends Callback<MessageList> {

        @Override
        public MessageList parseNetworkResponse(Response response, int id) throws IOException {
            // The body is read into a string once; an empty body yields null, and
            // handleMessageList skips null.
            String resultJson = response.body().string();
            MessageList messageList = null;
            if (!TextUtils.isEmpty(resultJson)) {
                Log.e("AAAAAAA", "parseNetworkResponse:999999999999999 " + resultJson);
                messageList = JSON.parseObject(resultJson, MessageList.class);
            }
            return messageList;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // The refresh spinner is also stopped on error, so a failed refresh does not spin
            // forever.
            stopRefreshing();
        }

        @Override
        public void onResponse(MessageList response, int id) {
            handleMessageList(response, id);
            stopRefreshing();
        }

        private void handleMessageList(MessageList response, int id) {
            if (null != response) {
                String isSucceed = response.getIsSucceed();
                // Only a success status updates the time label and the adapter. The intercept and
                // praise sections below are applied for any non-null response, whatever its
                // status.
                if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {

                    List<com.alterel.entity.Message> messages = response.getListMsg();
                    LogUtil.e("ChatLog", "lastMessage 所有信息" + response);
                    if (!Utils.isListEmpty(messages)) {
                        // The last element is treated as the newest message. Its create date is
                        // turned into display text together with the server's systemTime.
                        com.alterel.entity.Message message = messages.get(messages.size() - 1);
                        LogUtil.e("ChatLog", "lastMessage lastMessage.getCreateDate()" + message.getCreateDate());
                        mTvLastTime.setText(TimeUtils.getLocalTime(response.getSystemTime(), message.getCreateDate()));
                    }

                    if (null != adapter) {
                        adapter.setAvatarUrl(avatarUrl);
                        // All items are replaced, then the list scrolls to the last position so
                        // the newest message is visible.
                        adapter.replaceAll(messages);
                        // 滚动到底部
                        layoutManager.scrollToPosition(layoutManager.getItemCount() - 1);
                    }
                }
                // Admin type "5" always hides the bar and notice, so needPay and the intercept
                // state are not updated for it.
                if ("5".equals(typeAdmin)) {
                    // typeAdmin为5时隐藏底部内容
                    mTvIntercept.setVisibility(View.GONE);
                    mRlBottomBar.setVisibility(View.GONE);
                } else {
                    String showWriteMsgIntercept = response.getShowWriteMsgIntercept();
                    // A missing flag counts as needing payment; only a non-empty value other than
                    // "1" clears it.
                    if (TextUtils.isEmpty(showWriteMsgIntercept) || "1".equals(showWriteMsgIntercept)) {
                        // 需要充值
                        needPay = true;
                        mTvIntercept.setVisibility(View.VISIBLE);
                        String intercept = getString(R.string.intercept);
                        // The clickable part runs from just after the first full-width comma to
                        // the end of the string. For example, a 20-character string with the comma
                        // at index 7 gets a span from 8 to 20. If the comma is absent, indexOf
                        // returns -1 and the whole text becomes clickable.
                        int spliceIndex = intercept.indexOf("，");
                        // 提醒点击充值处可点击
                        SpannableString button = new SpannableString(intercept);
                        button.setSpan(new ClickableSpan() {

                            @Override
                            public void onClick(View widget) {
                                // 需要付费的充值
                                goToPay();
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(true);
                                ds.setColor(getResources().getColor(R.color.chat_blue));
                                ds.setTextSize(getResources().getDimension(R.dimen.text_size_middle));
                            }
                        }, spliceIndex + 1, intercept.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // LinkMovementMethod lets the span receive clicks, and the transparent
                        // highlight avoids a colored box on press.
                        mTvIntercept.setMovementMethod(new LinkMovementMethod());
                        mTvIntercept.setHighlightColor(Color.TRANSPARENT);
                        mTvIntercept.setText(button);
                        // 保存拦截状态
                        UserPrefs.setIntercept(true);
                    } else {
                        // 不需要充值
                        needPay = false;
                        mTvIntercept.setVisibility(View.GONE);
                        // The intercept state is saved in UserPrefs alongside needPay, in both
                        // branches.
                        UserPrefs.setIntercept(false);
                    }
                }
                String isShowSendVipByPraise = response.getIsShowSendVipByPraise();
                if (!TextUtils.isEmpty(isShowSendVipByPraise) && "1".equals(isShowSendVipByPraise)) {
                    String praise = getString(R.string.praise);
                    // Same span rule as the intercept text, split at the first full-width
                    // exclamation mark, with -1 again making the whole text clickable.
                    int spliceIndex = praise.indexOf("！");
                    // 提醒点击好评处可点击
                    SpannableString button = new SpannableString(praise);
                    button.setSpan(new ClickableSpan() {

                        @Override
                        public void onClick(View widget) {
                            // 打开Google Play的应用商店评论页
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            // Opens the market details page for this app's package. It is tied to
                            // the Play Store package only when that app is installed; otherwise
                            // any app that handles the URI may open it.
                            intent.setData(Uri.parse("market://details?id=" + VersionInfoUtil.getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (VersionInfoUtil.checkAPKExist("com.android.vending")) {
                                intent.setPackage("com.android.vending");
                            }
                            startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);
                            ds.setColor(getResources().getColor(R.color.chat_blue));
                            ds.setTextSize(getResources().getDimension(R.dimen.text_size_middle));
                        }
                    }, spliceIndex + 1, praise.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvPraise.setMovementMethod(new LinkMovementMethod());
                    mTvPraise.setHighlightColor(Color.TRANSPARENT);
                    mTvPraise.setText(button);
                    mTvPraise.setVisibility(View.VISIBLE);
                } else {
                    mTvPraise.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Result of requestServerTime. On a usable time it gives the adapter the server clock and then
     * starts the message-list load.
     */
    public class ServerTimeCallback extends Callback<ServerTimeEvent> {

        @Override
        public ServerTimeEvent parseNetworkResponse(Response response, int id) throws IOException {
            String resultJson = response.body().string();
            LogUtil.e("ChatLog", "聊天 resultJson " + resultJson);
            ServerTimeEvent serverTimeEvent = null;
            if (!TextUtils.isEmpty(resultJson)) {
                serverTimeEvent = JSON.parseObject(resultJson, ServerTimeEvent.class);
            }
            return serverTimeEvent;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // 请求失败, 不作处理
        }

        @Override
        public void onResponse(ServerTimeEvent response, int id) {
            handleServerTime(response, id);
        }

        private void handleServerTime(ServerTimeEvent response, int id) {
            if (null != response) {
                LogUtil.e("ChatLog", "聊天 getServerTime()" + response.getServerTime());
                if (null != adapter) {
                    // A time of 0 is treated as no time at all. Only a non-zero value is passed to
                    // the adapter, and the list is loaded only then, so the messages are shown
                    // against the server's current time.
                    if (response.getServerTime() != 0) {
                        // 获取到服务器时间
                        adapter.setServerTime(response.getServerTime());
                        // 请求成功, 请求会话列表(保证时间是最新的)
                        loadMessageList();
                    }
                }
            }

        }
    }
}
