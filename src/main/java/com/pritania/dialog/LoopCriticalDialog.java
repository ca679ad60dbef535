/*
 * Dialog that uses the coin reward as its title and forwards confirm and cancel to the listener.
 */
package com.pritania.dialog;

import android.content.Context;

import com.pritania.entity.ScoreBean;

/**
 * 暴击机：继续暴击
 */
public class LoopCriticalDialog extends TipDialog {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public LoopCriticalDialog(Context context, ScoreBean scoreBean, Listener listener) {
        // The title is the reward text; for example, 12.5 gives "+12.5金币".
        super(context, rewardText(scoreBean.getRewardScore(), false), "看视频继续暴击", "继续暴击", "取消",
                listener::onConfirm, listener::onCancel);
    }
}
