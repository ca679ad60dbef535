/*
 * Takes the highest-priced prize fetched after a critical reward and shows it in
 * Critical30PrizeNewDialog with the score bean. Confirming opens the skin or the entity exchange
 * screen for the product, and Constant.IS_SKIN picks which one.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.activity.EntityExchangeInfoActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.config.Constant;
import com.pritania.dialog.Critical30PrizeNewDialog;
import com.pritania.entity.HighPriceBean;
import com.pritania.entity.Product;
import com.pritania.entity.ScoreBean;
import com.pritania.plugs.CommonCallBack;

class CriticalHighPriceCallBack implements CommonCallBack<HighPriceBean> {

    final CriticalRewardAdCallBack outer;
    final BaseActivity activity;
    final ScoreBean scoreBean;

    CriticalHighPriceCallBack(CriticalRewardAdCallBack outer, BaseActivity activity, ScoreBean scoreBean) {
        this.outer = outer;
        this.activity = activity;
        this.scoreBean = scoreBean;
    }

    @Override
    public void onCallBack(HighPriceBean highPriceBean) {
        // The bean must be non-null, because getProduct is called on it without a guard; the
        // hit-record callbacks check for null instead.
        DialogUtil.showCritical30PrizeNewDialog(activity, highPriceBean.getProduct(), scoreBean, new Critical30PrizeNewDialog.Listener() {
            @Override
            public void onConfirm(Product product) {
                // Both screens get the same arguments; only the flag decides which one opens.
                if (Constant.IS_SKIN) {
                    SkinExchangeInfoActivity.start(activity, 5, product, false, "");
                } else {
                    EntityExchangeInfoActivity.start(activity, 5, product, false, "");
                }
            }
        });
    }

    /**
     * An error shows nothing and leaves the activity as it is.
     */
    @Override
    public void onError() {

    }

}
