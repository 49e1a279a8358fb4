/*
 * Shows another user's profile: a swipeable photo pager with a dot indicator, name, age, place,
 * monologue, star sign, job and hobby tags, plus like, dislike and report actions. Launch extras
 * supply the user id, record flag and source tag; the tag decides which buttons show and whether
 * closing uses a transition, posts a like or dislike event, or just finishes. loadUserDetail is
 * called only from the refresh listener; its callback parses the JSON reply, stores the user and
 * then fills the pager and the info views. The stored user is the state shared by the display and
 * report methods.
 */
package com.alterel.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alterel.animation.CubeTransformer;
import com.alterel.app.BaseTitleBarActivity;
import com.alterel.dialog.ReportDialog;
import com.alterel.entity.Image;
import com.alterel.entity.User;
import com.alterel.entity.UserBase;
import com.alterel.entity.UserDetail;
import com.alterel.event.DislikeEvent;
import com.alterel.event.LikeEvent;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.utils.DensityUtil;
import com.alterel.utils.LogUtil;
import com.alterel.utils.ParamsUtils;
import com.alterel.utils.Utils;
import com.alterel.widget.AutoSwipeRefreshLayout;
import com.alterel.widget.CollapsingTextView;
import com.alterel.widget.FlowLayout;
import com.amorIn.online.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import imageloader.ImageLoader;
import imageloader.ImageLoaderUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The BindView fields are assigned by the matching ViewBinder by resource id and are null before
 * binding runs.
 */
