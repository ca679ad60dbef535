/*
 * Rewards a reward video with a random score under integralActivityId and TYPE_SCORE_9, tripled
 * when the shared times counter is one short of a multiple of ten. Once addScore replies, it
 * advances the counter and shows the double-kill dialog with a countdown tip. A TimesTipListener
 * in that dialog can start a doubling video.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.entity.ScoreBean;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

/**
 * 可连续弹窗的回调
 */
class TimesRewardAdCallBack extends RewardVideoAdCallBackImpls {
    final BaseActivity activity;
    final String integralActivityId;

    TimesRewardAdCallBack(BaseActivity activity, String integralActivityId) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
    }

    @Override
    public void onReward() {
        // The tripling decision reads the counter before this view is counted; with count 29, for
        // example, (29 + 1) % 10 == 0 triples the score.
        double score = ScoreManager.getInstance().addRandomScore(activity);
        //每第十次触发超暴击,积分三倍
        if (ScoreManager.getInstance().getTimes(activity) > 0 && (ScoreManager.getInstance().getTimes(activity) + 1) % 10 == 0) {
            score = score * 3;
        }

        //执行后台添加积分逻辑
        ScoreModel.getInstance().addScore(activity, integralActivityId, String.valueOf(score), ScoreModel.TYPE_SCORE_9, new CommonCallBack<ScoreBean>() {
            @Override
            public void onCallBack(ScoreBean bean) {
                // Advancing the counter before computing times makes the countdown include the
                // view just rewarded.
                ScoreManager.getInstance().addTimes(activity);
                // For example, a new count of 23 gives 3, so the tip says 7 more views. A count of
                // 30 gives 0, so the tip says 10.
                long times = ScoreManager.getInstance().getTimes(activity) % 10;
                String tipText = "";
                if (!Constant.IS_SKIN) {
                    // The tip stays empty when Constant.IS_SKIN is true.
                    tipText = String.format("再观看%d次将获得<font color=\"#D67AE8\">“超暴击”</font>金币", 10 - times);
                }
                DialogUtil.showDoubleKillDialog(activity.getSupportFragmentManager(), bean.getRewardScore(), tipText, new TimesTipListener(TimesRewardAdCallBack.this, activity, bean));
            }
        });
    }
}
