/*
 * Skin variant of the exchange page. It reuses the parent's extras and display and only changes
 * the class it launches.
 */
package com.pritania.activity;

import android.content.Context;

import com.pritania.entity.Product;

/**
 * 皮肤兑换详情
 */
public class SkinExchangeInfoActivity extends EntityExchangeInfoActivity {

    public static void start(Context context, int type, Product product, boolean exchanged, String remark) {
        start(context, SkinExchangeInfoActivity.class, type, product, exchanged, remark);
    }
}