public class UserDetailActivity extends BaseTitleBarActivity {
    @BindView(R.id.userDetail_swipeRefresh)
    AutoSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.userDetail_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.userDetail_indicator)
    LinearLayout mLlIndicator;
    @BindView(R.id.userDetail_nickname)
    TextView mTvNickname;
    @BindView(R.id.userDetail_age)
    TextView mTvAge;
    @BindView(R.id.userDetail_distance)
    TextView mTvDistance;
    @BindView(R.id.userDetail_dislike)
    ImageView mIvDislike;
    @BindView(R.id.userDetail_like)
    ImageView mIvLike;
    @BindView(R.id.userDetail_constellation)
    TextView mTvConstellation;
    @BindView(R.id.userDetail_job)
    TextView mTvJob;
    @BindView(R.id.userDetail_location)
    TextView mTvLocation;
    @BindView(R.id.userDetail_monologue_container)
    RelativeLayout mRlMonologueContainer;
    @BindView(R.id.userDetail_monologue)
    CollapsingTextView mTvMonologue;
    @BindView(R.id.userDetail_tv_hobby)
    TextView mTvHobbyTitle;
    @BindView(R.id.userDetail_hobby_container)
    RelativeLayout mRlHobbyContainer;
    @BindView(R.id.userDetail_hobby_list)
    FlowLayout mFlHobbyList;

    /**
     * Sent to the server as "uid" and checked for non-empty text before the report dialog opens.
     */
    private String uId;
    /**
     * openUserDetail stores "0" here when the caller passes an empty value.
     */
    private String isRecord;
    /**
     * Null until a reply with isSucceed "1" arrives; read by showImages, showUserInfo and
     * reportUser.
     */
    private User user;
    /**
     * "1" and "4" show the distance and like/dislike buttons; "1" also makes back and photo taps
     * close with a transition, and "4" makes like/dislike simply finish.
     */
    private String sourceTag;
    /**
     * Created once in initViews and refilled by showImages on each successful load.
     */
    private ImagePagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_detail;
    }

    @Override
    protected void showIcon(final ImageView icon) {
        super.showIcon(icon);
        icon.setImageResource(R.drawable.icon_menu_more);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReportPopup(icon);
            }
        });
    }

    @Override
    protected void initViews() {
        // With no intent, the id, flag and tag stay null and the distance and buttons keep the
        // visibility they have in the layout.
        Intent intent = getIntent();
        if (intent != null) {
            uId = intent.getStringExtra("intent_key_uId");
            isRecord = intent.getStringExtra("intent_key_isRecord");
            sourceTag = intent.getStringExtra("intent_key_sourceTag");
            // Tags "1" and "4" behave the same here; the distance is shown only when the extra is
            // non-empty, otherwise it keeps its layout visibility.
            if (!TextUtils.isEmpty(sourceTag) && sourceTag.equals("1")) {
                String distance = intent.getStringExtra("intent_key_distance");
                if (!TextUtils.isEmpty(distance)) {
                    mTvDistance.setText(distance);
                    mTvDistance.setVisibility(View.VISIBLE);
                }
                mIvDislike.setVisibility(View.VISIBLE);
                mIvLike.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(sourceTag) && sourceTag.equals("4")) {
                String distance = intent.getStringExtra("intent_key_distance");
                if (!TextUtils.isEmpty(distance)) {
                    mTvDistance.setText(distance);
                    mTvDistance.setVisibility(View.VISIBLE);
                }
                mIvDislike.setVisibility(View.VISIBLE);
                mIvLike.setVisibility(View.VISIBLE);
            } else {
                mTvDistance.setVisibility(View.GONE);
                mIvDislike.setVisibility(View.GONE);
                mIvLike.setVisibility(View.GONE);
            }
        }
        // The CubeTransformer animates page swipes; false keeps the normal drawing order of the
        // pages.
        mViewPager.setPageTransformer(false, new CubeTransformer());
        adapter = new ImagePagerAdapter();
        mViewPager.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Pulling down to refresh is the only path that loads or reloads the profile.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUserDetail();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Marks the dot at the selected index and clears the others; for example, with
                // three photos and position 2 only the third dot is selected. With one photo the
                // indicator gets no dots from initIndicator, so this loop finds nothing to change.
                for (int i = 0; i < mLlIndicator.getChildCount(); i++) {
                    ImageView imageView = (ImageView) mLlIndicator.getChildAt(i);
                    if (i == position) {
                        imageView.setImageResource(R.drawable.dot_selected);
                    } else {
                        imageView.setImageResource(R.drawable.dot_unselected);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Relies on sourceTag having been read in initViews. For tag "4" both buttons only close
        // the screen and post no event.
        if (!TextUtils.isEmpty(sourceTag) && sourceTag.equals("4")) {
            mIvDislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mIvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            // Closes the screen first, then posts DislikeEvent 300 ms later, so the event reaches
            // its subscribers after the closing transition has started.
            mIvDislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 结束当前界面
                    finishWithTransition();
                    // 延迟一段时间后发送dislike事件
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new DislikeEvent());
                        }
                    }, 300);
                }
            });
            // Same order as dislike: close first, then post LikeEvent after 300 ms.
            mIvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 结束当前界面
                    finishWithTransition();
                    // 延迟一段时间后发送like事件
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new LikeEvent());
                        }
                    }, 300);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Only tag "1" gets the transition finish; other tags use the default back handling.
        if (!TextUtils.isEmpty(sourceTag) && sourceTag.equals("1")) {
            finishWithTransition();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each page is a ready-made ImageView from showImages. instantiateItem adds that view and
     * returns it as the page key, which is why isViewFromObject compares by identity and
     * destroyItem removes the view by position.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private List<ImageView> images = new ArrayList<>();

        /**
         * A null or empty list is ignored, so the previous photos stay on screen.
         */
        public void setImages(List<ImageView> images) {
            if (!Utils.isListEmpty(images)) {
                this.images = images;
                notifyDataSetChanged();
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(images.get(position));
        }

        @Override
        public int getCount() {
            // Guards against a null list, reporting zero pages.
            return images == null ? 0 : images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = images.get(position);
            // Tapping any photo closes the screen, using the transition only for tag "1".
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(sourceTag) && sourceTag.equals("1")) {
                        finishWithTransition();
                    } else {
                        finish();
                    }
                }
            });
            // The view is inserted at index 0 and fills the pager in both directions.
            container.addView(imageView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * ActivityCompat runs the exit transition where the platform supports it and plain finish
     * otherwise.
     */
    private void finishWithTransition() {
        ActivityCompat.finishAfterTransition(this);
    }

    /**
     * 延迟停止刷新
     *
     * @param seconds 停顿的秒数
     */
    private void stopRefreshDelayed(int seconds) {
        // The delay is seconds times 1000 ms, so 3 gives 3000 ms. The spinner is stopped only if
        // the layout still exists and is still refreshing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, seconds * 1000);
    }

    /**
     * Sends the stored token as a header and empty strings for any missing id, flag or tag; the
     * reply goes to UserDetailCallback.
     */
    private void loadUserDetail() {
        // 加载用户的详细资料
        OkHttpUtils.post().url("https://server.example:8092/loveapk_english/space/userInfo.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .addParams("uid", TextUtils.isEmpty(uId) ? "" : uId)
                .addParams("isRecord", TextUtils.isEmpty(isRecord) ? "" : isRecord)
                .addParams("sourceTag", TextUtils.isEmpty(sourceTag) ? "" : sourceTag)
                .build().execute(new UserDetailCallback());
    }

    private class UserDetailCallback extends Callback<UserDetail> {

        @Override
        public UserDetail parseNetworkResponse(Response response, int id) throws IOException {
            // An empty body gives null, which onResponse treats as no data.
            String bodyText = response.body().string();
            if (!TextUtils.isEmpty(bodyText)) {
                return JSON.parseObject(bodyText, UserDetail.class);
            }
            return null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // On failure nothing on screen changes; the spinner keeps turning for 3 seconds before
            // it stops.
            stopRefreshDelayed(3);
        }

        @Override
        public void onResponse(UserDetail response, int id) {
            // Only a reply whose isSucceed is "1" replaces the user and redraws the screen; in
            // every case the spinner stops after 1 second.
            if (response != null) {
                LogUtil.e("XYZ", "UserDetail response" + response);
                String succeed = response.getIsSucceed();
                if (!TextUtils.isEmpty(succeed) && "1".equals(succeed)) {
                    user = response.getUserEnglish();
                    showImages();
                    showUserInfo();// 显示用户信息
                }
            }
            stopRefreshDelayed(1);
        }
    }

    /**
     * 显示用户的图片信息
     */
    private void showImages() {
        // Does nothing before a user has loaded.
        if (user == null) {
            return;
        }
        List<Image> images = user.getListImage();
        // Dots are built from the same count as the pages so that dot index and page index line
        // up.
        int imageCount = images.size();
        initIndicator(imageCount);// 初始化指示点
        List<ImageView> imageViews = new ArrayList<>();
        for (int i = 0; i < imageCount; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Image image = images.get(i);
            // A null Image entry still gets a page, and the loader is given an empty URL for it.
            String imageUrl = "";
            if (image != null) {
                imageUrl = image.getImageUrl();
            }
            ImageLoaderUtil.getInstance().loadImage(this, new ImageLoader.Builder()
                    .url(imageUrl).imageView(imageView).build());
            imageViews.add(imageView);
        }
        adapter.setImages(imageViews);
    }

    private void initIndicator(int count) {
        // Dots are drawn only for two or more photos; old dots are removed first so a reload does
        // not double them. Each dot is 18 dp square with 5 dp padding.
        if (count > 1) {
            if (mLlIndicator.getChildCount() > 0) {
                mLlIndicator.removeAllViews();
            }
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(this);
                // The first dot starts out selected to match the first page.
                if (i == 0) {
                    imageView.setImageResource(R.drawable.dot_selected);
                } else {
                    imageView.setImageResource(R.drawable.dot_unselected);
                }
                int size = DensityUtil.dip2px(this, 18);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                int padding = DensityUtil.dip2px(this, 5);
                imageView.setPadding(padding, padding, padding, padding);
                mLlIndicator.addView(imageView);
            }
        }
    }

    /**
     * 显示用户信息
     */
    private void showUserInfo() {
        // Does nothing before a user has loaded; without base info, only the sign, job and hobby
        // sections are filled.
        if (user == null) {
            return;
        }
        UserBase userBase = user.getUserBaseEnglish();
        if (userBase != null) {
            String nickname = userBase.getNickName();
            // Title and name are set only when the converted nickname is non-empty, so otherwise
            // they keep earlier text.
            nickname = Utils.convertText(nickname);
            if (!TextUtils.isEmpty(nickname)) {
                showTitle(nickname);// 在标题上显示用户的昵称
                mTvNickname.setText(nickname);
            }
            int age = userBase.getAge();
            // Ages under 18 are shown as 18, so 16 becomes "18".
            if (age < 18) {
                age = 18;
            }
            mTvAge.setText(String.valueOf(age));
            String location = userBase.getArea().getProvinceName();
            if (!TextUtils.isEmpty(location)) {
                LogUtil.e("XYZ", "UserDetail location" + location);
                mTvLocation.setText(location);
                mTvLocation.setVisibility(View.VISIBLE);
            } else {
                mTvLocation.setVisibility(View.GONE);
            }
            // The whole monologue section hides when the converted text is empty.
            String monologue = userBase.getMonologue();
            monologue = Utils.convertText(monologue);
            if (!TextUtils.isEmpty(monologue)) {
                mTvMonologue.setText(monologue);
                mRlMonologueContainer.setVisibility(View.VISIBLE);
            } else {
                mRlMonologueContainer.setVisibility(View.GONE);
            }
        }
        // The sign number becomes a string key, so sign 3 looks up "3"; a missing key hides the
        // field.
        Map<String, String> constellations = ParamsUtils.getConstellationMap();
        int sign = user.getSign();
        String constellation = constellations.get(String.valueOf(sign));
        if (!TextUtils.isEmpty(constellation)) {
            mTvConstellation.setText(constellation);
            mTvConstellation.setVisibility(View.VISIBLE);
        } else {
            mTvConstellation.setVisibility(View.GONE);
        }
        // The occupation uses the same lookup: the number as a string key, and the field hides
        // when no entry matches.
        Map<String, String> works = ParamsUtils.getWorkMap();
        int occupation = user.getOccupation();
        String work = works.get(String.valueOf(occupation));
        if (!TextUtils.isEmpty(work)) {
            mTvJob.setText(work);
            mTvJob.setVisibility(View.VISIBLE);
        } else {
            mTvJob.setVisibility(View.GONE);
        }
        // Hobbies arrive as one string of codes joined by "|"; an empty string hides the section.
        String hobby = user.getListHobby();// 显示兴趣爱好
        if (!TextUtils.isEmpty(hobby)) {
            mTvHobbyTitle.setVisibility(View.VISIBLE);
            mRlHobbyContainer.setVisibility(View.VISIBLE);
            // Old tags are cleared so a refresh does not add them twice.
            if (mFlHobbyList.getChildCount() > 0) {
                mFlHobbyList.removeAllViews();
            }
            // The bar is escaped because split takes a regular expression. For example, "2|5|9"
            // gives three codes, and each becomes a tag only if the interest map has text for it.
            String[] hobbyArr = hobby.split("\\|");
            for (int i = 0, len = hobbyArr.length; i < len; i++) {
                // 最多显示10个兴趣
                if (i >= 10) {
                    return;
                }
                String hb = hobbyArr[i];
                LogUtil.e("XYZ", "UserDetail hobby 数据" + hb);
                if (!TextUtils.isEmpty(hb)) {
                    Map<String, String> interests = ParamsUtils.getInterestMap();
                    String interest = interests.get(hb);
                    if (!TextUtils.isEmpty(interest)) {
                        TextView tvHobby = new TextView(this);
                        tvHobby.setGravity(Gravity.CENTER);
                        tvHobby.setTextColor(getResources().getColor(R.color.hobby_text_color));
                        tvHobby.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        tvHobby.setBackgroundResource(R.drawable.shape_round_rectangle_yellow_bg);
                        int hobby_paddingH = DensityUtil.dip2px(this, 15);
                        int hobby_paddingV = DensityUtil.dip2px(this, 8);
                        int hobby_margin = DensityUtil.dip2px(this, 10);
                        tvHobby.setPadding(hobby_paddingH, hobby_paddingV, hobby_paddingH,
                                hobby_paddingV);
                        // Each tag gets a 10 dp right and bottom margin as spacing inside the flow
                        // layout.
                        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, hobby_margin, hobby_margin);
                        tvHobby.setLayoutParams(params);
                        tvHobby.setText(Utils.convertText(interest));
                        mFlHobbyList.addView(tvHobby);
                    }
                }
            }
            // Hides the section when none of the codes matched an interest.
            if (mFlHobbyList.getChildCount() == 0) {
                mTvHobbyTitle.setVisibility(View.GONE);
                mRlHobbyContainer.setVisibility(View.GONE);
            }
        } else {
            mTvHobbyTitle.setVisibility(View.GONE);
            mRlHobbyContainer.setVisibility(View.GONE);
        }
    }

    private void showReportPopup(View view) {
        // Builds a one-item popup holding the report text; padding is 30 dp across and 8 dp down.
        TextView textView = new TextView(this);
        textView.setText(getString(R.string.report));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(R.drawable.shape_round_rectangle_main_bg);
        int paddingH = DensityUtil.dip2px(this, 30);
        int paddingV = DensityUtil.dip2px(this, 8);
        textView.setPadding(paddingH, paddingV, paddingH, paddingV);
        final PopupWindow popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup is focusable and has a background drawable set, so a touch outside closes it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int offset = DensityUtil.dip2px(this, 3);
        // Shown 3 dp below the anchor icon.
        popupWindow.showAsDropDown(view, 0, offset);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report dialog opens before the popup is dismissed.
                reportUser();
                popupWindow.dismiss();
            }
        });
    }

    // 举报用户
    private void reportUser() {
        // Needs a loaded user with base info. The guard checks the launch id, but the dialog
        // receives the id from the loaded profile, with the raw nickname in its title.
        if (user != null) {
            UserBase base = user.getUserBaseEnglish();
            if (base != null) {
                String reportId = base.getId();
                if (!TextUtils.isEmpty(uId)) {
                    String title = getString(R.string.report_title) + base.getNickName();
                    ReportDialog.newInstance(title, reportId).show(getSupportFragmentManager(), "report");
                }
            }
        }
    }

    /**
     * Packs the launch values into extras. uid and sourceTag go in as given, and an empty isRecord
     * becomes "0".
     */
    public static void openUserDetail(Activity from, String uid, String isRecord, String sourceTag) {
        Map<String, String> extras = new HashMap<>();
        extras.put("intent_key_uId", uid);// 用户的id
        extras.put("intent_key_isRecord", TextUtils.isEmpty(isRecord) ? "0" : isRecord);
        extras.put("intent_key_sourceTag", sourceTag);
        Utils.gotoActivity(from, UserDetailActivity.class, false, extras);
    }
}
