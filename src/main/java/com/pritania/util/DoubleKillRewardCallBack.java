/*
 * Adds a random score after a double-kill reward video, tripling it when the shared times counter
 * is one short of a multiple of ten. Once addScore replies, it advances the counter and shows the
 * double-kill dialog. That dialog's DoubleKillScoreTipListener can start a second video that
 * doubles the reward.
 */
package com.pritania.util;

import com.pritania.common.ScoreManager;
import com.pritania.entity.ScoreBean;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

class DoubleKillRewardCallBack extends RewardVideoAdCallBackImpls {

    final DoubleKillTipListener outer;

    DoubleKillRewardCallBack(DoubleKillTipListener outer) {
        this.outer = outer;
    }

    @Override
    public void onReward() {

        // ScoreManager supplies the random amount; the tripling check reads the counter before
        // this view is counted.
        double score = ScoreManager.getInstance().addRandomScore(outer.activity);
        //每第十次积分三倍
        if (ScoreManager.getInstance().getTimes(outer.activity) > 0 && (ScoreManager.getInstance().getTimes(outer.activity) + 1) % 10 == 0) {
            // For example, a count of 19 passes, since 20 % 10 == 0, and 3.0 becomes 9.0.
            score = score * 3;
        }
        ScoreModel.getInstance().addScore(outer.activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, new CommonCallBack<ScoreBean>() {
            @Override
            public void onCallBack(ScoreBean bean) {
                // The counter is advanced only after the server reply, so a failed addScore leaves
                // the count unchanged.
                ScoreManager.getInstance().addTimes(outer.activity);
                DialogUtil.showDoubleKillDialog(outer.activity.getSupportFragmentManager(), bean.getRewardScore(), false, new DoubleKillScoreTipListener(DoubleKillRewardCallBack.this, outer.activity, bean));

            }
        });

    }
}
