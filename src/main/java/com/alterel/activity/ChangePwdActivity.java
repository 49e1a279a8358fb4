/*
 * Lets the user change the password. initViews shows the stored password, initData wires the input
 * and the button, and a button tap runs changePassword. changePassword posts the stored and new
 * passwords with the token from PlatformInfoStore. PwdCallback parses the reply into a
 * ChangePwdEntity; on success it writes the new password to the screen and to UserPrefs and closes
 * the activity. The newPassword field carries the entered value from the request to that callback.
 */
package com.alterel.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alterel.app.BaseTitleBarActivity;
import com.alterel.entity.ChangePwdEntity;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.prefs.UserPrefs;
import com.alterel.utils.LogUtil;
import com.amorIn.online.R;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class ChangePwdActivity extends BaseTitleBarActivity{
    @BindView(R.id.change_pwd_old) TextView changePwdOld;
    @BindView(R.id.change_pwd_new) EditText changePwdNew;
    @BindView(R.id.change_pwd_sure) Button changePwdSure;

    /**
     * Set in changePassword and read back in handleResult. If the user taps again before a reply
     * arrives, the callback uses whichever value was set last.
     */
    String newPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initViews() {

        showTitle(getString(R.string.setting_change_pwd));
        changePwdOld.setText(UserPrefs.getPassword());
    }

    @Override
    protected void initData() {

        changePwdNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // s is the text before the edit, so the check lags one keystroke. Only lengths 7
                // to 11 leave the button's selected state alone; any other length, such as 6 or
                // 12, clears it.
                if (s.length() > 6 && s.length() < 12){

                }else{
                    changePwdSure.setSelected(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        changePwdNew.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes only hardware Enter key events. IME actions arrive with
                // a null event, return false and get the default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        changePwdSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePassword();
            }
        });

    }

    public void changePassword() {
        newPassword = changePwdNew.getText().toString();
        // An empty entry sends nothing and shows no message.
        if (TextUtils.isEmpty(newPassword)) {

        } else {
            LogUtil.e("LMF", changePwdOld + "旧密码.....");
            LogUtil.e("LMF", "新密码.....");

            if (!TextUtils.isEmpty(newPassword)){
                // The current password sent to the server comes from UserPrefs, not from the
                // changePwdOld view. The reply is handled by PwdCallback.
                OkHttpUtils
                        .post()
                        .url("https://api.example:8092/app_english/setting/modifyPwd.json")
                        .addHeader("token", PlatformInfoStore.getToken())
                        .addParams("password",UserPrefs.getPassword())
                        .addParams("newPassword",newPassword)
                        .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                        .build()
                        .execute(new PwdCallback());
            }

        }
    }


    /**
     * 修改密码callback
     */
    class PwdCallback extends com.zhy.http.okhttp.callback.Callback {

        /**
         * Reads the whole body as a string, which OkHttp allows only once. An empty body yields
         * null instead of being parsed by fastjson.
         */
        public ChangePwdEntity parseEntity(Response response, int id) throws IOException {
            String changePwdResponse  = response.body().string();
            ChangePwdEntity changePwdEntity = null;

            if (!TextUtils.isEmpty(changePwdResponse)) {
                changePwdEntity = JSON.parseObject(changePwdResponse, ChangePwdEntity.class);
            }

            return changePwdEntity;

        }

        public void handleResult(ChangePwdEntity changePwdEntity, int id) {

            // A null entity or a null isSucceed ends here without any message to the user.
            if (changePwdEntity == null) {
                return;
            }
            if (null == changePwdEntity.getIsSucceed()) {
                return;
            }
            // Only the exact string "1" counts as success. Any other value shows the server's msg
            // and keeps the screen open.
            if (changePwdEntity.getIsSucceed().equals("1")) {

                changePwdOld.setText(newPassword);
                changePwdNew.setText("");
                // Storing the new password keeps the password parameter of the next change request
                // in step with the value just accepted.
                UserPrefs.setPassword(newPassword);
                Toast.makeText(ChangePwdActivity.this,changePwdEntity.getMsg(),Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(ChangePwdActivity.this,changePwdEntity.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(Object response, int id) {
            // The cast holds because parseNetworkResponse, whose result arrives here, returns only
            // a ChangePwdEntity or null.
            handleResult((ChangePwdEntity) response, id);
        }

        @Override
        public Object parseNetworkResponse(Response response, int id) throws IOException {
            return parseEntity(response, id);
        }
    }

}
