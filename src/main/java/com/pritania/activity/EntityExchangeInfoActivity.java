/*
 * Shows an exchange detail page for a Product passed through the Intent. The public start builds
 * the Intent with the type, product, exchanged flag and remark. The package-level start also takes
 * the target class, so a subclass can reuse the same extras and onCreate.
 */
package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pritania.BaseActivity;
import com.pritania.entity.Product;

/**
 * 实物兑换详情
 */
public class EntityExchangeInfoActivity extends BaseActivity {

    static final String EXTRA_TYPE = "type";
    static final String EXTRA_PRODUCT = "product";
    static final String EXTRA_EXCHANGED = "exchanged";
    static final String EXTRA_REMARK = "remark";

    public static void start(Context context, int type, Product product, boolean exchanged, String remark) {
        start(context, EntityExchangeInfoActivity.class, type, product, exchanged, remark);
    }

    /**
     * Package-private so that subclasses in this package can launch themselves with identical
     * extras.
     */
    static void start(Context context, Class<?> page, int type, Product product, boolean exchanged, String remark) {
        // Product is Serializable, so it travels as a Serializable extra and is read back with
        // getSerializableExtra.
        Intent intent = new Intent(context, page)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_PRODUCT, product)
                .putExtra(EXTRA_EXCHANGED, exchanged)
                .putExtra(EXTRA_REMARK, remark);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the product extra, which both start methods always put.
        Product product = (Product) getIntent().getSerializableExtra(EXTRA_PRODUCT);
        // The type falls back to 0 when the extra is missing.
        setContentText("兑换 " + product.getExchangeName() + "（" + product.getId() + "）类型 "
                + getIntent().getIntExtra(EXTRA_TYPE, 0));
    }
}
