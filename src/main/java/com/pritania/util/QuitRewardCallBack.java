/*
 * Rewards a reward video watched from the quit dialog. Below a current score of 8500 it adds a
 * random score and shows the double-kill dialog, which offers a doubling video. At 8500 or above
 * it grants activity points instead, using a tiered amount from the cached active value, then
 * shows the active loop dialog.
 */
package com.pritania.util;

import com.pritania.common.ScoreManager;
import com.pritania.entity.ActiveBean;
import com.pritania.entity.ScoreBean;
import com.pritania.model.ActiveModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.lanrotro.cache.active.SpActive;

class QuitRewardCallBack extends RewardVideoAdCallBackImpls {

    final QuitTipListener outer;

    QuitRewardCallBack(QuitTipListener outer) {
        this.outer = outer;
    }

    @Override
    public void onReward() {
        // The threshold is compared with ScoreManager's current score; exactly 8500.0 takes the
        // activity-point branch.
        if (ScoreManager.getInstance().getScore() < 8500.0) {
            //触发随机加分
            double score = ScoreManager.getInstance().addRandomScore(outer.mActivity);
            //调用后台加分成功再进一步调用加分提醒弹窗
            ScoreModel.getInstance().addScore(outer.mActivity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, new CommonCallBack<ScoreBean>() {
                @Override
                public void onCallBack(ScoreBean bean) {
                    DialogUtil.showDoubleKillDialog(outer.mActivity.getSupportFragmentManager(), bean.getRewardScore(), false, new QuitScoreTipListener(QuitRewardCallBack.this, outer.mActivity, bean));

                }
            });
        } else {
            //缓存的活跃值
            int cacheActive = SpActive.getActive();
            //点击领取的活跃值
            int activeValue;
            // Higher cached values earn fewer points. For example, a cached 120 fails >= 150 but
            // meets >= 100, so 4 points are granted; any value below 10, including 0 or negatives,
            // gets 10.
            if (cacheActive >= 150) {
                activeValue = 3;
            } else if (cacheActive >= 100) {
                activeValue = 4;
            } else if (cacheActive >= 50) {
                activeValue = 5;
            } else if (cacheActive >= 10) {
                activeValue = 8;
            } else {
                activeValue = 10;
            }

            // activeValue is assigned once in every branch, so it is effectively final and can be
            // captured by the anonymous callback below.
            ActiveModel.getInstance().addActiveCheckLogin(outer.mActivity, ActiveModel.TYPE_ACTIVE_DETAINMENT, activeValue, true, new CommonCallBack<ActiveBean>() {
                @Override
                public void onCallBack(ActiveBean bean) {
                    // The dialog shows the locally chosen activeValue rather than anything read
                    // from the returned ActiveBean.
                    DialogUtil.showActiveLoopDialog(outer.mActivity, activeValue, true);
                }
            });

        }

    }
}
