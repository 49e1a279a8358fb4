/*
 * Purchase screen that sells three time-based plans and two metered packs through the payment SDK.
 * initViews sets the title and refresh listener, starts SDK initialisation behind a loading dialog
 * and creates the result handler, and initData wires the click listeners. Clicks are ignored until
 * onSuccessful reports initialisation (type 100), after which startPay sends a product id and a
 * JSON attach_info to SDKCore.pay. Payment callbacks (type 101) are forwarded as messages to
 * PayResultHandler, which posts refresh events, logs analytics per product and shows a success
 * toast.
 */
package com.alterel.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alterel.app.BaseFragmentActivity;
import com.alterel.entity.AttachInfo;
import com.alterel.entity.PayResult;
import com.alterel.event.UpdatePurchaseEvent;
import com.alterel.event.UpdateUserInfoEvent;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.prefs.UserPrefs;
import com.alterel.utils.AppsflyerUtils;
import com.alterel.utils.DialogUtil;
import com.alterel.utils.ToastUtil;
import com.alterel.widget.AutoSwipeRefreshLayout;
import com.amorIn.online.R;
import com.brivovia.payment.sdk.Response;
import com.brivovia.payment.sdk.SDKCallbackListener;
import com.brivovia.payment.sdk.SDKCore;
import com.brivovia.payment.sdk.SDKError;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class PayMonthFragment extends BaseFragmentActivity implements View.OnClickListener, SDKCallbackListener {
    /**
     * Set only by the type-100 success callback and never cleared; onClick and the refresh
     * listener do nothing until it is true.
     */
    private boolean isSDKInitFinished = false;

    @BindView(R.id.pay_ll_day90)
    LinearLayout pay_ll_day90;
    @BindView(R.id.pay_ll_day30)
    LinearLayout pay_ll_day30;
    @BindView(R.id.pay_ll_day7)
    LinearLayout pay_ll_day7;
    @BindView(R.id.tv_dingyue)
    TextView tv_dingyue;
    @BindView(R.id.pay_ll_bean800)
    LinearLayout pay_ll_bean800;
    @BindView(R.id.pay_ll_bean300)
    LinearLayout pay_ll_bean300;

    @BindView(R.id.main_left_menu)
    ImageView main_left_menu;

    @BindView(R.id.main_title)
    TextView main_title;

    @BindView(R.id.pay_refresh_layout)
    AutoSwipeRefreshLayout refreshLayout;

    /**
     * Assigned at the end of initViews and read by onSuccessful to forward payment callbacks (type
     * 101).
     */
    private PayResultHandler resultHandler;

    /**
     * Holds the screen only through a WeakReference, so a pending message does not keep a finished
     * screen alive; when the reference is gone the analytics calls and toasts are skipped, but the
     * refresh events are still posted.
     */
    private static class PayResultHandler extends Handler {
        private WeakReference<PayMonthFragment> fragmentRef;
        public PayResultHandler(PayMonthFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://支付结果
                    // msg.obj is the SDK response data, which must be a String for this cast; a
                    // result that parses to null leads to no action.
                    PayResult payResult = JSON.parseObject((String) msg.obj, PayResult.class);
                    if (payResult != null) {
                        // Both refresh events are posted for every parsed result except PAY_TYPE
                        // "401", whether or not the screen is still alive.
                        if(!"401".equals(payResult.getPAY_TYPE())){
                            EventBus.getDefault().post(new UpdateUserInfoEvent());
                            EventBus.getDefault().post(new UpdatePurchaseEvent());
                        }
                        PayMonthFragment fragment = fragmentRef.get();
                        //appsflyer
                        if (payResult.getPRO_ID().equals("f2b7186dc2274cffb3bf9895e0c445db") && fragment != null) {
                            AppsflyerUtils.appsFlyerServiceEightHundredGoldCoins();
                            ToastUtil.showShortToast(fragment, fragment.getResources().getString(R.string.pay_9u_success));

                        }
                        if (payResult.getPRO_ID().equals("71ca9d070c9d4f7fb2b54ca6d32f2ca2") && fragment != null) {
                            AppsflyerUtils.appsFlyerServiceThreeHundredGoldCoins();
                            ToastUtil.showShortToast(fragment, fragment.getResources().getString(R.string.pay_9u_success));
                        }
                        if (payResult.getPRO_ID().equals("57e7d388bfac4c918b054efdd0e9246c") && fragment != null) {
                            AppsflyerUtils.appsFlyerStandardThreeMonths();
                            ToastUtil.showShortToast(fragment, fragment.getResources().getString(R.string.pay_9u_success));
                        }
                        if (payResult.getPRO_ID().equals("b131e9921f0a482dbc762b074729dde8") && fragment != null) {
                            AppsflyerUtils.appsFlyerStandardOneMonth();
                            ToastUtil.showShortToast(fragment, fragment.getResources().getString(R.string.pay_9u_success));
                        }
                        if (payResult.getPRO_ID().equals("61b72c6efd5348bebb674b3e89896f51") && fragment != null) {
                            AppsflyerUtils.appsFlyerStandardSevenDays();
                            ToastUtil.showShortToast(fragment, fragment.getResources().getString(R.string.pay_9u_success));
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_month;
    }


    @Override
    protected void initViews() {
        main_title.setText(getString(R.string.tab_purchase));
        // A pull-to-refresh only stops its spinner once the SDK is ready; before that the spinner
        // keeps running until an init callback stops it.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isSDKInitFinished) {
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                }
            }
        });
        // initSdk shows the loading dialog and starts initialisation; the handler is created right
        // after it.
        initSdk();
        resultHandler = new PayResultHandler(this);

    }

    @Override
    protected void initData() {
        // Listeners are only registered here; whether a click acts is decided in onClick by
        // isSDKInitFinished.
        main_left_menu.setOnClickListener(this);
        pay_ll_day90.setOnClickListener(this);
        pay_ll_day30.setOnClickListener(this);
        pay_ll_day7.setOnClickListener(this);
        pay_ll_bean800.setOnClickListener(this);
        pay_ll_bean300.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click, including the back menu that finishes the screen, is dropped until SDK
        // initialisation has succeeded.
        if (isSDKInitFinished) {
            switch (v.getId()) {
                case R.id.main_left_menu:
                    finish();
                    break;
                case R.id.pay_ll_day90: //3个月
                    // Each case passes a product id, a service number that startPay appends to the
                    // platform fid, and the pay type: "1" for the 90, 30 and 7 day plans, "2" for
                    // the two packs. The click is logged for analytics after startPay returns.
                    startPay("57e7d388bfac4c918b054efdd0e9246c", "001", "1");
                    AppsflyerUtils.ninetyDaysClick();
                    break;
                case R.id.pay_ll_day30: //1个月
                    startPay("b131e9921f0a482dbc762b074729dde8", "002", "1");
                    AppsflyerUtils.thirtyDaysClick();
                    break;
                case R.id.pay_ll_day7: //7天
                    startPay("61b72c6efd5348bebb674b3e89896f51", "003", "1");
                    AppsflyerUtils.sevenDaysClick();
                    break;
                case R.id.pay_ll_bean800:
                    startPay("f2b7186dc2274cffb3bf9895e0c445db", "101", "2");
                    AppsflyerUtils.eightBeanClick();
                    break;
                case R.id.pay_ll_bean300:
                    startPay("71ca9d070c9d4f7fb2b54ca6d32f2ca2","102", "2");
                    AppsflyerUtils.threeBeanClick();
                    break;

            }
        }

    }

    /**
     * 开始支付 在初始化后调用
     *
     * @param proId     商品 id
     * @param serviceId 服务编号
     * @param payType   支付方式（1 表示包时,2 表示计量） ｛包时传入 "1"， 计量传入"2"｝
     */
    private void startPay(String proId, String serviceId, String payType) {
        // The intent carries the app name, product id and notify URL as extras, plus attach_info:
        // a JSON AttachInfo built from the user id and the stored platform info.
        Intent intent = new Intent();
        intent.putExtra("app_name", getString(R.string.app_name));
        intent.putExtra("product_id", proId);
        intent.putExtra("notify_url", "http://pay.example:8093/pandorapaycenter/totalNotifyPay/getJYNotify.pay");
        AttachInfo au = new AttachInfo();
        au.setUid(UserPrefs.getUid());
        au.setFid(PlatformInfoStore.loadPlatformInfo().getFid());
        au.setProduct(PlatformInfoStore.loadPlatformInfo().getProduct());
        au.setPid(PlatformInfoStore.loadPlatformInfo().getPid());
        au.setLanguage(PlatformInfoStore.loadPlatformInfo().getLanguage());
        au.setCountry(PlatformInfoStore.loadPlatformInfo().getCountry());
        // The service id is the platform fid with the service number appended as text; for
        // example, a fid of 12 and serviceId "001" give "12001".
        au.setServiceId(PlatformInfoStore.loadPlatformInfo().getFid() + "" + serviceId);
        au.setPayType(payType);
        intent.putExtra("attach_info", JSON.toJSONString(au));
        // Any exception from SDKCore.pay is printed and otherwise ignored.
        try {
            SDKCore.pay(this, intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shown by initSdk; dismissed by the type-100 success callback, or by onErrorResponse when the
     * error code is not -257.
     */
    private Dialog loadingDialog;

    @Override
    public void onDestroy() {
        // The SDK is exited before the base class tears the screen down.
        SDKCore.exitSDK(this);
        super.onDestroy();
    }

    /*初始化sdk*/
    private void initSdk() {
        // The dialog goes up before initialisation starts, so it covers the screen until an init
        // callback dismisses it.
        loadingDialog = DialogUtil.showLoadingDialog(this, false);
        Intent intent = new Intent();
        intent.putExtra("app_id", "YOUR_APP_ID");
        try {
            SDKCore.initSDK(this, intent, this);
        } catch (SDKError sdkError) {
            Log.e("AAAAAAA", "initBrivoViaSdk: ----------" + sdkError.toString());
            sdkError.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(SDKError error) {
        Log.e("AAAAAAA", "onErrorResponse: 初始化失败" + error.toString());
        // When error is null or its code is anything but -257, the spinner and loading dialog are
        // cleared; for -257 they are left as they are and only a network-error toast is shown.
        // isSDKInitFinished is never set here.
        if (error == null || -257 != error.getCode()) {
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } else {
            ToastUtil.showShortToast(this, getString(R.string.network_error));
        }
    }

    @Override
    public void onSuccessful(int i, Response response) {
        // A null response, or a type other than 100 or 101, is ignored; the int argument is not
        // read.
        if (response != null)
            switch (response.getType()) {
                case 100://初始化SDK
                    // Type 100 ends initialisation: from here on, clicks start payments and a
                    // refresh just stops its spinner.
                    isSDKInitFinished = true;
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }

                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    break;
                case 101://支付回调
                    // The message is overwritten with "00" before forwarding; only getData()
                    // reaches the handler.
                    response.setMessage("00");
                    // Message.obtain takes a pooled message; what 0 is the only case
                    // PayResultHandler acts on.
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = response.getData();
                    resultHandler.sendMessage(msg);
                    break;
            }
    }
}
