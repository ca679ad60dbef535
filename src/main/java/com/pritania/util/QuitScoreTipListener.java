/*
 * Listens to the score change tip dialog in the quit flow. On confirm it requests a reward video
 * that doubles the reward in scoreBean. Cancel does nothing.
 */
package com.pritania.util;

import com.pritania.core.main.MainActivity;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.entity.ScoreBean;

class QuitScoreTipListener implements ScoreChangeTipDialog.Listener {

    final QuitRewardCallBack outer;
    final MainActivity mActivity;
    final ScoreBean scoreBean;

    QuitScoreTipListener(QuitRewardCallBack quitRewardCallBack, MainActivity mActivity, ScoreBean scoreBean) {
        outer = quitRewardCallBack;
        this.mActivity = mActivity;
        this.scoreBean = scoreBean;

    }

    @Override
    public void onConfirm() {
        // The callback reaches mActivity and scoreBean through this listener.
        MediaPlayerUtil.showRewardVideoAd(mActivity, new QuitScoreRewardCallBack(this));

    }

    @Override
    public void onCancel() {

    }
}
