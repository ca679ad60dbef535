/*
 * Like the loop dialog, but the caller supplies the confirm label, which is also inserted into the
 * message.
 */
package com.pritania.dialog;

import android.content.Context;

import com.pritania.entity.ScoreBean;

/**
 * 暴击：继续翻倍 / 继续获得
 */
public class LoopCriticalNewDialog extends TipDialog {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public LoopCriticalNewDialog(Context context, ScoreBean scoreBean, String confirm, Listener listener) {
        // For example, confirm "翻倍" yields the message "看视频翻倍金币".
        super(context, rewardText(scoreBean.getRewardScore(), false), "看视频" + confirm + "金币", confirm, "取消",
                listener::onConfirm, listener::onCancel);
    }
}
