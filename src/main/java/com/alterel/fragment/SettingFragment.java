/*
 * Shows and edits the user's nearby-search filters, distance and age range, alongside account
 * details, a support address and the app version. initViews fills labels from UserPrefs and
 * SettingPrefs, builds an age RangeSeekBar in code and wires the password and switch-user actions;
 * initData wires the distance seek bar. Both sliders write straight to SettingPrefs as they move.
 * setUserVisibleHint compares those prefs with values captured when the fragment object was built
 * and posts NearByUpdate on hiding if any differ.
 */
package com.alterel.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alterel.activity.ChangePwdActivity;
import com.alterel.activity.SplashActivity;
import com.alterel.app.BaseFragment;
import com.alterel.dialog.OnDoubleDialogClickListener;
import com.alterel.event.NearByUpdate;
import com.alterel.prefs.SettingPrefs;
import com.alterel.prefs.UserPrefs;
import com.alterel.utils.DialogUtil;
import com.alterel.utils.LogUtil;
import com.alterel.utils.Utils;
import com.alterel.utils.VersionInfoUtil;
import com.alterel.widget.RangeSeekBar;
import com.amorIn.online.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置fragment
 */

public class SettingFragment extends BaseFragment {

    /**
     * Not bound from the layout; created in initViews and added to settingAgeRootview, and
     * replaced by a new instance in the switch-user confirm handler.
     */
    RangeSeekBar<Integer> ageRangeBar;

    @BindView(R.id.setting_age_details_max)
    TextView settingAgeDetailsMax;

    @BindView(R.id.setting_age_details_min)
    TextView settingAgeDetailsMin;

    @BindView(R.id.setting_age_rootview)
    ViewGroup settingAgeRootview;

    @BindView(R.id.setting_range_seekBar)
    SeekBar settingRangeSeekBar;

    //距离范围显示
    @BindView(R.id.setting_range_details)
    TextView settingRangeDetails;

    @BindView(R.id.setting_user_id)
    TextView settingUserId;

    @BindView(R.id.setting_user_acount)
    TextView settingUserAcount;

    @BindView(R.id.setting_change_pwd_pro)
    LinearLayout settingChangePwdPro;

    @BindView(R.id.setting_user_pwd)
    TextView settingUserPwd;

    @BindView(R.id.setting_custom_service_mail)
    TextView settingCustomServiceMail;

    @BindView(R.id.setting_change_user_btn)
    Button settingChangeUserBtn;

    @BindView(R.id.setting_user_version)
    TextView settingUserVersion;

    /**
     * Distance at which the label gains a plus sign and the value is not stored; it is compared
     * with progress + 1.
     */
    private int maxDistance = 100;

