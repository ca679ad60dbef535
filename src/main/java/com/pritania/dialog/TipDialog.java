/*
 * Base AlertDialog for the other dialogs; it wires each button to a Runnable and provides a helper
 * that formats rewards.
 */
package com.pritania.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;

/**
 * 标题、HTML 提示文字、确定与取消按钮的弹窗
 */
public class TipDialog extends AlertDialog {

    public TipDialog(Context context, CharSequence title, String html, CharSequence confirm, CharSequence cancel,
                     Runnable onConfirm, Runnable onCancel) {
        super(context);
        setTitle(title);
        // Html.fromHtml with this flag needs API 24. Tags in html are rendered, so a literal < in
        // plain text must be escaped.
        setMessage(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        setButton(BUTTON_POSITIVE, confirm, (dialog, which) -> onConfirm.run());
        setButton(BUTTON_NEGATIVE, cancel, (dialog, which) -> onCancel.run());
    }

    /**
     * 奖励文字，如 "+30金币"、"+5活跃值"
     */
    public static String rewardText(double value, boolean isActive) {
        // Whole values drop the decimal, so 30.0 becomes "30", while 12.5 stays "12.5".
        String number = value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
        return "+" + number + (isActive ? "活跃值" : "金币");
    }
}
