/*
 * Starts the double-kill flow: confirming the simple tip dialog requests a reward video handled by
 * DoubleKillRewardCallBack, while cancel does nothing.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.dialog.SimpleTipDialog;

class DoubleKillTipListener implements SimpleTipDialog.Listener {

    final BaseActivity activity;

    DoubleKillTipListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The reward callback reads activity through this listener.
        MediaPlayerUtil.showRewardVideoAd(activity, new DoubleKillRewardCallBack(this));
    }

    @Override
    public void onCancel() {

    }
}
