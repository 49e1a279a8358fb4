/*
 * Binds SettingFragment's age, distance, account, support and version views from a layout source
 * through ButterKnife's Finder. bind returns a SettingUnbinder whose constructor looks up all
 * twelve views in one pass and writes them into the fragment's package-visible fields, so the
 * fragment can use them once binding has run. unbind clears only the unbinder's own reference and
 * leaves the fragment's fields set.
 */
package com.alterel.fragment;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amorIn.online.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new SettingUnbinder<>(target, finder, source);
    }

    protected static class SettingUnbinder<T extends SettingFragment> implements Unbinder {
        protected T target;

        protected SettingUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Every lookup is required: a missing id or a view of the wrong class fails binding,
            // and the quoted string names the field in that error.
            target.settingAgeDetailsMax = finder.findRequiredViewAsType(source, R.id.setting_age_details_max, "field 'settingAgeDetailsMax'", TextView.class);
            target.settingAgeDetailsMin = finder.findRequiredViewAsType(source, R.id.setting_age_details_min, "field 'settingAgeDetailsMin'", TextView.class);
            // The age container is taken as a ViewGroup because the fragment adds its range bar
            // into it at runtime.
            target.settingAgeRootview = finder.findRequiredViewAsType(source, R.id.setting_age_rootview, "field 'settingAgeRootview'", ViewGroup.class);
            // Bound as the platform SeekBar; the age range bar is a separate RangeSeekBar built in
            // code, not bound here.
            target.settingRangeSeekBar = finder.findRequiredViewAsType(source, R.id.setting_range_seekBar, "field 'settingRangeSeekBar'", SeekBar.class);
            target.settingRangeDetails = finder.findRequiredViewAsType(source, R.id.setting_range_details, "field 'settingRangeDetails'", TextView.class);
            target.settingUserId = finder.findRequiredViewAsType(source, R.id.setting_user_id, "field 'settingUserId'", TextView.class);
            target.settingUserAcount = finder.findRequiredViewAsType(source, R.id.setting_user_acount, "field 'settingUserAcount'", TextView.class);
            target.settingChangePwdPro = finder.findRequiredViewAsType(source, R.id.setting_change_pwd_pro, "field 'settingChangePwdPro'", LinearLayout.class);
            target.settingUserPwd = finder.findRequiredViewAsType(source, R.id.setting_user_pwd, "field 'settingUserPwd'", TextView.class);
            target.settingCustomServiceMail = finder.findRequiredViewAsType(source, R.id.setting_custom_service_mail, "field 'settingCustomServiceMail'", TextView.class);
            target.settingChangeUserBtn = finder.findRequiredViewAsType(source, R.id.setting_change_user_btn, "field 'settingChangeUserBtn'", Button.class);
            target.settingUserVersion = finder.findRequiredViewAsType(source, R.id.setting_user_version, "field 'settingUserVersion'", TextView.class);
        }

        @Override
        public void unbind() {
            // Drops this holder's reference only; fields already set on the fragment are left as
            // they are.
            target = null;
        }
    }
}
