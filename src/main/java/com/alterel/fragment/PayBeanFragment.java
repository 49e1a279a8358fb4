/*
 * Shows the bean packages from its layout and sends a tap on either of two package rows to the
 * same next screen; beyond the click handlers, the views and data need no setup.
 */
package com.alterel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alterel.app.BaseFragment;
import com.amorIn.online.R;

/**
 * 金豆套餐页：列出金豆套餐，点击进入支付页
 */
public class PayBeanFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_bean;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set here, on the view passed in, rather than in initViews; both rows share one handler,
        // which does not check which view was clicked.
        view.findViewById(R.id.pay_bean_ll_800).setOnClickListener(this);
        view.findViewById(R.id.pay_bean_ll_300).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(getActivity(), PayMonthFragment.class));
    }
}
