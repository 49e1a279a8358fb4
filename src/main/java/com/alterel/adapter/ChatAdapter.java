/*
 * Binds chat messages to a multi-type RecyclerView list. getItemViewType asks resolveViewType for
 * a signed type built from the sender and the message type, getItemLayoutResId maps that type to a
 * layout, and convert hands each item to bindItem, which sends it to a text, voice or Q&A binder.
 * Positive types are the current user's messages, negative ones the other party's, and 0 means no
 * matching layout. The binders share serverTime and avatarUrl (set from outside), the msgType
 * written by bindItem, the otherUid recorded by resolveViewType, and two frame animations used by
 * the voice rows. Voice rows start a download on every bind and play the file through RecordUtil
 * when tapped, while tapping a Q&A answer posts it over HTTP.
 */
package com.alterel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import baseadapter.recyclerview.MultiItemRecyclerViewAdapter;
import baseadapter.recyclerview.RecyclerViewHolder;

import com.alibaba.fastjson.JSON;
import com.alterel.activity.UploadUserInfoActivity;
import com.alterel.activity.UserDetailActivity;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.prefs.UserPrefs;
import com.alterel.entity.BaseModel;
import com.alterel.entity.Message;
import com.alterel.entity.WriteMsg;
import com.alterel.event.MessageEvent;
import com.alterel.fragment.PayMonthFragment;
import com.alterel.utils.FileUtil;
import com.alterel.utils.LogUtil;
import com.alterel.utils.RecordUtil;
import com.alterel.utils.TimeUtils;
import com.alterel.utils.ToastUtil;
import com.alterel.utils.Utils;
import com.amorIn.online.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import imageloader.CircleTransform;
import imageloader.ImageLoader;
import imageloader.ImageLoaderUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 配置适配器 布局文件 数据集合 根据类型返回布局文件的id,绑定数据的方法
 */
public class ChatAdapter extends MultiItemRecyclerViewAdapter {
    /**
     * Zero means the server time is unknown, and every binder skips the relative time label while
     * it is zero.
     */
    private long serverTime = 0;//服务器当前时间
    private Context context;
    /**
     * Loaded as a circular image into the avatar of left text, left voice and Q&A rows, and set
     * through setAvatarUrl.
     */
    private String avatarUrl;//头像路径
    /**
     * Set by resolveViewType to the uid of the last message it saw that was not sent by the
     * current user. sendQaAnswerMsg posts it as the recipient, so it stays null until such a
     * message has been typed.
     */
    private String otherUid;//对方唯一标识
    /**
     * Each animation is one instance shared by every row on its side, so a tap stops both
     * animations before starting one. The voice binders then restore the static third frame on the
     * icon.
     */
    private AnimationDrawable leftVoiceAnim;//播放动画的资源
    private AnimationDrawable rightVoiceAnim;//播放动画的资源
    /**
     * Written by bindItem just before it dispatches. bindLeftTextMessage reads it to choose the
     * "12" link style, so it must still hold the current item's type when that binder runs.
     */
    String msgType;
    /**
     * With 2, one status update is sent at most three times: the first call plus two retries.
     */
    private static final int AUDIO_STATUS_RETRIES = 2;//语音已听状态失败时的重试次数


    /**
     * Delegates with null data, leaving the item list to the base adapter.
     */
    public ChatAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    /**
     * Each side's animation is built from three drawables through Utils.getFrameAnim. The third
     * drawable doubles as the idle voice icon that the binders reset to.
     */
    public ChatAdapter(Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
        this.context = context;

        //左右语音播放动画初始化
        List<Drawable> leftList = new ArrayList<>();
        leftList.add(this.context.getResources().getDrawable(R.drawable.msg_voice_left_one));
        leftList.add(this.context.getResources().getDrawable(R.drawable.msg_voice_left_two));
        leftList.add(this.context.getResources().getDrawable(R.drawable.msg_voice_left_three));
        leftVoiceAnim = Utils.getFrameAnim(leftList, true, 300);

        List<Drawable> rightList = new ArrayList<>();
        rightList.add(this.context.getResources().getDrawable(R.drawable.msg_voice_right_one));
        rightList.add(this.context.getResources().getDrawable(R.drawable.msg_voice_right_two));
        rightList.add(this.context.getResources().getDrawable(R.drawable.msg_voice_right_three));
        rightVoiceAnim = Utils.getFrameAnim(rightList, true, 300);
    }

