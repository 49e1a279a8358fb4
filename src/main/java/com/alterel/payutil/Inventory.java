/*
 * Holds the verified purchases that BillingHelper finds, keyed by sku; a second purchase of the
 * same sku replaces the first.
 */
package com.alterel.payutil;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询到的已购商品，按 sku 存放
 */
public class Inventory {
    private final Map<String, Purchase> mPurchaseMap = new HashMap<>();

    public Purchase getPurchase(String sku) {
        // Gives null when the sku is not owned.
        return mPurchaseMap.get(sku);
    }

    void addPurchase(Purchase purchase) {
        mPurchaseMap.put(purchase.getSku(), purchase);
    }
}
