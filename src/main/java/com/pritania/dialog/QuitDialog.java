/*
 * Exit dialog whose two buttons go straight to the listener; whether to leave is up to the caller.
 */
package com.pritania.dialog;

import android.content.Context;

/**
 * 退出挽留
 */
public class QuitDialog extends TipDialog {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public QuitDialog(Context context, Listener listener) {
        super(context, "确定要退出吗？", "再看一个视频领取奖励吧", "看视频领奖励", "退出",
                listener::onConfirm, listener::onCancel);
    }
}
