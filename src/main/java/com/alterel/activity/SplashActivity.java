package com.alterel.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.alterel.app.BaseFragmentActivity;
import com.alterel.entity.PlatformInfo;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.utils.DensityUtil;
import com.alterel.utils.Utils;
import com.alterel.utils.VersionInfoUtil;
import com.amorIn.online.R;

import java.util.Locale;
import java.util.UUID;

/**
 * The launcher: saves this device's PlatformInfo; with a saved login, unless it was opened by the
 * setting's "change user", it goes on to MainActivity, otherwise it offers Login and Register.
 */
public class SplashActivity extends BaseFragmentActivity {

    /** Extra that SettingFragment sets to "1" when the user wants to change user. */
    public static final String INTENT_KEY_FROM_SETTING = "intent_key_from_setting";
    /** The channel and the product this build reports in its PlatformInfo. */
    private static final String FID = "1";
    private static final String PRODUCT = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        PlatformInfoStore.savePlatformInfo(collectPlatformInfo());
        if (!TextUtils.isEmpty(PlatformInfoStore.getToken())
                && !"1".equals(getIntent().getStringExtra(INTENT_KEY_FROM_SETTING))) {
            Utils.gotoActivity(this, MainActivity.class, true);
        }
    }

    @Override
    protected void initData() {
        findViewById(R.id.splash_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.gotoActivity(SplashActivity.this, LoginActivity.class, true);
            }
        });
        findViewById(R.id.splash_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.gotoActivity(SplashActivity.this, RegisterActivity.class, true);
            }
        });
    }

    private PlatformInfo collectPlatformInfo() {
        PlatformInfo info = new PlatformInfo();
        // the install's id, made once and kept
        String pid = PlatformInfoStore.getAdUid();
        info.setPid(pid != null ? pid : UUID.randomUUID().toString());
        info.setFid(FID);
        info.setProduct(PRODUCT);
        info.setW(String.valueOf(DensityUtil.getScreenWidth(this)));
        info.setH(String.valueOf(DensityUtil.getScreenHeight(this)));
        info.setVersion(VersionInfoUtil.getVersionName());
        info.setPhonetype(Build.MODEL);
        info.setPlatform("android");
        info.setSystemVersion(Build.VERSION.RELEASE);
        info.setLanguage(Locale.getDefault().getLanguage());
        info.setCountry(Locale.getDefault().getCountry());
        return info;
    }
}
