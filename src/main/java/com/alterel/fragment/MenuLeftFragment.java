/*
 * Fills the left navigation drawer with the user's avatar, name and membership status from
 * UserPrefs, and turns its rows into navigation actions on MainActivity. initViews draws the
 * current state, and initData wires the click listeners that switch fragments or drawers through
 * the host activity. EventBus subscriptions, registered in onPreCreate and removed in
 * onReleaseResources, redraw the avatar or membership rows when registration, profile or purchase
 * events arrive. The casts to MainActivity mean the fragment only works when hosted by that
 * activity.
 */
package com.alterel.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alterel.files.FilePaths;
import com.alterel.activity.MainActivity;
import com.alterel.app.BaseFragment;
import com.alterel.prefs.UserPrefs;
import com.alterel.event.RegisterSuccessEvent;
import com.alterel.event.UpdatePurchaseEvent;
import com.alterel.event.UpdateUserInfoEvent;
import com.alterel.utils.Utils;
import com.amorIn.online.R;

import imageloader.CircleTransform;
import imageloader.ImageLoader;
import imageloader.ImageLoaderUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MenuLeftFragment extends BaseFragment {

    @BindView(R.id.fragment_leftmenu_bg_avatar)
    ImageView mIvBgAvatar;

    @BindView(R.id.fragment_leftmenu_avatar)
    ImageView mIvAvatar;

    @BindView(R.id.left_photo_fail)
    ImageView left_photo_fail;

    @BindView(R.id.fragment_leftmenu_username)
    TextView mTvUsername;

    @BindView(R.id.fragment_leftmenu_edit)
    ImageView mIvEdit;

    @BindView(R.id.fragment_leftmenu_service)
    TextView mTvService;

    @BindView(R.id.fragment_leftmenu_bean)
    TextView mTvBean;

    @BindView(R.id.fragment_leftmenu_main)
    LinearLayout mLlFragmentMain;

    @BindView(R.id.fragment_leftmenu_info)
    LinearLayout mLlFragmentInfo;

    @BindView(R.id.fragment_leftmenu_search)
    LinearLayout mLlFragmentSearch;

    @BindView(R.id.fragment_leftmenu_purchase)
    LinearLayout mLlFragmentPurchase;

    @BindView(R.id.fragment_leftmenu_setting)
    LinearLayout mLlFragmentSetting;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu_left;
    }

    @Override
    protected void initViews() {
        // A head URL status of "-1" shows the photo-failure badge; any other value, including
        // null, hides it.
        if (UserPrefs.getHeadUrlStatus() != null && UserPrefs.getHeadUrlStatus().equals("-1")) {
            left_photo_fail.setVisibility(View.VISIBLE);
        } else {
            left_photo_fail.setVisibility(View.GONE);
        }


        loadAvatar();
        String nickname = UserPrefs.getNickName();
        // An empty nickname leaves the layout's own text in place.
        if (!TextUtils.isEmpty(nickname)) {
            mTvUsername.setText(nickname);
        }
        updateMemberInfo();
    }

    @Override
    protected void initData() {
        // Avatar and edit both open fragment index 0; main, search and settings use 1, 2 and 4,
        // which must match the indices MainActivity.switchFragment expects.
        mIvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(0);
            }
        });
        mIvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(0);
            }
        });
        mLlFragmentMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(1);
            }
        });
        // Info does not switch fragments; it moves from the left drawer to the right one.
        mLlFragmentInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).switchToRightDrawer();
            }
        });
        mLlFragmentSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(2);
            }
        });
        mLlFragmentPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MainActivity) getActivity()).closeLeftDrawer();
                // Purchase closes the drawer first and then opens PayMonthFragment through
                // Utils.gotoActivity rather than through switchFragment.
                Utils.gotoActivity(getActivity(), PayMonthFragment.class, false);
            }
        });
        mLlFragmentSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(4);
            }
        });
    }

    /**
     * Switches the main content before closing the drawer, so the new fragment is in place when
     * the drawer closes.
     */
    private void navigateTo(final int position) {
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.switchFragment(position);
        mainActivity.closeLeftDrawer();
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onReleaseResources() {
        super.onReleaseResources();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A cached avatar file takes priority: when it exists, both images load from that file,
     * circular for the avatar and plain for the background; otherwise both load from the stored
     * head URL, with the circle transform applied only to the small avatar.
     */
    private void loadAvatar() {
        File avatarCache = new File(FilePaths.avatarPath);
        if (avatarCache == null || !avatarCache.exists()) {
            ImageLoaderUtil.getInstance().loadImage(getActivity(), new ImageLoader.Builder()
                    .url(UserPrefs.getHeadUrlC())
                    .transform(new CircleTransform())
                    .imageView(mIvAvatar)
                    .build());
            ImageLoaderUtil.getInstance().loadImage(getActivity(), new ImageLoader.Builder()
                    .url(UserPrefs.getHeadUrlC())
                    .imageView(mIvBgAvatar)
                    .build());
        } else {
            ImageLoaderUtil.getInstance().loadCircleImage(getActivity(), mIvAvatar, avatarCache);
            ImageLoaderUtil.getInstance().loadLocalImage(getActivity(), mIvBgAvatar, avatarCache);
        }
    }

    /**
     * Selected state and main color mark an active membership; inactive ones fall back to light
     * gray.
     */
    private void updateMemberInfo() {
        // 包月用户
        if (UserPrefs.isMonthly()) {
            mTvService.setSelected(true);
            mTvService.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            mTvService.setSelected(false);
            mTvService.setTextColor(getResources().getColor(R.color.textcolor_light_gray));
        }

        if (UserPrefs.isBeanUser()) {
            mTvBean.setSelected(true);
            mTvBean.setTextColor(getResources().getColor(R.color.main_color));
            // The bean count is shown as the number followed by the label string; a non-bean user
            // keeps whatever text was there before.
            mTvBean.setText(UserPrefs.getBeanCount() + getString(R.string.left_menu_bean));
        } else {
            mTvBean.setSelected(false);
            mTvBean.setTextColor(getResources().getColor(R.color.textcolor_light_gray));
        }
    }

    /**
     * After registration the avatar is reloaded, picking up the cached file if one now exists.
     */
    @Subscribe
    public void onEvent(RegisterSuccessEvent event) {
        loadAvatar();
    }


    /**
     * A purchase re-reads both membership flags and restyles the two rows.
     */
    @Subscribe
    public void onEvent(UpdatePurchaseEvent event) {
        updateMemberInfo();
    }

    /**
     * A profile update reloads only the avatar images.
     */
    @Subscribe
    public void onEvent(UpdateUserInfoEvent event) {
        loadAvatar();
    }
}
