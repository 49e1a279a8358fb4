/*
 * Signs a user in. Stored credentials are prefilled, and the login button posts the trimmed
 * account and password with platform info and push token, with LoginCallback handling the reply.
 * On success the callback calls UserPrefs.saveUser, PlatformInfoStore.saveToken and
 * CommonRequestUtil.initParamsDict, then opens MainActivity a second later. On any failure the
 * loading dialog just closes after two seconds. A separate forgot-password request shows the
 * returned account and password in a one-button dialog. loadingDialog is the state shared between
 * login and the callbacks, which close it through delayed Handler posts.
 */
package com.alterel.activity;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alterel.app.BaseFragmentActivity;
import com.alterel.dialog.OnSingleDialogClickListener;
import com.alterel.entity.ForGetEntity;
import com.alterel.entity.LoginEntity;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.prefs.UserPrefs;
import com.alterel.utils.AppsflyerUtils;
import com.alterel.utils.CommonRequestUtil;
import com.alterel.utils.DialogUtil;
import com.alterel.utils.LogUtil;
import com.alterel.utils.ToastUtil;
import com.alterel.utils.Utils;
import com.amorIn.online.R;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity extends BaseFragmentActivity {
    @BindView(R.id.login_et_username) EditText mEtUsername;
    @BindView(R.id.login_et_pwd)      EditText mEtPassword;
    @BindView(R.id.login_btn_login)   Button mBtnLogin;
    @BindView(R.id.login_btn_register) Button mBtnRegister;
    @BindView(R.id.login_forget_pwd) TextView mTvForgetPwd;
    @BindView(R.id.login_back)
    ImageView login_back;


    /**
     * account and password are used only to prefill the inputs in initViews. login reads the
     * inputs instead, and its local password hides this field.
     */
    private String account;
    private String password;
    /**
     * Null until the first login attempt with non-empty input; each attempt replaces it with a new
     * dialog.
     */
    private Dialog loadingDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        account = UserPrefs.getUsername();
        password = UserPrefs.getPassword();
        // Prefill happens only when both stored values are non-empty. With just one stored, both
        // inputs stay blank.
        if (!TextUtils.isEmpty(account)&&!TextUtils.isEmpty(password)){
            mEtUsername.setText(account);
            mEtPassword.setText(password);
        }
    }

    @Override
    protected void initData() {
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        mBtnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.gotoActivity(LoginActivity.this,RegisterActivity.class,true);
            }
        });
        mTvForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestForgetPwd();
            }
        });
        login_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back goes to SplashActivity through the same helper the register button uses.
                Utils.gotoActivity(LoginActivity.this,SplashActivity.class,true);

            }
        });

    }
    /**
     * loading 在指定秒数后自动消失.
     */
    private void dismissLoadingDelayed(int seconds) {
        // The no-argument Handler posts to the calling thread's Looper. The runnable waits seconds
        // * 1000 ms (2 gives 2000 ms), then closes the dialog only if it exists and is still
        // showing, so late or repeated calls do nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }, seconds * 1000);
    }


    /**
     * Sends only the platform info, with no account from the inputs. ForgetPwdCallback turns the
     * reply into a dialog.
     */
    private void requestForgetPwd() {
        OkHttpUtils
                .post()
                .url("https://api.example:8092/app_english/user/getPwd.json")
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .build()
                .execute(new ForgetPwdCallback());
    }
    /**
     * 用户点击登陆按钮
     */
    private void login() {

        // 获取用户名和密码, 去空格处理.
        String username = mEtUsername.getText().toString().trim();
        // Trimming makes space-only input count as empty; for example, "  " becomes "" and
        // triggers the error toast below.
        String password = mEtPassword.getText().toString().trim();
        LogUtil.e("LMF", "platformInfo欢迎界面国家" + PlatformInfoStore.getPlatformInfoJson());
        LogUtil.e("LMF", "platformInfo欢迎界面国家" + PlatformInfoStore.getPushToken());

        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            ToastUtil.showShortToast(LoginActivity.this, getString(R.string.login_error_tip));
        } else {
            // The dialog is shown before the request so that every later path, success or failure,
            // has a dialog to close.
            loadingDialog = DialogUtil.showLoadingDialog(LoginActivity.this,false);
            // loginType is sent as the fixed string "0", and the reply goes to LoginCallback.
            OkHttpUtils
                    .post()
                    .url("https://api.example:8092/app_english/user/login.json")
                    .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                    .addParams("pushToken", PlatformInfoStore.getPushToken())
                    .addParams("loginType", "0")
                    .addParams("account", username)
                    .addParams("password", password)
                    .build()
                    .execute(new LoginCallback());
        }
    }
    /**
     * 登录callback
     */
    public class LoginCallback extends com.zhy.http.okhttp.callback.Callback {

        /**
         * Consumes the body once as text and parses it with fastjson. An empty body yields null,
         * which handleLogin treats as a failure.
         */
        public LoginEntity parseEntity(Response response, int id) throws IOException {
            String loginResponse  = response.body().string();
            LoginEntity loginEntity = null;

            if (!TextUtils.isEmpty(loginResponse)) {
                loginEntity = JSON.parseObject(loginResponse, LoginEntity.class);
            }

            return loginEntity;

        }

        public void handleLogin(LoginEntity loginEntity, int id) {

            // A missing entity or an empty isSucceed closes the dialog after two seconds and shows
            // nothing.
            if (loginEntity == null) {
                dismissLoadingDelayed(2);
                return;
            }
            if (TextUtils.isEmpty(loginEntity.getIsSucceed())) {
                dismissLoadingDelayed(2);
                return;
            }

            // Success requires isSucceed to be exactly "1"; any other value takes the failure
            // branch.
            if (loginEntity.getIsSucceed().equals("1")) {

                // 登录成功,
                if (!TextUtils.isEmpty(loginEntity.getMsg())) {
                    ToastUtil.showShortToast(LoginActivity.this, loginEntity.getMsg());
                }
                UserPrefs.saveUser(loginEntity.userEnglish);

                /*
                保持登陆状态
                 */
                PlatformInfoStore.saveToken(loginEntity.getToken());

                // saveUser and saveToken run before the delayed navigation, so they are done even
                // if the activity is gone when the runnable fires.
                CommonRequestUtil.initParamsDict();

                // After 1000 ms the runnable calls AppsflyerUtils.login, opens MainActivity and
                // only then closes the loading dialog, so the dialog stays up for that second.
                new Handler()
                        .postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AppsflyerUtils.login();
                                Log.e("AAAAAAA", "run: 登录成功");
                                Utils.gotoActivity(LoginActivity.this,MainActivity.class,true);
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        }, 1000);

            } else { // 登录失败
                // A rejected login closes the dialog after two seconds without showing the
                // server's msg.
                dismissLoadingDelayed(2);

            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
           // Request failures land here. The failure toast shows at once, while the loading dialog
           // stays up for two more seconds.
           LogUtil.e("LMF","登录界面or");


            dismissLoadingDelayed(2);

            ToastUtil.showShortToast(LoginActivity.this, getString(R.string.login_fail));
        }

        @Override
        public void onResponse(Object response, int id) {
            handleLogin((LoginEntity) response, id);
        }

        @Override
        public Object parseNetworkResponse(Response response, int id) throws IOException {
            return parseEntity(response, id);
        }
    }
    /**
     * 忘记密码callback
     */
    public class ForgetPwdCallback extends com.zhy.http.okhttp.callback.Callback {

        /**
         * Same body handling as LoginCallback: one read as text, null when empty, otherwise a
         * fastjson parse.
         */
        public ForGetEntity parseEntity(Response response, int id) throws IOException {
            String getPwdResponse  = response.body().string();
            ForGetEntity forGetEntity = null;

            if (!TextUtils.isEmpty(getPwdResponse)) {
                forGetEntity = JSON.parseObject(getPwdResponse, ForGetEntity.class);
            }

            return forGetEntity;

        }

        public void showPassword(ForGetEntity forGetEntity, int id) {

            // The dialog appears only when the entity, its password and its account are all
            // non-null; otherwise the reply is dropped silently.
            if (forGetEntity == null) {
                return;
            }
            if (forGetEntity.getPassword() == null) {
                return;
            }

            if (forGetEntity.getAccount() == null) {
                return;
            }
            // The message puts the account after the setting_user label, then a line break, then
            // the password after the setting_pwd label with a trailing space. The positive-click
            // handler is empty and adds no action of its own.
            DialogUtil.showSingleBtnDialog(getSupportFragmentManager(),
                    getString(R.string.forget_password),
                    getString(R.string.setting_user)+forGetEntity.getAccount()+"\n"+getString(R.string.setting_pwd)+forGetEntity.getPassword()+" ",
                    getString(R.string.setting_pro),
                    true,
                    new OnSingleDialogClickListener() {
                        @Override
                        public void onPositiveClick(View view) {

                        }
                    });
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(Object response, int id) {
            showPassword((ForGetEntity) response, id);
        }

        @Override
        public Object parseNetworkResponse(Response response, int id) throws IOException {
            return parseEntity(response, id);
        }
    }
}
