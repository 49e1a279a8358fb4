/*
 * Shows the screen after a successful match: both users' circular avatars, a tip naming the other
 * user, and two buttons. start passes the matched User as a Parcelable extra. initViews reads it
 * back and fills otherUserId, otherAvatarUrl and otherNickName, and the chat listener set in
 * initData hands those three fields to ChatActivity when clicked. A field stays null when the
 * extra, its UserBase or its Image is missing, and the chat button then passes that null on.
 */
package com.alterel.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alterel.app.BaseActivity;
import com.alterel.entity.Image;
import com.alterel.entity.User;
import com.alterel.entity.UserBase;
import com.alterel.prefs.UserPrefs;
import com.alterel.utils.Utils;
import com.amorIn.online.R;

import imageloader.CircleTransform;
import imageloader.ImageLoader;
import imageloader.ImageLoaderUtil;

/**
 * 做matching 成功的界面
 */
public class MatchActivity extends BaseActivity {

    @BindView(R.id.match_my_avatar)
    ImageView mIvMyAvatar;
    @BindView(R.id.match_other_avatar)
    ImageView mIvOtherAvatar;
    @BindView(R.id.match_content)
    TextView mTvContent;
    @BindView(R.id.match_chat)
    Button mBtnChat;
    @BindView(R.id.match_continue)
    Button mBtnContinue;

    private User user;
    private String otherNickName, otherAvatarUrl, otherUserId;

    /**
     * The key must match the one initViews reads back; if they differ, only the user's own avatar
     * is shown.
     */
    public static void start(Activity activity, User user) {
        Utils.gotoActivity(activity, MatchActivity.class, false, "intent_key_matchUser", user);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match;
    }

    @Override
    protected void initViews() {
        //获取自己的头像
        ImageLoaderUtil.getInstance().loadImage(this, new ImageLoader.Builder()
                .url(UserPrefs.getHeadUrlC())
                .placeHolder(R.drawable.placeholder_circle)
                .transform(new CircleTransform())
                .imageView(mIvMyAvatar)
                .build());

        //获取对方头像
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves user null, which skips all of the other user's views and
            // fields below.
            user = intent.getParcelableExtra("intent_key_matchUser");
            if (user != null) {
                UserBase userBase = user.getUserBaseEnglish();

                if ( userBase!= null) {
                    otherUserId = userBase.getId();
                    Image image = userBase.getImage();
                    if (image != null) {
                        // Without an Image, otherAvatarUrl stays null, but the load below still
                        // runs with that null url.
                        otherAvatarUrl = image.getThumbnailUrl();
                    }
                    ImageLoaderUtil.getInstance().loadImage(this, new ImageLoader.Builder()
                            .url(otherAvatarUrl)
                            .placeHolder(R.drawable.placeholder_circle)
                            .transform(new CircleTransform())
                            .imageView(mIvOtherAvatar)
                            .build());

                    otherNickName = userBase.getNickName();
                    // A null or empty nickname leaves mTvContent's text untouched; a nickname such
                    // as "Ann" is formatted into match_success_tip.
                    if (!TextUtils.isEmpty(otherNickName)) {
                        mTvContent.setText(getString(R.string.match_success_tip, otherNickName));
                    }
                }
            }
        }
    }

    @Override
    protected void initData() {
        mBtnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivity.start(MatchActivity.this, otherUserId, otherNickName, otherAvatarUrl, null);
                // Finishing after starting the chat takes this screen off the back stack, so going
                // back from the chat does not return here.
                finish();
            }
        });

        mBtnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue only closes this screen and starts nothing.
                finish();
            }
        });
    }
}
