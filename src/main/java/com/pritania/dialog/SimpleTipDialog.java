/*
 * Generic tip dialog with a title and HTML tip supplied by the caller, plus fixed watch-video and
 * cancel buttons.
 */
package com.pritania.dialog;

import android.content.Context;

public class SimpleTipDialog extends TipDialog {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public SimpleTipDialog(Context context, String title, String tip, Listener listener) {
        super(context, title, tip, "看视频", "取消", listener::onConfirm, listener::onCancel);
    }
}
