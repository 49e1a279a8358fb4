/*
 * Base activity that sets a title-less portrait window, loads and binds a subclass layout, then
 * runs initViews, initData and onPostInit in that order. After setup it syncs server parameters:
 * when none are cached and a token exists, it posts to the parameter endpoint. ParamsInitCallback
 * stores the raw response in UserPrefs, so later activities skip the request while the cache holds
 * a value.
 */
package com.alterel.app;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alterel.entity.ParamsInit;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.prefs.UserPrefs;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class BaseActivity extends Activity {

    private static String TAG = "BaseActivity";

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    /**
     * Requests the server parameters and caches the response.
     */
    public void loadParameterInit() {
        OkHttpUtils.post().url("https://api.example:8092/loveapk_english/sys/parameterinit.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson()).build()
                .execute(new ParamsInitCallback());
    }

    protected void setNoTitle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected void onPostInit() {

    }

    protected void onReleaseResources() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, which is why both calls run
        // ahead of super.onCreate and setContentView.
        setNoTitle();
        setPortrait();
        super.onCreate(savedInstanceState);

        // A layout id of 0 or less skips inflation and binding, but the init hooks still run, so
        // subclasses without a layout must not touch bound views.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }

        initViews();
        initData();
        onPostInit();

        // A failed or empty response caches nothing, so the next activity creation tries again.
        if (UserPrefs.getParamsInit() == null) {

            if (PlatformInfoStore.getToken() != null) {
                //参数同步
                loadParameterInit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onReleaseResources();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public class ParamsInitCallback extends Callback<ParamsInit> {

        @Override
        public ParamsInit parseNetworkResponse(Response response, int id) throws IOException {
            return parseParams(response, id);
        }

        /**
         * An empty body stores nothing and yields null, which reaches onParamsReceived. Otherwise
         * the raw JSON is cached before parsing, so it stays stored even if parsing throws.
         */
        public ParamsInit parseParams(Response response, int id) throws IOException {
            String resultBodyStr = response.body().string();
            ParamsInit paramsInit = null;

            if (!TextUtils.isEmpty(resultBodyStr)) {
                UserPrefs.setParamsInit(resultBodyStr);
                paramsInit = JSON.parseObject(resultBodyStr, ParamsInit.class);
            }

            return paramsInit;
        }

        /**
         * Empty hook for callback subclasses; onResponse forwards the parsed result here.
         */
        public void onParamsReceived(ParamsInit paramsInit, int id) {

        }

        /**
         * Errors are ignored and nothing is cached.
         */
        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(ParamsInit paramsInit, int id) {
            onParamsReceived(paramsInit, id);
        }
    }
}
