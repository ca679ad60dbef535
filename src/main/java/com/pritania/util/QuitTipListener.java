/*
 * Handles the quit dialog. Confirm requests a reward video handled by QuitRewardCallBack, while
 * cancel closes MainActivity.
 */
package com.pritania.util;

import com.pritania.core.main.MainActivity;
import com.pritania.dialog.QuitDialog;

class QuitTipListener implements QuitDialog.Listener {

    final MainActivity mActivity;

    QuitTipListener(MainActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onConfirm() {
        MediaPlayerUtil.showRewardVideoAd(mActivity, new QuitRewardCallBack(this));

    }

    @Override
    public void onCancel() {
        // Cancelling is the path that actually leaves the activity; confirming keeps it open for
        // the reward.
        mActivity.finish();
    }
}
