/*
 * Doubles the reward from the quit flow's score tip dialog after its reward video completes. After
 * addScore replies it shows the loop dialog, reading MainActivity and the original score bean
 * through QuitScoreTipListener.
 */
package com.pritania.util;

import com.pritania.entity.ScoreBean;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

class QuitScoreRewardCallBack extends RewardVideoAdCallBackImpls {

    final QuitScoreTipListener outer;

    QuitScoreRewardCallBack(QuitScoreTipListener outer) {
        this.outer = outer;
    }

    @Override
    public void onReward() {
        //奖励积分翻倍
        ScoreModel.getInstance().addScore(outer.mActivity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(outer.scoreBean.getRewardScore() * 2.0), ScoreModel.TYPE_SCORE_1, new CommonCallBack<ScoreBean>() {
            @Override
            public void onCallBack(ScoreBean bean) {
                // The reward shown comes from the server's returned bean, not the doubled value
                // computed above.
                DialogUtil.showLoopDialog(outer.mActivity, bean.getRewardScore(), false);
            }
        });
    }
}
