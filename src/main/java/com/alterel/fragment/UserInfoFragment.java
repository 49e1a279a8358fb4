/*
 * Shows a user profile built from values cached in UserPrefs and from a myInfo request: a
 * swipeable photo pager with dot indicators and a photo_fail view, plus nickname, age, sign, job,
 * location, monologue and up to ten hobby chips. initViews first fills the views from the cache,
 * then posts the request. Its callback parses the JSON into MyInfo, saves the user back to
 * UserPrefs, stores the result in myInfo and redraws photos and details from it. The inner pager
 * adapter shares the pendingPositionResets counter with the fragment. EventBus events trigger
 * fresh requests while the fragment is registered.
 */
package com.alterel.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alterel.animation.CubeTransformer;
import com.alterel.app.BaseFragment;
import com.alterel.entity.Image;
import com.alterel.entity.MyInfo;
import com.alterel.event.MessageEvent;
import com.alterel.event.UpdatePurchaseEvent;
import com.alterel.event.UpdateUserInfoEvent;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.prefs.UserPrefs;
import com.alterel.utils.DensityUtil;
import com.alterel.utils.LogUtil;
import com.alterel.utils.ParamsUtils;
import com.alterel.utils.Utils;
import com.alterel.widget.CollapsingTextView;
import com.alterel.widget.FlowLayout;
import com.amorIn.online.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import imageloader.ImageLoader;
import imageloader.ImageLoaderUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserInfoFragment extends BaseFragment {

    @BindView(R.id.userDetail_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.userDetail_indicator)
    LinearLayout mLlIndicator;

    @BindView(R.id.photo_fail)
    ImageView photo_fail;

    @BindView(R.id.userDetail_nickname)
    TextView mTvNickname;

    @BindView(R.id.userDetail_age)
    TextView mTvAge;

    @BindView(R.id.userDetail_constellation)
    TextView mTvConstellation;

    @BindView(R.id.userDetail_job)
    TextView mTvJob;

    @BindView(R.id.userDetail_location)
    TextView mTvLocation;

    @BindView(R.id.userDetail_monologue)
    CollapsingTextView mTvMonologue;

    @BindView(R.id.userDetail_tv_hobby)
    TextView mTvHobbyTitle;

    @BindView(R.id.userDetail_hobby_container)
    RelativeLayout mRlHobbyContainer;

    @BindView(R.id.userDetail_hobby_list)
    FlowLayout mFlHobbyList;
    /**
     * One adapter instance serves the fragment's whole life; showPhotos swaps its images instead
     * of creating a new adapter.
     */
    private ImagePagerAdapter adapter;
    /**
     * Holds the pages built by the latest showPhotos call, one per listImage entry, null entries
     * included.
     */
    List<ImageView> imageViews;
    /**
     * This is assigned only in handleResponse, after a successful reply, and is read by the page
     * listener in initViews and by showPhotos and showUserInfo.
     */
    private MyInfo myInfo;
    /**
     * Counts the upcoming getItemPosition calls that will answer POSITION_NONE. The adapter's
     * notifyDataSetChanged sets it to the page count, and each such call lowers it by one.
     */
    private int pendingPositionResets = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected void initViews() {
        // Passing false keeps the normal child drawing order while CubeTransformer animates pages
        // during swipes.
        mViewPager.setPageTransformer(false, new CubeTransformer());
        adapter = new ImagePagerAdapter();
        mViewPager.setAdapter(adapter);
        //是否显示失败的图片
        if (myInfo != null && myInfo.getUserEnglish() != null && myInfo.getUserEnglish().getListImage() != null
                && myInfo.getUserEnglish().getListImage().get(0) != null
                && myInfo.getUserEnglish().getListImage().get(0).getStatus() != null
                && myInfo.getUserEnglish().getListImage().get(0).getStatus().equals("-1")) {
            // The view is shown when the first image's status is the string "-1". Since myInfo is
            // set only in handleResponse, photo_fail starts hidden unless a reply arrived before
            // initViews ran.
            photo_fail.setVisibility(View.VISIBLE);
        } else {
            photo_fail.setVisibility(View.GONE);
        }
        // This is installed with setOnPageChangeListener, apart from the listener added in
        // initData, so each page change runs both the photo_fail check and the dot update.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int item) {
                //是否显示失败的图片
                if (myInfo != null && myInfo.getUserEnglish() != null && myInfo.getUserEnglish().getListImage() != null
                        && myInfo.getUserEnglish().getListImage().get(item) != null
                        && myInfo.getUserEnglish().getListImage().get(item).getStatus() != null
                        && myInfo.getUserEnglish().getListImage().get(item).getStatus().equals("-1")) {
                    // Repeats the status test for the image at the newly selected index, so
                    // photo_fail follows the current page.
                    photo_fail.setVisibility(View.VISIBLE);
                } else {
                    photo_fail.setVisibility(View.GONE);
                }
            }
        });
        // Cached values fill the screen right away. requestUserInfo runs second so its reply
        // overwrites them when it arrives.
        showCachedUserInfo();
        requestUserInfo();
    }

    @Override
    protected void initData() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Marks only the dot at position as selected. The dots come from buildIndicators
                // and match the page count only when there are two or more images.
                for (int i = 0; i < mLlIndicator.getChildCount(); i++) {
                    ImageView iv = (ImageView) mLlIndicator.getChildAt(i);
                    if (i == position) {
                        iv.setImageResource(R.drawable.dot_selected);
                    } else {
                        iv.setImageResource(R.drawable.dot_unselected);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // Registration happens before the views exist, so an event could call requestUserInfo
        // before initViews. EventBus throws if the same object registers twice, so this must stay
        // paired with the unregister in onReleaseResources.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onReleaseResources() {
        super.onReleaseResources();
        // From here on, no MessageEvent or UpdateUserInfoEvent reaches the fragment.
        EventBus.getDefault().unregister(this);
    }

    private class ImagePagerAdapter extends PagerAdapter {
        /**
         * The list starts empty, so getCount returns 0 until the first setImages call.
         */
        private List<ImageView> images = new ArrayList<ImageView>();

        public ImagePagerAdapter() {
        }

        public void setImages(List<ImageView> images) {
            // When Utils.isListEmpty reports true, the current pages stay as they are.
            if (Utils.isListEmpty(images)) {
                return;
            }
            this.images = images;
            // This goes through the override below, which sets pendingPositionResets before
            // ViewPager re-queries item positions.
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // After setImages swaps in a shorter list, ViewPager can still destroy a page at an
            // index past its end. This check skips those instead of indexing out of range.
            if (position < images.size()) {
                container.removeView(images.get(position));
            }
        }

        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        /**
         * While handling notifyDataSetChanged, ViewPager calls this once for each page it holds,
         * and POSITION_NONE makes it destroy and rebuild that page. For example, setImages with 3
         * views sets the counter to 3, so up to 3 queries return POSITION_NONE. If fewer pages are
         * held, the remaining count carries over to later calls.
         */
        @Override
        public int getItemPosition(Object object) {
            // Causes adapter to reload all pages when
            // notifyDataSetChanged is called
            if (pendingPositionResets > 0) {
                pendingPositionResets--;
                LogUtil.e("devlog", "UserInfoFragment页面的POSITION_NONE  -2");
                return POSITION_NONE;
            }
            // The default PagerAdapter answer, POSITION_UNCHANGED, leaves the page where it is.
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LogUtil.e(
                    "pagerlog", "设置切换动画时添加的数据" + String.valueOf(images.get(position)));
            // The stored view itself is added, not a copy. A view can have only one parent, so
            // destroyItem must have removed it before this page is built again.
            ImageView imageView = images.get(position);
            // Index 0 inserts it first among the container's children, and MATCH_PARENT sizes it
            // to the whole page.
            container.addView(imageView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This works because instantiateItem returns the page view itself as its key object.
            return view == object;
        }

        @Override
        public void notifyDataSetChanged() {
            // The count is set before super so the getItemPosition calls that super triggers see
            // it.
            pendingPositionResets = getCount();
            super.notifyDataSetChanged();
        }
    }

    public void showCachedUserInfo() {
        // Each cached value is written only when UserPrefs has it, so missing values keep what is
        // already shown. Appending "" turns the value into a String for setText.
        if (UserPrefs.getMonologue() != null) {
            mTvMonologue.setText(UserPrefs.getMonologue() + "");
        }
        if (UserPrefs.getAge() != null) {
            mTvAge.setText(UserPrefs.getAge() + "");
        }
        if (UserPrefs.getNickName() != null) {
            mTvNickname.setText(UserPrefs.getNickName() + "");
        }
        if (UserPrefs.getWork() != null && ParamsUtils.getWorkMap() != null) {
            // Work is stored as a code and displayed through ParamsUtils' work map, keyed by its
            // string form. An unknown code hides the job label. If the code or the map is null,
            // visibility stays unchanged.
            String work = ParamsUtils.getWorkMap().get(String.valueOf(UserPrefs.getWork()));
            if (!TextUtils.isEmpty(work)) {
                mTvJob.setText(work);
                mTvJob.setVisibility(View.VISIBLE);
            } else {
                mTvJob.setVisibility(View.GONE);
            }
        }
        if (UserPrefs.getProvinceName() != null) {
            String location = UserPrefs.getProvinceName();
            if (!TextUtils.isEmpty(location)) {
                mTvLocation.setText(location);
                mTvLocation.setVisibility(View.VISIBLE);
            } else {
                mTvLocation.setVisibility(View.GONE);
            }
        }
        if (UserPrefs.getConstellation() != null && ParamsUtils.getConstellationMap() != null) {
            String sign = ParamsUtils.getConstellationMap().get(String.valueOf(UserPrefs.getConstellation()));
            if (!TextUtils.isEmpty(sign)) {
                mTvConstellation.setText(sign);
                mTvConstellation.setVisibility(View.VISIBLE);
            } else {
                mTvConstellation.setVisibility(View.GONE);
            }
        }
        // Interests are one string with entries split on '|'. split drops trailing empty pieces
        // and the isEmpty check skips inner ones, so "a||b|" gives [a, , b] and two chips. Only
        // the first ten pieces are examined, empty ones included.
        String listHobby = UserPrefs.getInterest();
        if (!TextUtils.isEmpty(listHobby)) {
            mTvHobbyTitle.setVisibility(View.VISIBLE);
            mRlHobbyContainer.setVisibility(View.VISIBLE);
            if (mFlHobbyList.getChildCount() > 0) {
                // Clearing first stops a repeated call from stacking new chips onto old ones.
                mFlHobbyList.removeAllViews();
            }
            String[] hobbies = listHobby.split("\\|");
            int length = hobbies.length;
            if (length > 0) {
                final int limitLength = 10;
                for (int i = 0; i < length && i < limitLength; i++) {
                    String hobby = hobbies[i];
                    if (!TextUtils.isEmpty(hobby)) {
                        if (!TextUtils.isEmpty(hobby)) {
                            TextView tvHobby = new TextView(getActivity());
                            tvHobby.setGravity(Gravity.CENTER);
                            tvHobby.setTextColor(getResources().getColor(R.color.hobby_text_color));
                            tvHobby.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            tvHobby.setBackgroundResource(R.drawable.shape_round_rectangle_yellow_bg);

                            // Padding of 15 and 8 and a margin of 10 on the right and bottom go
                            // through DensityUtil.dip2px before use, spacing the chips inside the
                            // FlowLayout.
                            int paddingH = DensityUtil.dip2px(getActivity(), 15);
                            int paddingV = DensityUtil.dip2px(getActivity(), 8);
                            tvHobby.setPadding(paddingH, paddingV, paddingH, paddingV);
                            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            int margin = DensityUtil.dip2px(getActivity(), 10);
                            lp.setMargins(0, 0, margin, margin);
                            tvHobby.setLayoutParams(lp);
                            tvHobby.setText(hobby);
                            mFlHobbyList.addView(tvHobby);
                        }
                    }
                }
            }
        } else {
            mTvHobbyTitle.setVisibility(View.GONE);
            mRlHobbyContainer.setVisibility(View.GONE);
        }
    }

    public void requestUserInfo() {
        // Sends the stored token as a header and the platform info as a form parameter.
        // UserInfoCallback handles the reply.
        OkHttpUtils.post()
                .url("https://api.example:8092/loveapk_english/space/myInfo.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .build()
                .execute(new UserInfoCallback());
    }

    /**
     * parseNetworkResponse runs first, and its MyInfo result is what onResponse receives as an
     * Object, hence the cast there.
     */
    public class UserInfoCallback extends Callback {

        @Override
        public MyInfo parseNetworkResponse(Response response, int id)
                throws IOException {
            MyInfo myInfo = null;
            // string() reads the whole body once. An empty body yields a null MyInfo, which
            // handleResponse ignores.
            String string = response.body().string();
            if (!TextUtils.isEmpty(string)) {
                // 解析响应值为{@link MyInfo}对象
                myInfo = JSON.parseObject(string, MyInfo.class);
            }
            return myInfo;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // After a failure, the cached or earlier values stay on screen and no retry is made.
            LogUtil.e("netlog", "error ");
        }

        @Override
        public void onResponse(Object response, int id) {
            // 返回值
            handleResponse((MyInfo) response, id);
        }

        /**
         * Acts only when getIsSucceed is exactly "1"; any other value, empty included, changes
         * nothing.
         */
        public void handleResponse(MyInfo response, int id) {
            if (response != null) {
                LogUtil.e("devlog", "UserInfoFragment页面的response1111111111   " + response);
                String isSucceed = response.getIsSucceed();
                if (!TextUtils.isEmpty(isSucceed)) {
                    if ("1".equals(isSucceed)) {
                        if (response.getUserEnglish() != null) {
                            // Saving to UserPrefs and posting UpdatePurchaseEvent happen before
                            // the isAdded check, so they run even when the fragment is no longer
                            // added.
                            UserPrefs.saveUser(response.getUserEnglish());
                            EventBus.getDefault().post(new UpdatePurchaseEvent());
                        }
                        //用户认证的正常信息
                        myInfo = response;
                        LogUtil.e("devlog", "UserInfoFragment成功之后的myInfo = " + myInfo.toString());
                        // The reply can arrive after the fragment is detached. showPhotos and
                        // showUserInfo use getActivity and getResources, which need an attached
                        // fragment, so they are skipped then, though myInfo is already updated.
                        if (!isAdded()) return;
                        // 填充相册界面
                        showPhotos();
                        // 显示个人信息
                        showUserInfo();
                    }
                }
            }
        }
    }

    /**
     * 填充相册
     */
    private void showPhotos() {
        // Without an image list, the existing pages and dots are left unchanged.
        if (myInfo == null || myInfo.getUserEnglish() == null || myInfo.getUserEnglish().getListImage() == null) {
            return;
        }
        List<Image> listImage = myInfo.getUserEnglish().getListImage();
        int listImageSize = listImage.size();
        // 构建指示器
        buildIndicators(listImageSize);
        // 填充view pager
        imageViews = new ArrayList<>();
        // One ImageView is built per entry, null entries included, so page index i always matches
        // listImage index i, which the photo_fail listener relies on.
        for (int i = 0; i < listImageSize; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Image image = listImage.get(i);
            String imageUrl = "";
            if (image != null) {
                imageUrl = image.getImageUrl();
            }
            ImageLoader options = new ImageLoader.Builder()
                    .url(imageUrl)
                    .imageView(imageView)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(getActivity(), options);
            imageViews.add(imageView);
        }
        // setImages makes the old pages rebuild. Setting the adapter again then returns the pager
        // to page 0, matching the first dot that buildIndicators marks as selected.
        adapter.setImages(imageViews);
        mViewPager.setAdapter(adapter);
    }

    private void showUserInfo() {
        if (myInfo == null || myInfo.getUserEnglish() == null) {
            return;
        }
        if (myInfo.getUserEnglish().getUserBaseEnglish() != null) {
            String nickname = myInfo.getUserEnglish().getUserBaseEnglish().getNickName();
            if (!TextUtils.isEmpty(nickname)) {
                mTvNickname.setText(nickname);
            }
            // Age is always written from the reply, while an empty nickname keeps the cached one.
            mTvAge.setText(String.valueOf(myInfo.getUserEnglish().getUserBaseEnglish().getAge()));
            if (myInfo.getUserEnglish().getUserBaseEnglish().getArea() != null) {
                String location = myInfo.getUserEnglish().getUserBaseEnglish().getArea().getProvinceName();
                if (!TextUtils.isEmpty(location)) {
                    mTvLocation.setText(location);
                    mTvLocation.setVisibility(View.VISIBLE);
                } else {
                    mTvLocation.setVisibility(View.GONE);
                }
            }
            String monologue = myInfo.getUserEnglish().getUserBaseEnglish().getMonologue();
            if (!TextUtils.isEmpty(monologue)) {
                mTvMonologue.setText(monologue);
                mTvMonologue.setTextColor(getResources().getColor(R.color.textcolor_black));
                mTvMonologue.setTextSize(18);
                mTvMonologue.setVisibility(View.VISIBLE);
            } else {
                mTvMonologue.setVisibility(View.GONE);
            }
        }
        // Sign and occupation codes from the reply go through the same ParamsUtils maps as the
        // cached values, so both sources show the same label for a code.
        if (ParamsUtils.getConstellationMap() != null && myInfo != null && myInfo.getUserEnglish() != null) {
            String sign = ParamsUtils.getConstellationMap().get(String.valueOf(myInfo.getUserEnglish().getSign()));
            if (!TextUtils.isEmpty(sign)) {
                mTvConstellation.setText(sign);
                mTvConstellation.setVisibility(View.VISIBLE);
            } else {
                mTvConstellation.setVisibility(View.GONE);
            }
        }
        if (ParamsUtils.getWorkMap() != null) {
            String work = ParamsUtils.getWorkMap().get(String.valueOf(myInfo.getUserEnglish().getOccupation()));
            if (!TextUtils.isEmpty(work)) {
                mTvJob.setText(work);
                mTvJob.setVisibility(View.VISIBLE);
            } else {
                mTvJob.setVisibility(View.GONE);
            }
        }
        // Chips are built as in showCachedUserInfo, but from the reply's hobby list. An empty list
        // hides both the title and the container.
        String listHobby = myInfo.getUserEnglish().getListHobby();
        if (!TextUtils.isEmpty(listHobby)) {
            mTvHobbyTitle.setVisibility(View.VISIBLE);
            mRlHobbyContainer.setVisibility(View.VISIBLE);
            if (mFlHobbyList.getChildCount() > 0) {
                mFlHobbyList.removeAllViews();
            }
            String[] hobbies = listHobby.split("\\|");
            int length = hobbies.length;
            if (length > 0) {
                final int limitLength = 10;
                for (int i = 0; i < length && i < limitLength; i++) {
                    String hobby = hobbies[i];
                    if (!TextUtils.isEmpty(hobby)) {
                        if (!TextUtils.isEmpty(hobby)) {
                            TextView tvHobby = new TextView(getActivity());
                            tvHobby.setGravity(Gravity.CENTER);
                            tvHobby.setTextColor(getResources().getColor(R.color.hobby_text_color));
                            tvHobby.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            tvHobby.setBackgroundResource(R.drawable.shape_round_rectangle_yellow_bg);

                            int paddingH = DensityUtil.dip2px(getActivity(), 15);
                            int paddingV = DensityUtil.dip2px(getActivity(), 8);
                            tvHobby.setPadding(paddingH, paddingV, paddingH, paddingV);
                            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            int margin = DensityUtil.dip2px(getActivity(), 10);
                            lp.setMargins(0, 0, margin, margin);
                            tvHobby.setLayoutParams(lp);
                            tvHobby.setText(hobby);
                            mFlHobbyList.addView(tvHobby);
                        }
                    }
                }
            }
        } else {
            mTvHobbyTitle.setVisibility(View.GONE);
            mRlHobbyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 构建指示器
     *
     * @param count 个数
     */
    private void buildIndicators(int count) {
        // With zero or one image, no dots are built and any dots already present stay in place.
        if (count <= 1) {
            return;
        }
        if (mLlIndicator.getChildCount() > 0) {
            mLlIndicator.removeAllViews();
        }
        // Dot 0 starts selected, matching the pager's first page. Each dot is an 18 by 18 square
        // with padding of 5 on every side, all passed through dip2px.
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getActivity());
            if (i == 0) {
                imageView.setImageResource(R.drawable.dot_selected);
            } else {
                imageView.setImageResource(R.drawable.dot_unselected);
            }
            int width = DensityUtil.dip2px(getActivity(), 18);
            int height = width;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            imageView.setLayoutParams(lp);
            int padding = DensityUtil.dip2px(getActivity(), 5);
            imageView.setPadding(padding, padding, padding, padding);
            mLlIndicator.addView(imageView);
        }
    }

    @Subscribe
    public void onEvent(MessageEvent messageEvent) {
        // Refetches only when UserPrefs.isBeanUser() is true; other MessageEvents change nothing.
        if (UserPrefs.isBeanUser()) {
            requestUserInfo();
        }
    }

    @Subscribe
    public void onEvent(UpdateUserInfoEvent updateUserInfoEvent) {
        // 完成个人信息修改并保存后
        requestUserInfo();
    }
}
