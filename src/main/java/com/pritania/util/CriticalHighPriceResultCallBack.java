/*
 * Handles the high-price product lookup in the critical-hit flow by showing the thirty-critical
 * prize dialog for the returned product. A CriticalPrizeConfirmListener then routes the user to an
 * exchange page.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.entity.HighPriceBean;
import com.pritania.entity.ScoreBean;
import com.pritania.plugs.CommonCallBack;

class CriticalHighPriceResultCallBack implements CommonCallBack<HighPriceBean> {

    final CriticalHitRewardCallBack outer;
    final BaseActivity activity;
    final ScoreBean scoreBean;

    CriticalHighPriceResultCallBack(CriticalHitRewardCallBack outer, BaseActivity activity, ScoreBean scoreBean) {
        this.outer = outer;
        this.activity = activity;
        this.scoreBean = scoreBean;
    }

    @Override
    public void onCallBack(HighPriceBean bean) {
        // The listener keeps this callback so it can reach the activity when the user confirms.
        DialogUtil.showCritical30PrizeNewDialog(activity, bean.getProduct(), scoreBean, new CriticalPrizeConfirmListener(this));
    }

    @Override
    public void onError() {

    }
}
