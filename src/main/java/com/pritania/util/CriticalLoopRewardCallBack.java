/*
 * Grants a doubled score after a loop reward video finishes, then advances the shared critical
 * counter in ScoreManager. The new count modulo 30 decides the next step: record a hit, look up a
 * high-price product, or show the loop dialog again. The counter is shared with
 * CriticalRewardAdCallBack, so both flows move through the same 30-step cycle.
 */
package com.pritania.util;

import com.pritania.common.ScoreManager;
import com.pritania.entity.ScoreBean;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

class CriticalLoopRewardCallBack extends RewardVideoAdCallBackImpls {

    final CriticalLoopListener outer;

    CriticalLoopRewardCallBack(CriticalLoopListener outer) {
        this.outer = outer;
    }

    /**
     * The amount sent is the earlier reward times 2.0; for example, a reward of 12.5 is sent as
     * "25.0", using ID_ADD_SCORE_4 and TYPE_SCORE_1.
     */
    @Override
    public void onReward() {
        //奖励积分翻倍
        ScoreModel.getInstance().addScore(outer.activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(outer.scoreBean.getRewardScore() * 2.0), ScoreModel.TYPE_SCORE_1, new CommonCallBack<ScoreBean>() {
            @Override
            public void onCallBack(ScoreBean bean) {


                // The counter is advanced before it is read, so the checks below see the new
                // count.
                ScoreManager.getInstance().addCriticalTimes(outer.activity);
                // Counts 10, 40, 70 … leave 10, 20 or 50 leave 20, and 30 or 60 leave 0. Any other
                // count, such as 13, falls through to the plain loop dialog.
                if (ScoreManager.getInstance().getCriticalTimes(outer.activity) % 30 == 10) {
                    //第一次打开强爆
                    if (ScoreManager.getInstance().getHitRecordBean(outer.activity) == null) {
                        // A hit record is only requested when ScoreManager holds no record yet;
                        // otherwise the loop dialog is shown instead.
                        ScoreModel.getInstance().addHitRecord(outer.activity, outer.integralActivityId, new CriticalLoopHitRecordCallBack(CriticalLoopRewardCallBack.this, outer.activity, bean));

                    } else {
                        //有强爆未领取必中礼品
                        DialogUtil.showCriticalLoopNewDialog(outer.activity, bean, outer.integralActivityId, "继续获得");

                    }

                } else if (ScoreManager.getInstance().getCriticalTimes(outer.activity) % 30 == 20) {
                    //第二次打开强爆
                    DialogUtil.showCriticalLoopNewDialog(outer.activity, bean, outer.integralActivityId, "继续获得");
                } else if (ScoreManager.getInstance().getCriticalTimes(outer.activity) % 30 == 0) {
                    //第三次打开强爆
                    RankingModel.getInstance().getHighPriceProduct(outer.integralActivityId, new CriticalLoopHighPriceCallBack(CriticalLoopRewardCallBack.this, outer.activity, bean));
                } else {
                    //弹出继续获得
                    DialogUtil.showCriticalLoopNewDialog(outer.activity, bean, outer.integralActivityId, "继续获得");

                }
            }
        });
    }
}
