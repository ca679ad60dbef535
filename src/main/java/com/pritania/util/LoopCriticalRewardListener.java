/*
 * Listens to the loop critical dialog: each confirm plays a rewarded video with a fresh
 * CriticalRewardCallback, which reads this listener's activity and integral activity id.
 */
package com.pritania.util;

import android.app.Activity;

import com.pritania.dialog.LoopCriticalDialog;

class LoopCriticalRewardListener implements LoopCriticalDialog.Listener {

    final Activity activity;
    final String integralActivityId;

    LoopCriticalRewardListener(Activity activity, String integralActivityId) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
    }

    @Override
    public void onConfirm() {
        MediaPlayerUtil.showRewardVideoAd(activity, new CriticalRewardCallback(this));
    }

    @Override
    public void onCancel() {

    }

}
