/*
 * Prize dialog that shows the product name and the coin reward. Confirm passes the product to the
 * listener, and cancel does nothing.
 */
package com.pritania.dialog;

import android.content.Context;

import com.pritania.entity.Product;
import com.pritania.entity.ScoreBean;

/**
 * 暴击必中高价奖品
 */
public class Critical30PrizeNewDialog extends TipDialog {

    public interface Listener {
        void onConfirm(Product product);
    }

    public Critical30PrizeNewDialog(Context context, Product product, ScoreBean scoreBean, Listener listener) {
        super(context, "恭喜获得 " + product.getExchangeName(), rewardText(scoreBean.getRewardScore(), false),
                "立即兑换", "取消", () -> listener.onConfirm(product), () -> {
                });
    }
}
