/*
 * Rewards a finished critical reward video with a random score added through ScoreModel under
 * integralActivityId and TYPE_SCORE_9. When the shared critical counter is one short of a multiple
 * of ten, the score is tripled, and after the server reply the count modulo 30 picks a hit record,
 * a loop dialog or a high-price lookup. Otherwise the single score leads to the double-kill
 * critical dialog, whose CriticalLoopListener can start the doubling loop.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.common.ScoreManager;
import com.pritania.entity.ScoreBean;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

/**
 * 暴击循环的激励视频奖励回调
 */
class CriticalRewardAdCallBack extends RewardVideoAdCallBackImpls {

    /**
     * Used as the context for ScoreManager, ScoreModel and every dialog this callback opens.
     */
    final BaseActivity activity;
    /**
     * Sent as the id for addScore, addHitRecord and getHighPriceProduct, and handed on to
     * CriticalLoopListener.
     */
    final String integralActivityId;

    CriticalRewardAdCallBack(BaseActivity activity, String integralActivityId) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
    }

    @Override
    public void onReward() {
        // The random amount comes from ScoreManager. The decision below reads the counter before
        // this reward is counted.
        double score = ScoreManager.getInstance().addRandomScore(activity);
        //每第十次触发超暴击,积分三倍
        if (ScoreManager.getInstance().getCriticalTimes(activity) > 0 && (ScoreManager.getInstance().getCriticalTimes(activity) + 1) % 10 == 0) {
            // A stored count of 9 passes the check because (9 + 1) % 10 == 0, so a random 4.0
            // becomes 12.0. A count of 0 never passes because of the > 0 guard.
            score = score * 3;
            ScoreModel.getInstance().addScore(activity, integralActivityId, String.valueOf(score), ScoreModel.TYPE_SCORE_9, new CommonCallBack<ScoreBean>() {
                @Override
                public void onCallBack(ScoreBean bean) {
                    // Incrementing only inside the callback means the count advances after
                    // addScore delivers a ScoreBean, not when the video ends.
                    ScoreManager.getInstance().addCriticalTimes(activity);
                    // After the tripled path the count is expected at a multiple of ten; 10, 20
                    // and 0 modulo 30 map to the three critical stages of each cycle.
                    if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 10) {
                        //第一次打开强爆
                        if (ScoreManager.getInstance().getHitRecordBean(activity) == null) {
                            // The first stage records a hit only when ScoreManager has none
                            // stored. Otherwise it falls back to the loop dialog.
                            ScoreModel.getInstance().addHitRecord(activity, integralActivityId, new CriticalHitRecordCallBack(CriticalRewardAdCallBack.this, activity, bean));
                        } else {
                            DialogUtil.showCriticalLoopNewDialog(activity, bean, integralActivityId, "继续获得");
                        }
                    } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 20) {
                        //第二次打开强爆
                        DialogUtil.showCriticalLoopNewDialog(activity, bean, integralActivityId, "继续获得");
                    } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 0) {
                        //第三次打开强爆
                        RankingModel.getInstance().getHighPriceProduct(integralActivityId, new CriticalHighPriceCallBack(CriticalRewardAdCallBack.this, activity, bean));
                    }

                }
            });
        } else {
            //单倍
            ScoreModel.getInstance().addScore(activity, integralActivityId, String.valueOf(score), ScoreModel.TYPE_SCORE_9, new CommonCallBack<ScoreBean>() {
                @Override
                public void onCallBack(ScoreBean bean) {
                    // The single-score path also advances the counter, so the tenth view is still
                    // detected by the pre-increment check above.
                    ScoreManager.getInstance().addCriticalTimes(activity);
                    //弹出继续翻倍
                    DialogUtil.showDoubleKillCriticalNewDialog(activity, bean, integralActivityId, "继续翻倍", new CriticalLoopListener(CriticalRewardAdCallBack.this, activity, bean, integralActivityId));

                }
            });


        }
    }
}