    /**
     * Field initializers run at construction, before any view exists, so these hold the prefs from
     * that moment and never change; they are the baseline for setUserVisibleHint.
     */
    private final String originalDistance = SettingPrefs.getDistance();
    private final String originalMinAge = SettingPrefs.getAgeMin();
    private final String originalMaxAge = SettingPrefs.getAgeMax();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initViews() {
        settingCustomServiceMail.setText("service@mail.example");

        // 点击更改密码
        settingChangePwdPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChangePwdActivity.class);
                startActivity(intent);
            }
        });

        settingChangeUserBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation before switching users; only the positive button acts, the
                // negative one does nothing.
                DialogUtil.showDoubleBtnDialog(getChildFragmentManager(), getString(R.string.setting_change_user), getString(R.string.setting_change_user_datails), null, null, true, new OnDoubleDialogClickListener() {
                    @Override
                    public void onPositiveClick(View v) {
                        // Restores defaults before leaving: distance 60, minimum age 18, maximum
                        // age the user's age plus three, then opens SplashActivity with an extra
                        // marking the settings origin. Example: stored age "30" gives a maximum of
                        // 33.
                        settingRangeSeekBar.setProgress(60);
                        settingRangeDetails.setText("60mi");
                        SettingPrefs.setDistance(String.valueOf(60));

                        SettingPrefs.setAgeMin(String.valueOf(18));
                        // Integer.valueOf throws NumberFormatException if the stored age is not a
                        // plain integer.
                        int maxAge = Integer.valueOf(UserPrefs.getAge()) + 3;
                        SettingPrefs.setAgeMax(String.valueOf(maxAge));

                        ageRangeBar = new RangeSeekBar<>(18, maxAge, getActivity());
                        ageRangeBar.setSelectedMinValue(Integer.valueOf(SettingPrefs.getAgeMin()));
                        ageRangeBar.setSelectedMaxValue(Integer.valueOf(UserPrefs.getAge()) + 3);

                        Utils.gotoActivity(getActivity(), SplashActivity.class, true, "intent_key_from_setting", "1");
                    }

                    @Override
                    public void onNegativeClick(View v) {

                    }
                });
            }
        });

        settingUserId.setText(UserPrefs.getUid());
        settingUserAcount.setText(UserPrefs.getUsername());
        settingUserPwd.setText(UserPrefs.getPassword());
        settingUserVersion.setText(getString(R.string.app_name) + " " + VersionInfoUtil.getVersionName());
        settingAgeDetailsMin.setText(SettingPrefs.getAgeMin() + "-");

        // Example: stored age "25" shows 28; the stored maximum age is overwritten with the same
        // value just below, so each view setup resets it.
        settingAgeDetailsMax.setText(String.valueOf(Integer.valueOf(UserPrefs.getAge()) + 3));

        settingRangeDetails.setText(SettingPrefs.getDistance() + "km");

        SettingPrefs.setAgeMax(String.valueOf(Integer.valueOf(UserPrefs.getAge()) + 3));

        // The slider spans ages 18 to 50; the listener treats 50 as the open-ended top and labels
        // it "50+".
        ageRangeBar = new RangeSeekBar<>(18, 50, getActivity());
        ageRangeBar.setNotifyWhileDragging(true);
        ageRangeBar.setSelectedMinValue(Integer.valueOf(SettingPrefs.getAgeMin()));

        ageRangeBar.setSelectedMaxValue(Integer.valueOf(UserPrefs.getAge()) + 3);

        // listening ages range seekbar change
        ageRangeBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            // Saves both ends on every callback; with notify-while-dragging on, each drag step
            // writes the prefs.
            public void onAgeRangeChanged(RangeSeekBar<?> range, Integer minAge, Integer maxAge) {
                SettingPrefs.setAgeMin(String.valueOf(minAge));
                SettingPrefs.setAgeMax(String.valueOf(maxAge));
                settingAgeDetailsMin.setText(minAge + "-");
                if (maxAge == 50) {
                    settingAgeDetailsMax.setText("50+");
                } else {
                    settingAgeDetailsMax.setText(String.valueOf(maxAge));
                }
            }

            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
                // Bridges the raw callback to typed values; the casts hold because the bar was
                // built with Integer bounds.
                onAgeRangeChanged(bar, (Integer) minValue, (Integer) maxValue);
            }
        });

        // The age bar becomes visible only once it is added to this container.
        settingAgeRootview.addView(ageRangeBar);
    }

    @Override
    protected void initData() {
        // Progress is set before the listener is attached, so this seeding does not write prefs or
        // update the label.
        settingRangeSeekBar.setProgress(Integer.valueOf(SettingPrefs.getDistance()));
        settingRangeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is zero-based, so the shown and stored distance is progress plus one.
                // Example: progress 59 saves "60" and shows 60km; progress 99 reaches maxDistance
                // 100 and shows 100km+ without saving, so the previous value stays stored.
                settingRangeDetails.setText((progress + 1) + "km");

                // 最大距离时显示“km+”，且不保存
                if ((progress + 1) == maxDistance) {
                    settingRangeDetails.setText((progress + 1) + "km+");
                } else {
                    SettingPrefs.setDistance(String.valueOf(progress + 1));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the shown password on each resume, so a value stored while the fragment was in
        // the background is shown.
        settingUserPwd.setText(UserPrefs.getPassword());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Called when pager visibility changes. On leaving the tab, NearByUpdate is posted only if
        // distance or the age range differ from the values read at creation.
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("SettingFragment", "setUserVisibleHint()#isVisibleToUser = " + isVisibleToUser);
        if (!isVisibleToUser) {
            // Because the baseline is fixed at construction, once the prefs differ from it every
            // later hide posts again. Example: distance started at "60" and the user moves it to
            // "80"; each hide posts until the prefs return to "60".
            boolean filtersChanged = !originalDistance.equals(SettingPrefs.getDistance()) || !originalMinAge.equals(SettingPrefs.getAgeMin()) || !originalMaxAge.equals(SettingPrefs.getAgeMax());
            if (filtersChanged) {
                EventBus.getDefault().post(new NearByUpdate());
            }
        }
    }


}
