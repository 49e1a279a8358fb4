/*
 * Parses one purchase's JSON and keeps its productId as the sku, along with its developerPayload.
 */
package com.alterel.payutil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 商店返回的一笔已购商品
 */
public class Purchase {
    private final String mSku;
    private final String mDeveloperPayload;

    public Purchase(String jsonPurchaseInfo) {
        // Malformed JSON throws here, and a missing key leaves its field null.
        JSONObject o = JSON.parseObject(jsonPurchaseInfo);
        mSku = o.getString("productId");
        mDeveloperPayload = o.getString("developerPayload");
    }

    public String getSku() {
        return mSku;
    }

    public String getPayload() {
        return mDeveloperPayload;
    }
}
