/*
 * Listens to the loop critical dialog. On confirm it requests another reward video whose
 * CriticalLoopRewardCallBack reads the activity, score bean and activity id stored here. Cancel
 * does nothing.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.dialog.LoopCriticalNewDialog;
import com.pritania.entity.ScoreBean;

class CriticalLoopListener implements LoopCriticalNewDialog.Listener {

    final CriticalRewardAdCallBack outer;
    final BaseActivity activity;
    final ScoreBean scoreBean;
    final String integralActivityId;

    CriticalLoopListener(CriticalRewardAdCallBack outer, BaseActivity activity, ScoreBean scoreBean, String integralActivityId) {
        this.outer = outer;
        this.activity = activity;
        this.scoreBean = scoreBean;
        this.integralActivityId = integralActivityId;
    }


    @Override
    public void onConfirm() {
        // Passing this listener lets the reward callback double scoreBean's reward and reuse
        // integralActivityId.
        MediaPlayerUtil.showRewardVideoAd(activity, new CriticalLoopRewardCallBack(this));

    }

    @Override
    public void onCancel() {

    }
}
