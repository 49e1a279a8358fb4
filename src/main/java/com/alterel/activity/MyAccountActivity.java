/*
 * Lets the user edit their nickname and birthday, showing stored values from UserPrefs and
 * collecting changes in upMyInfo. Edits only change the TextViews and upMyInfo; nothing is sent
 * until the top-left image or the back key calls submitInfo. submitInfo posts platform info plus
 * whichever edited fields are non-null, with the stored token as a header. UpdateInfoCallback
 * parses the reply into MyInfo. When isSucceed is "1" it saves the returned user and finishes; on
 * a network error it finishes without saving. loadingDialog is shared: submitInfo shows it and the
 * callback dismisses it.
 */
package com.alterel.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alterel.app.BaseFragmentActivity;
import com.alterel.dialog.OnEditDoubleDialogClickListener;
import com.alterel.dialog.ThreeWheelDialog;
import com.alterel.entity.MyInfo;
import com.alterel.entity.UpMyInfo;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.prefs.UserPrefs;
import com.alterel.utils.DialogUtil;
import com.alterel.utils.LogUtil;
import com.alterel.utils.ToastUtil;
import com.alterel.utils.Utils;
import com.amorIn.online.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyAccountActivity extends BaseFragmentActivity {

    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.ll_nick)
    LinearLayout ll_nick;
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.ll_birthday)
    LinearLayout ll_birthday;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.ll_changepwd)
    LinearLayout ll_changepwd;
    @BindView(R.id.main_left_menu)
    ImageView main_left_menu;
    /**
     * Holds only fields changed on this screen; a field that stays null is left out of the
     * request.
     */
    private UpMyInfo upMyInfo = new UpMyInfo();
    private Dialog loadingDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void initViews() {
        // Shows stored values; the nickname dialog later seeds its input from tv_nick.
        refreshUserInfo();
    }

    @Override
    protected void initData() {

        ll_nick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name;
                // The current text, including an edit not yet sent, seeds the dialog, so reopening
                // it shows the last confirmed name rather than the stored one.
                if (tv_nick.getText() != null) {
                    name = tv_nick.getText().toString();
                } else {
                    name = UserPrefs.getNickName();
                }

                DialogUtil.showEditDoubleBtnDialog(MyAccountActivity.this.getSupportFragmentManager(),
                        getString(R.string.nickName),
                        name,
                        getString(R.string.sure),
                        getString(R.string.cancel), false, new OnEditDoubleDialogClickListener() {
                            @Override
                            public void onPositiveClick(View v, String text) {
                                // A null text leaves both the view and upMyInfo unchanged; any
                                // other string, even an empty one, replaces them.
                                if (text != null) {
                                    tv_nick.setText(text);
                                    upMyInfo.setNickName(text);
                                }
                            }

                            // Cancel keeps the previous text and any earlier pending edit.
                            @Override
                            public void onNegativeClick(View v) {

                            }
                        });

            }
        });

        ll_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogUtil.showDateSelectDialog(MyAccountActivity.this.getSupportFragmentManager(),
                        getString(R.string.birthday),
                        getString(R.string.sure),
                        getString(R.string.cancel), false, new ThreeWheelDialog.OnThreeWheelDialogClickListener() {
                            @Override
                            public void onPositiveClick(View v, String year, String month, String day) {
                                // Joins the wheel values with dashes exactly as received, e.g.
                                // "1990", "5", "7" gives "1990-5-7". The same string is shown and
                                // queued for upload.
                                tv_birthday.setText(year + "-" + month + "-" + day);
                                upMyInfo.setBirthday(year + "-" + month + "-" + day);
                            }

                            @Override
                            public void onNegativeClick(View v) {

                            }
                        });


            }
        });

        // Tapping the top-left image submits pending edits; the screen closes only when the
        // callback sees success or an error.
        main_left_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitInfo();
            }
        });

        ll_changepwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.gotoActivity(MyAccountActivity.this, ChangePwdActivity.class, false);
            }
        });
    }

    /**
     * Each value is set only when it is non-null, so a missing preference leaves that view's
     * current text in place.
     */
    public void refreshUserInfo() {

        if (UserPrefs.getBirthday() != null) {
            tv_birthday.setText(UserPrefs.getBirthday());
        }
        if (UserPrefs.getNickName() != null) {
            LogUtil.e("ZQW", "userInfoXml nickName" + UserPrefs.getNickName());
            tv_nick.setText(UserPrefs.getNickName());
        }
        if (UserPrefs.getGender() != null) {
            tv_gender.setText(UserPrefs.getGender());
        }

    }


    public void submitInfo() {
        // Kept in a field so that UpdateInfoCallback can dismiss it when the request ends.
        loadingDialog = DialogUtil.showLoadingDialog(this, false);

        Map<String, String> params = new HashMap<>();
        // platformInfo is always sent, and nickName and birthday only when edited; a change to the
        // birthday alone posts two params.
        params.put("platformInfo", PlatformInfoStore.getPlatformInfoJson());

        if (upMyInfo.getNickName() != null) {
            params.put("nickName", upMyInfo.getNickName());
        }

        if (upMyInfo.getBirthday() != null) {
            params.put("birthday", upMyInfo.getBirthday());
        }

        // execute returns at once; the outcome arrives through UpdateInfoCallback.
        OkHttpUtils.post().url("https://api.example:8092/loveapk_english/setting/uploadMyInfoEnglish.json").addHeader("token", PlatformInfoStore.getToken())
                .params(params)
                .build()
                .execute(new UpdateInfoCallback());

    }

    public class UpdateInfoCallback extends Callback {

        @Override
        public MyInfo parseNetworkResponse(Response response, int id) throws IOException {
            // Its return value is what onResponse later receives as Object.
            return parseResponse(response, id);
        }


        public MyInfo parseResponse(Response response, int id) throws IOException {
            // The body can be read only once, so the string is kept for both the toast and the
            // parse; an empty body yields null.
            String s = response.body().string();
            ToastUtil.showShortToast(MyAccountActivity.this, s);
            return !TextUtils.isEmpty(s) ? JSON.parseObject(s, MyInfo.class) : null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // An error closes the screen without saving, so pending edits are dropped.
            MyAccountActivity.this.finish();
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        public void handleResponse(MyInfo myInfo, int id) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (myInfo != null) {
                // A null MyInfo, or any isSucceed other than "1", closes the dialog but leaves the
                // screen open with edits still pending.
                if (myInfo.isSucceed != null) {
                    if (myInfo.isSucceed.equals("1")) {
                        if (myInfo.getUserEnglish() != null) {
                            // Saving the returned user updates UserPrefs, which refreshUserInfo
                            // reads from.
                            UserPrefs.saveUser(myInfo.getUserEnglish());
                        }

                        MyAccountActivity.this.finish();
                    }
                }

            }
        }

        @Override
        public void onResponse(Object response, int id) {
            // The cast matches what parseNetworkResponse returned, which may be null.
            handleResponse((MyInfo) response, id);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back submits instead of closing; returning false skips the default back handling, so the
        // screen closes only through the callback.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            submitInfo();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
