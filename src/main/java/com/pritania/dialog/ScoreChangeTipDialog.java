/*
 * DialogFragment that wraps a TipDialog showing a coin or active reward, a tip and two buttons.
 * newInstance sets the fields directly rather than through a Bundle.
 */
package com.pritania.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * 金币变化提示，可看视频翻倍
 */
public class ScoreChangeTipDialog extends DialogFragment {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    private double score;
    private boolean isActive;
    private String tip;
    private Listener listener;

    public static ScoreChangeTipDialog newInstance(double score, boolean isActive, String tip, Listener listener) {
        ScoreChangeTipDialog dialog = new ScoreChangeTipDialog();
        dialog.score = score;
        dialog.isActive = isActive;
        dialog.tip = tip;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // isActive picks the unit: 5 gives "+5活跃值" when it is true and "+5金币" when it is false.
        // The tip is rendered as HTML.
        return new TipDialog(getActivity(), TipDialog.rewardText(score, isActive), tip, "看视频翻倍", "直接领取",
                listener::onConfirm, listener::onCancel);
    }
}
