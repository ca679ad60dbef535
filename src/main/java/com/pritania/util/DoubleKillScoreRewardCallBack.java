/*
 * Doubles the reward shown in the double-kill score dialog once its reward video completes. After
 * addScore replies, it shows the loop dialog with the new reward, reading the activity and
 * original score bean through the listener that created it.
 */
package com.pritania.util;

import com.pritania.entity.ScoreBean;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

class DoubleKillScoreRewardCallBack extends RewardVideoAdCallBackImpls {

    final DoubleKillScoreTipListener outer;

    DoubleKillScoreRewardCallBack(DoubleKillScoreTipListener outer) {
        this.outer = outer;
    }

    @Override
    public void onReward() {
        //奖励积分翻倍
        ScoreModel.getInstance().addScore(outer.activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(outer.scoreBean.getRewardScore() * 2.0), ScoreModel.TYPE_SCORE_1, new CommonCallBack<ScoreBean>() {
            @Override
            public void onCallBack(ScoreBean bean) {
                // The dialog shows the reward from the server's reply, not the locally doubled
                // value.
                DialogUtil.showLoopDialog(outer.activity, bean.getRewardScore(), false);
            }
        });
    }
}