    /**
     * 限制开通包月
     */
    private void requestPayWay(String serviceWay, String fromTag) {
        // Sends serviceWay and fromTag with the token header and platform info. The Q&A answer
        // taps call it with "1" and "3" when UserPrefs.isIntercept() is true, just before starting
        // PayMonthFragment.
        OkHttpUtils.post()
                .url("https://api.example:8092/loveapk_english/pay/payWay.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .addParams("serviceWay", serviceWay)
                .addParams("fromTag", fromTag)
                .build().execute(null);
    }


    /**
     * 左边文字
     */
    private void bindLeftTextMessage(RecyclerViewHolder viewHolder, final Message message) {
        // A message with a zero createDate returns before any view of the row is touched.
        if (message == null || message.getCreateDate() == 0) {
            return;
        }
        //获取消息时间，服务器和本地都为时间戳
        long msgTime = message.getCreateDate();
        // The label shows TimeUtils.getLocalTime of the server time and the message time, and only
        // when both are non-zero.
        if (!(msgTime == 0) && !(serverTime == 0)) {
            viewHolder.setText(R.id.chat_msg_lasttime_left, TimeUtils.getLocalTime(serverTime, msgTime));
        }

        final ImageView avatar = (ImageView) viewHolder.getView(R.id.chat_msg_avatar_left);
        ImageLoaderUtil.getInstance().loadImage(context,
                new ImageLoader.Builder()
                        .url(avatarUrl)
                        .transform(new CircleTransform())
                        .imageView(avatar)
                        .build());

        // Opens the sender's detail screen with "0" and "2" as the extra arguments.
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDetailActivity.openUserDetail((Activity) context, message.getUid(), "0", "2");
            }
        });
        String content = message.getContent();
        //复用的条目可能显示过链接消息，先去掉下划线和点击
        ((TextView) viewHolder.getView(R.id.chat_msg_left)).getPaint().setUnderlineText(false);
        viewHolder.getView(R.id.chat_msg_left).setOnClickListener(null);
        //完善信息链接消息
        if ("12".equals(msgType)) {
            TextView tv = (TextView) viewHolder.getView(R.id.chat_msg_left);
            tv.setText(Utils.convertText(content));
            tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, UploadUserInfoActivity.class);
                    context.startActivity(intent);
                }
            });
        } else if (!TextUtils.isEmpty(content)) {
            viewHolder.setText(R.id.chat_msg_left, Utils.convertText(content));
        }
    }


    /**
     * 右边文字
     */
    private void bindRightTextMessage(RecyclerViewHolder viewHolder, final Message message) {
        // Same zero-createDate guard as the left side. Own text rows get a time label and content
        // only, with no avatar or click handling.
        if (message == null || message.getCreateDate() == 0) {
            return;
        }
        //获取消息时间，服务器和本地都为时间戳
        long msgTime = message.getCreateDate();
        if (!(msgTime == 0) && !(serverTime == 0)) {
            LogUtil.e("ChatAdapter", "time" + TimeUtils.getLocalTime(serverTime, msgTime));
            viewHolder.setText(R.id.chat_msg_lasttime_right, TimeUtils.getLocalTime(serverTime, msgTime));
        }


        String content = message.getContent();
        if (!TextUtils.isEmpty(content)) {
            viewHolder.setText(R.id.chat_msg_right, Utils.convertText(content));
        }
    }

    /**
     * 通知服务器语音消息已听，失败时重新请求，最多retries次
     *
     * @param msgId   消息id
     * @param retries 失败时还可重试的次数
     */
    private void updateAudioMsgStatus(final String msgId, final int retries) {
        // Retries by calling itself with retries - 1, so the argument is the number of attempts
        // still left. From AUDIO_STATUS_RETRIES = 2, repeated failures run 2, then 1, then 0 and
        // stop. A failure is onError or a parsed isSucceed of "0".
        OkHttpUtils.post()
                .url("https://api.example:8092/loveapk_english/msg/updateAudioMsgStatus.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .addParams("msgId", msgId)
                .build()
                .execute(new Callback() {
                    // Reads the body as a string and parses it as WriteMsg, returning it as its
                    // BaseModel supertype. An empty body yields null.
                    public BaseModel parseBaseModel(Response response, int i) throws IOException {
                        BaseModel baseBean = null;
                        String string = response.body().string();
                        if (!TextUtils.isEmpty(string)) {
                            baseBean = JSON.parseObject(string, WriteMsg.class);
                        }
                        return baseBean;
                    }

                    // A null model, or any isSucceed other than "0", ends without another request.
                    public void handleModel(BaseModel response, int i) {
                        if (response != null) {
                            String isSucceed = response.getIsSucceed();
                            if (!TextUtils.isEmpty(isSucceed) && "0".equals(isSucceed) && retries > 0) {
                                updateAudioMsgStatus(msgId, retries - 1);
                                return;
                            }
                            return;
                        }
                    }

                    // Transport errors use the same retry budget as a "0" reply.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (retries > 0) {
                            updateAudioMsgStatus(msgId, retries - 1);
                        }
                    }

                    // Receives whatever parseNetworkResponse returned, so the cast holds because
                    // parseBaseModel only returns a BaseModel or null.
                    @Override
                    public void onResponse(Object baseBean, int i) {
                        handleModel((BaseModel) baseBean, i);
                    }

                    @Override
                    public Object parseNetworkResponse(Response response, int i) throws IOException {
                        return parseBaseModel(response, i);
                    }
                });
    }


    /**
     * 左边相对应的语音逻辑
     *
     * @param viewHolder 视图
     * @param message    数据对象
     */
    private void bindLeftVoiceMessage(final RecyclerViewHolder viewHolder, final Message message) {
        // Holds the row's voice state in final locals so the click listener below uses the paths
        // of the message bound at this moment.
        LogUtil.e("ChatAdapter", "chatadapter message 语音问题" + message);
        // Skips messages with a zero createDate, because the audio file name below is derived from
        // that time.
        if (message == null || message.getCreateDate() == 0) {
            return;
        }

        //获取消息时间，服务器和本地都为时间戳
        long msgTime = message.getCreateDate();
        if (!(msgTime == 0) && !(serverTime == 0)) {
            viewHolder.setText(R.id.chat_voice_lasttime_left, TimeUtils.getLocalTime(serverTime, msgTime));
        }


        final ImageView avatar = (ImageView) viewHolder.getView(R.id.chat_voice_avatar_left);

        ImageLoaderUtil.getInstance().loadImage(context,
                new ImageLoader.Builder()
                        .url(avatarUrl)
                        .transform(new CircleTransform())
                        .imageView(avatar)
                        .build());

        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDetailActivity.openUserDetail((Activity) context, message.getUid(), "0", "2");
            }
        });


        // 语音文件保存目录
        final String recordDir = FileUtil.RECORD_DIRECTORY_PATH + File.separator + message.getUid();

        // 根据消息时间生成文件名
        String fileName = FileUtil.createFileNameByDate(TimeUtils.getStringTime(String.valueOf(msgTime))) + ".mp3";

        // The file name comes from the message time through TimeUtils.getStringTime and
        // FileUtil.createFileNameByDate, plus ".mp3". That makes the path under
        // RECORD_DIRECTORY_PATH/uid stable for the same message, so the download started on each
        // bind and the existence check on tap agree.
        final String audioFilePath = recordDir + File.separator + fileName;

        //下载文件
        FileUtil.downloadFile(message.getAudioUrl(), recordDir, fileName);


        // The duration is shown followed by two apostrophes, so "5" displays as 5''.
        String audioTime = message.getAudioTime();
        if (!TextUtils.isEmpty(audioTime)) {
            viewHolder.setText(R.id.chat_voice_left_tv, audioTime + "''");
        }

        //是否未读
        final ImageView unreadIcon = (ImageView) viewHolder.getView(R.id.chat_voice_left_unread);
        // Only "0" counts as unread; null, empty or any other status hides the dot.
        String recevStatus = message.getRecevStatus();
        if (!TextUtils.isEmpty(recevStatus) && "0".equals(recevStatus)) {
            unreadIcon.setVisibility(View.VISIBLE);//未读小红点
        } else {
            unreadIcon.setVisibility(View.GONE);//已读
        }

        // Reset to the idle frame on every bind, because a recycled row may still show a running
        // animation.
        final ImageView voiceIcon = (ImageView) viewHolder.getView(R.id.chat_voice_left_iv);
        voiceIcon.setImageResource(R.drawable.msg_voice_left_three);
        viewHolder.getView(R.id.chat_voice_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The message is marked "1" in memory before the server call, so a second tap
                // never resends the update, even if the request fails.
                String status = message.getRecevStatus();
                if (!TextUtils.isEmpty(status) && "0".equals(status)) {
                    message.setRecevStatus("1");
                    unreadIcon.setVisibility(View.GONE);
                    updateAudioMsgStatus(message.getId(), AUDIO_STATUS_RETRIES);
                }

                // 判读是否在播放
                if (RecordUtil.getInstance().isPlaying()) {
                    RecordUtil.getInstance().stop();
                    if (leftVoiceAnim.isRunning()) {
                        leftVoiceAnim.stop();
                    }
                    if (rightVoiceAnim.isRunning()) {
                        rightVoiceAnim.stop();
                    }
                }

                // Plays only once the download has produced the file; otherwise a not_exist toast
                // is shown.
                if (new File(audioFilePath).exists()) {
                    if (!leftVoiceAnim.isRunning()) {
                        voiceIcon.setImageDrawable(leftVoiceAnim);
                        leftVoiceAnim.start();
                    }

                    // Both callbacks put the idle third frame back, whether playback ended or was
                    // paused.
                    RecordUtil.getInstance().toggle(audioFilePath, new RecordUtil.OnPlayerListener() {
                        @Override
                        public void onCompleted() {
                            if (leftVoiceAnim.isRunning()) {
                                leftVoiceAnim.stop();
                                voiceIcon.setImageResource(R.drawable.msg_voice_left_three);
                            }
                        }

                        @Override
                        public void onPaused() {
                            if (leftVoiceAnim.isRunning()) {
                                leftVoiceAnim.stop();
                                voiceIcon.setImageResource(R.drawable.msg_voice_left_three);
                            }
                        }
                    });
                } else {
                    ToastUtil.showShortToast(context, context.getResources().getString(R.string.not_exist));
                }

            }
        });

    }

    /**
     * 右边相对应的语音逻辑
     *
     * @param viewHolder 视图
     * @param message    数据对象
     */

    private void bindRightVoiceMessage(final RecyclerViewHolder viewHolder, final Message message) {
        // Same createDate guard as the left side. Own voice rows have no avatar and no unread
        // marker.
        if (message.getCreateDate() == 0) {
            return;
        }
        //获取消息时间，服务器和本地都为时间戳
        long msgTime = message.getCreateDate();
        if (!(msgTime == 0) && !(serverTime == 0)) {
            viewHolder.setText(R.id.chat_voice_lasttime_right, TimeUtils.getLocalTime(serverTime, msgTime));
        }

        // 语音文件保存目录
        final String recordDir = FileUtil.RECORD_DIRECTORY_PATH + File.separator + message.getUid();
        LogUtil.e("ChatAdapter", "我方语音地址" + recordDir);

        // 根据消息时间生成文件名
        String fileName = FileUtil.createFileNameByDate(TimeUtils.getStringTime(String.valueOf(msgTime))) + ".mp3";

        // Built the same way as on the left, from the message's uid and time, so each message maps
        // to one local file.
        final String audioFilePath = recordDir + File.separator + fileName;

        //下载文件
        FileUtil.downloadFile(message.getAudioUrl(), recordDir, fileName);


        String audioTime = message.getAudioTime();
        if (!TextUtils.isEmpty(audioTime)) {
            viewHolder.setText(R.id.chat_voice_right_tv, audioTime + "''");
        }

        // Restores the idle frame, since the recycled row may have been animating.
        final ImageView voiceIcon = (ImageView) viewHolder.getView(R.id.chat_voice_right_iv);
        voiceIcon.setImageResource(R.drawable.msg_voice_right_three);
        viewHolder.getView(R.id.chat_voice_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 判读是否在播放
                if (RecordUtil.getInstance().isPlaying()) {
                    RecordUtil.getInstance().stop();

                    if (leftVoiceAnim.isRunning()) {
                        leftVoiceAnim.stop();
                    }
                    if (rightVoiceAnim.isRunning()) {
                        rightVoiceAnim.stop();
                    }
                }

                // Without the downloaded file, only the not_exist toast is shown.
                if (new File(audioFilePath).exists()) {
                    if (!rightVoiceAnim.isRunning()) {
                        voiceIcon.setImageDrawable(rightVoiceAnim);
                        rightVoiceAnim.start();
                    }
                    RecordUtil.getInstance().toggle(audioFilePath, new RecordUtil.OnPlayerListener() {
                        @Override
                        public void onCompleted() {
                            if (rightVoiceAnim.isRunning()) {
                                rightVoiceAnim.stop();
                                voiceIcon.setImageResource(R.drawable.msg_voice_right_three);
                            }
                        }

                        @Override
                        public void onPaused() {
                            if (rightVoiceAnim.isRunning()) {
                                rightVoiceAnim.stop();
                                voiceIcon.setImageResource(R.drawable.msg_voice_right_three);
                            }
                        }
                    });
                } else {
                    ToastUtil.showShortToast(context, context.getResources().getString(R.string.not_exist));
                }

            }
        });
    }


    /**
     * 决定指定条目应使用哪个类型的布局
     */
    protected int resolveViewType(int position, Message message) {
        // Types "3", "4" and "12" map to 1, "7" maps to 2 and "8" maps to 3, with the sign
        // positive for the current user's messages and negative otherwise. An empty uid, an empty
        // msgType or an unknown type gives 0, which getItemLayoutResId turns into resId 0. For
        // example, uid equal to UserPrefs.getUid() with msgType "7" gives 2, which selects
        // item_chat_voice_right.
        LogUtil.e("ChatAdapter", "聊天 message" + message);
        String uid = message.getUid();
        if (TextUtils.isEmpty(uid)) {
            return 0;
        }
        //记录对方ID
        if (!uid.equals(UserPrefs.getUid())) {
            otherUid = uid;
        }
        String msgType = message.getMsgType();
        if (uid.equals(UserPrefs.getUid())) {
            if (TextUtils.isEmpty(msgType)) {
                return 0;
            } else if ("4".equals(msgType) || "3".equals(msgType) || "12".equals(msgType)) {
                return 1;
            } else if ("7".equals(msgType)) {
                return 2;//右边音频
            } else if ("8".equals(msgType)) {
                return 3;//Qa
            }
        } else {
            if (TextUtils.isEmpty(msgType)) {
                return 0;
            } else if ("4".equals(msgType) || "3".equals(msgType) || "12".equals(msgType)) {
                return -1;
            } else if ("7".equals(msgType)) {
                return -2;//左边音频
            } else if ("8".equals(msgType)) {
                return -3;//左边Qa
            }
        }

        return 0;
    }

    /**
     * 在ViewHolder对应的布局中配置数据
     *
     * @param position  列表中条目的位置
     * @param viewHolder    被重复使用的ViewHolder
     * @param message item对应的数据对象
     */
    protected void bindItem(int position, RecyclerViewHolder viewHolder, Message message) {
        // The dispatch below mirrors resolveViewType, so each binder runs against the layout
        // inflated for the same type.
        LogUtil.e("ChatAdapter", viewHolder + "viewHolder");
        LogUtil.e("ChatAdapter", message + "bean");
        if (message == null) {
            return;
        }
        String uid = message.getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // Stored in the field rather than a local because bindLeftTextMessage reads it.
        msgType = message.getMsgType();
        if (uid.equals(UserPrefs.getUid())) {
            if (TextUtils.isEmpty(msgType)) {

            } else if ("4".equals(msgType) || "3".equals(msgType) || "12".equals(msgType)) {
                //右边文字
                bindRightTextMessage(viewHolder, message);
            } else if ("7".equals(msgType)) {
                //右边音频
                bindRightVoiceMessage(viewHolder, message);
            } else if ("8".equals(msgType)) {
                //Qa问答
                bindQaMessage(viewHolder, message);
            }
        } else {
            // Both sides of type "8" go to bindQaMessage, which uses a single layout. An empty
            // msgType binds nothing.
            if (TextUtils.isEmpty(msgType)) {

            } else if ("4".equals(msgType) || "3".equals(msgType) || "12".equals(msgType)) {
                //左边文字
                bindLeftTextMessage(viewHolder, message);
            } else if ("7".equals(msgType)) {
                //左边音频
                bindLeftVoiceMessage(viewHolder, message);
            } else if ("8".equals(msgType)) {
                //Qa问答
                bindQaMessage(viewHolder, message);
            }
        }
    }


    // 设置服务器当前时间戳，用于与消息时间做比较
    public void setServerTime(long time) {
        // Call before or while showing the list; until it is non-zero, no message time labels are
        // filled.
        serverTime = time;
    }


    /**
     * Shared by both senders through item_chat_qa, with the time, avatar and content always shown
     * in the left-hand views.
     */
    public void bindQaMessage(final RecyclerViewHolder viewHolder, final Message message) {


        if (message == null) {
            return;
        }

        /** 对方发出的轻信时间显示*/
        if (!(message.getCreateDate() == 0)) {
            long msgTime = message.getCreateDate();
            LogUtil.e("ChatAdapter", "时间qa msgTime" + msgTime);
            LogUtil.e("ChatAdapter", "时间qa mchatServerSystemTime" + serverTime);
            TextView tv_msg_time = (TextView) viewHolder.getView(R.id.chat_msg_time_left);
            // The label is hidden rather than left stale when the server time is still unknown.
            if (msgTime != 0 && serverTime != 0) {

                tv_msg_time.setText(TimeUtils.getLocalTime(serverTime, msgTime));
                tv_msg_time.setVisibility(View.VISIBLE);
            } else {
                tv_msg_time.setVisibility(View.GONE);
            }
        }

        final ImageView avatar = (ImageView) viewHolder.getView(R.id.chat_msg_avatar_left);
        ImageLoaderUtil.getInstance().loadImage(context,
                new ImageLoader.Builder()
                        .url(avatarUrl)
                        .transform(new CircleTransform())
                        .imageView(avatar)
                        .build());

        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the text and voice rows, this passes null as the second argument.
                UserDetailActivity.openUserDetail((Activity) context, message.getUid(), null, "2");
            }
        });

        String content = message.getContent();
        if (!TextUtils.isEmpty(content)) {
            viewHolder.setText(R.id.chat_msg_left, Utils.convertText(content));
        }
        //复用的条目可能显示过更多答案，先全部隐藏
        viewHolder.getView(R.id.qa_answer1).setVisibility(View.GONE);
        viewHolder.getView(R.id.qa_answer2).setVisibility(View.GONE);
        viewHolder.getView(R.id.qa_answer3).setVisibility(View.GONE);
        viewHolder.getView(R.id.qa_answer4).setVisibility(View.GONE);
        // Answers fill slots by index, so a list of size 2 fills slots 1 and 2, while slots 3 and
        // 4 stay hidden from the reset above.
        if (message.getQaQuestion() != null && (message.getQaQuestion().getListQaAnswer() != null) && message.getQaQuestion().getListQaAnswer().size() > 0) {
            String answer1 = message.getQaQuestion().getListQaAnswer().get(0).getContent();
            TextView qa_answer1 = (TextView) viewHolder.getView(R.id.qa_answer1);
            // An answer with empty content is hidden, but its click listener is still attached.
            if (!TextUtils.isEmpty(answer1)) {
                qa_answer1.setText(Utils.convertText(answer1));
                qa_answer1.setVisibility(View.VISIBLE);
            } else {
                qa_answer1.setVisibility(View.GONE);
            }

            // When UserPrefs.isIntercept() is true, the tap calls requestPayWay and starts
            // PayMonthFragment instead of answering. Otherwise it sends the answer's id if that id
            // is non-null.
            qa_answer1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserPrefs.isIntercept()) {
                        requestPayWay("1", "3");
                        Intent intent = new Intent(context, PayMonthFragment.class);
                        context.startActivity(intent);
                    } else {
                        // The list is read again at tap time, so the id comes from the message's
                        // current Q&A data.
                        String answerId = message.getQaQuestion().getListQaAnswer().get(0).getId();
                        if (answerId != null) {
                            // 发送所选答案
                            sendQaAnswerMsg(message.getQaQuestion().getListQaAnswer().get(0).getId());
                        }
                    }
                }
            });
        }

        if (message.getQaQuestion() != null && (message.getQaQuestion().getListQaAnswer() != null) && message.getQaQuestion().getListQaAnswer().size() > 1) {
            String answer2 = message.getQaQuestion().getListQaAnswer().get(1).getContent();
            TextView qa_answer2 = (TextView) viewHolder.getView(R.id.qa_answer2);
            if (!TextUtils.isEmpty(answer2)) {
                qa_answer2.setText(Utils.convertText(answer2));
                qa_answer2.setVisibility(View.VISIBLE);
            } else {
                qa_answer2.setVisibility(View.GONE);
            }

            // Same tap rule as the first slot, for index 1.
            qa_answer2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserPrefs.isIntercept()) {
                        requestPayWay("1", "3");
                        Intent intent = new Intent(context, PayMonthFragment.class);
                        context.startActivity(intent);
                    } else {
                        String answerId = message.getQaQuestion().getListQaAnswer().get(1).getId();
                        if (answerId != null) {
                            // 发送所选答案
                            sendQaAnswerMsg(message.getQaQuestion().getListQaAnswer().get(1).getId());
                        }
                    }
                }
            });
        }

        if (message.getQaQuestion() != null && (message.getQaQuestion().getListQaAnswer() != null) && message.getQaQuestion().getListQaAnswer().size() > 2) {
            String answer3 = message.getQaQuestion().getListQaAnswer().get(2).getContent();
            TextView qa_answer3 = (TextView) viewHolder.getView(R.id.qa_answer3);
            if (!TextUtils.isEmpty(answer3)) {
                qa_answer3.setText(Utils.convertText(answer3));
                qa_answer3.setVisibility(View.VISIBLE);
            } else {
                qa_answer3.setVisibility(View.GONE);
            }

            // Same tap rule, for index 2.
            qa_answer3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserPrefs.isIntercept()) {
                        requestPayWay("1", "3");
                        Intent intent = new Intent(context, PayMonthFragment.class);
                        context.startActivity(intent);
                    } else {
                        String answerId = message.getQaQuestion().getListQaAnswer().get(2).getId();
                        if (answerId != null) {
                            // 发送所选答案
                            sendQaAnswerMsg(message.getQaQuestion().getListQaAnswer().get(2).getId());
                        }
                    }
                }
            });
        }

        if (message.getQaQuestion() != null && (message.getQaQuestion().getListQaAnswer() != null) && message.getQaQuestion().getListQaAnswer().size() > 3) {
            String answer4 = message.getQaQuestion().getListQaAnswer().get(3).getContent();
            TextView qa_answer4 = (TextView) viewHolder.getView(R.id.qa_answer4);
            if (!TextUtils.isEmpty(answer4)) {
                qa_answer4.setText(Utils.convertText(answer4));
                qa_answer4.setVisibility(View.VISIBLE);
            } else {
                qa_answer4.setVisibility(View.GONE);
            }

            // Same tap rule, for index 3.
            qa_answer4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserPrefs.isIntercept()) {
                        requestPayWay("1", "3");
                        Intent intent = new Intent(context, PayMonthFragment.class);
                        context.startActivity(intent);
                    } else {
                        String answerId = message.getQaQuestion().getListQaAnswer().get(3).getId();
                        if (answerId != null) {
                            // 发送所选答案
                            sendQaAnswerMsg(message.getQaQuestion().getListQaAnswer().get(3).getId());
                        }
                    }
                }
            });
        }

    }

    public void setAvatarUrl(String url) {
        this.avatarUrl = url;
    }

    /**
     * Posts the chosen answer id to otherUid with writeMsgType "1". An isSucceed of "1" posts a
     * MessageEvent on the default EventBus. Any other status, an empty body or a network error
     * shows the send_fail toast.
     */
    public void sendQaAnswerMsg(String id) {
        OkHttpUtils.post()
                .url("https://api.example:8092/loveapk_english/msg/writeMsg.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .addParams("uid", otherUid)
                .addParams("writeMsgType", "1")
                .addParams("qaAnswerId", id)
                .build()
                .execute(new Callback() {
                    // An empty body returns null, which handleResult treats as a failure.
                    public WriteMsg parseWriteMsg(Response response, int i) throws IOException {
                        WriteMsg writeMsg = null;
                        String string = response.body().string();
                        if (!TextUtils.isEmpty(string)) {
                            writeMsg = JSON.parseObject(string, WriteMsg.class);
                        }
                        return writeMsg;
                    }

                    public void handleResult(WriteMsg result, int id) {
                        if (result != null) {
                            String isSucceed = result.getIsSucceed();
                            // 1:成功
                            if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                                EventBus.getDefault().post(new MessageEvent());
                            } else {
                                ToastUtil.showShortToast(context, context.getString(R.string.send_fail));
                            }
                        } else {
                            ToastUtil.showShortToast(context, context.getString(R.string.send_fail));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast(context, context.getString(R.string.send_fail));
                    }

                    @Override
                    public void onResponse(Object result, int id) {
                        handleResult((WriteMsg) result, id);
                    }

                    @Override
                    public Object parseNetworkResponse(Response response, int i) throws IOException {
                        return parseWriteMsg(response, i);
                    }
                });
    }

    @Override
    protected void convert(int position, RecyclerViewHolder holder, Object item) {
        // Items are cast to Message, so the list must hold only Message objects.
        bindItem(position, holder, (Message) item);
    }

    @Override
    protected int getItemLayoutResId(int viewType) {
        // 3 and -3 share the Q&A layout, and any unmapped type, 0 included, returns 0.
        int resId = 0;
        switch (viewType) {
            case -1:
                resId = R.layout.item_chat_msg_left;//对方发的文本消息
                break;
            case 1:
                resId = R.layout.item_chat_msg_right;//自己发的文本消息
                break;
            case -2:
                resId = R.layout.item_chat_voice_left;//对方发的语音消息
                break;
            case 2:
                resId = R.layout.item_chat_voice_right;//自己发的语音消息
                break;
            case -3:
            case 3:
                resId = R.layout.item_chat_qa;//Qa问题
                break;
        }
        return resId;
    }

    @Override
    protected int getItemViewType(int position, Object item) {
        // Delegates to resolveViewType, which also records otherUid as a side effect.
        return resolveViewType(position, (Message) item);
    }
}
