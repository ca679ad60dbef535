/*
 * Listens to the score change tip dialog in the double-kill flow. On confirm it requests a reward
 * video whose DoubleKillScoreRewardCallBack doubles scoreBean's reward. Cancel does nothing.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.entity.ScoreBean;

class DoubleKillScoreTipListener implements ScoreChangeTipDialog.Listener {

    final DoubleKillRewardCallBack outer;
    final BaseActivity activity;
    final ScoreBean scoreBean;

    DoubleKillScoreTipListener(DoubleKillRewardCallBack outer, BaseActivity activity, ScoreBean scoreBean) {
        this.outer = outer;
        this.activity = activity;
        this.scoreBean = scoreBean;
    }


    @Override
    public void onConfirm() {
        // Passing this listener gives the reward callback access to the activity and the score
        // bean to double.
        MediaPlayerUtil.showRewardVideoAd(activity, new DoubleKillScoreRewardCallBack(this));
    }

    @Override
    public void onCancel() {

    }
}
