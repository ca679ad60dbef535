/*
 * Doubles the reward from the times flow's tip dialog after its reward video completes, with an
 * extra triple on each tenth count. It then shows the loop dialog with the server's returned
 * reward.
 */
package com.pritania.util;

import com.pritania.common.ScoreManager;
import com.pritania.entity.ScoreBean;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

class TimesRewardCallBack extends RewardVideoAdCallBackImpls {

    final TimesTipListener outer;

    TimesRewardCallBack(TimesTipListener outer) {
        this.outer = outer;
    }

    @Override
    public void onReward() {
        // The counter is advanced first, so the multiple-of-ten check below includes this view.
        ScoreManager.getInstance().addTimes(outer.activity);
        // For example, a reward of 5 becomes 10. If the new count is 20, it becomes 30 instead (5
        // × 2 × 3).
        double score = ScoreManager.getInstance().getTimes(outer.activity) > 0 && ScoreManager.getInstance().getTimes(outer.activity) % 10 == 0 ? outer.scoreBean.getRewardScore() * 2 * 3 : outer.scoreBean.getRewardScore() * 2;
        //奖励积分翻倍,每第十次再三倍
        new ScoreModel().addScore(outer.activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, new CommonCallBack<ScoreBean>() {
            @Override
            public void onCallBack(ScoreBean bean) {

                DialogUtil.showLoopDialog(outer.activity, outer.activity.getSupportFragmentManager(), bean.getRewardScore());
            }
        });
    }
}
