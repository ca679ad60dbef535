/*
 * Listens to the score change tip dialog in the times flow. On confirm it requests a reward video
 * handled by TimesRewardCallBack, which reads activity and scoreBean from here. Cancel does
 * nothing.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.entity.ScoreBean;

class TimesTipListener implements ScoreChangeTipDialog.Listener {

    final TimesRewardAdCallBack outer;
    final BaseActivity activity;
    final ScoreBean scoreBean;

    TimesTipListener(TimesRewardAdCallBack outer, BaseActivity activity, ScoreBean scoreBean) {
        this.outer = outer;
        this.activity = activity;
        this.scoreBean = scoreBean;
    }


    /**
     * Each confirm requests a fresh video and a new callback bound to the same score bean.
     */
    @Override
    public void onConfirm() {
        //再翻倍
        MediaPlayerUtil.showRewardVideoAd(activity, new TimesRewardCallBack(this));
    }

    @Override
    public void onCancel() {

    }
}
