/*
 * Handles a finished rewarded video in the looping critical-hit flow. Each reward raises a stored
 * critical counter and grants a random score through the score model. Once the server accepts the
 * score, it plays a coin sound and picks the next dialog from where the counter falls in a cycle
 * of 30. The outer listener supplies the activity and the integral activity id that every step
 * uses. Counts of 10 and 30 within the cycle can open a prize dialog; the other counts reopen the
 * loop dialog so the user can watch again.
 */
package com.pritania.util;

import android.content.Intent;
import android.media.MediaPlayer;

import com.pritania.R;
import com.pritania.activity.ShareActivity;
import com.pritania.common.ScoreManager;
import com.pritania.core.zero_bidding.ZeroBiddingReceiveActivity;
import com.pritania.entity.GetHitBean;
import com.pritania.entity.HighPriceBean;
import com.pritania.event.RefreshFlowEvent;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.event.base.EventBusHelper;

class CriticalRewardCallback extends RewardVideoAdCallBackImpls {

    /**
     * Read for the activity and integral activity id at every step, including inside the
     * asynchronous callbacks.
     */
    final LoopCriticalRewardListener outer;

    CriticalRewardCallback(LoopCriticalRewardListener outer) {
        this.outer = outer;
    }

    @Override
    public void onReward() {
        // The counter is raised before the score request, so the value tested in the callback
        // already includes this reward.
        ScoreManager.getInstance().addCriticalTimes(outer.activity);
        double score = ScoreManager.getInstance().addRandomScore(outer.activity);
        // The branches run in the server callback, after the score is saved. Example: a counter of
        // 10, 40 or 70 gives 10 and requests a one-time hit record, but only when no hit record
        // bean is stored yet; otherwise it reopens the loop dialog. A counter of 20 or 50 reopens
        // the loop dialog. A counter of 30 or 60 gives 0 and fetches the high-price product for
        // the guaranteed prize. Any other value also reopens the loop dialog.
        ScoreModel.getInstance().addScore(outer.activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, bean -> {
                // MediaPlayer.create returns null when the clip can't be prepared, hence the check
                // below.
                MediaPlayer mediaPlayer = MediaPlayer.create(outer.activity, R.raw.base_coin_drop);
                if (mediaPlayer != null) {
                    // Frees each reward's player as soon as its clip ends.
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.start();
                }
                // 触发中奖逻辑
                if (ScoreManager.getInstance().getCriticalTimes(outer.activity) % 30 == 10) {
                    // 触发一次中奖机会
                    if (ScoreManager.getInstance().getHitRecordBean(outer.activity) == null) {
                        // 触发中奖机会
                        ScoreModel.getInstance().addHitRecord(outer.activity, outer.integralActivityId, new CommonCallBack<GetHitBean>() {
                            @Override
                            public void onCallBack(GetHitBean bean) {
                                // A null hit result shows no dialog for this reward.
                                if (bean != null) {
                                    // Posts a RefreshFlowEvent so subscribers can reload after the
                                    // hit record is added.
                                    EventBusHelper.post(new RefreshFlowEvent());
                                    // A slot below 3 opens the share screen; any other slot opens
                                    // the receive screen for the won item, tagged with the source
                                    // "critical".
                                    DialogUtil.showCriticalPrizeDialog(outer.activity, bean, slot -> {
                                        // 发布到圈子
                                        if (slot < 3) {
                                            outer.activity.startActivity(new Intent(outer.activity, ShareActivity.class));
                                        } else {
                                            ZeroBiddingReceiveActivity.start(outer.activity, bean.getId(), bean.getName(), bean.getImg(), bean.getTypeId(), "critical");
                                        }
                                    });
                                }
                            }

                            // Errors are ignored, so a failed hit request shows no dialog.
                            @Override
                            public void onError() {
                            }
                        });
                    } else {
                        // 没有中奖机会
                        DialogUtil.showCriticalLoopDialog(outer.activity, bean, outer.integralActivityId);
                    }

                } else if (ScoreManager.getInstance().getCriticalTimes(outer.activity) % 30 == 20) {
                    // 继续暴击
                    // 没有中奖机会
                    DialogUtil.showCriticalLoopDialog(outer.activity, bean, outer.integralActivityId);
                } else if (ScoreManager.getInstance().getCriticalTimes(outer.activity) % 30 == 0) {
                    // 必中
                    RankingModel.getInstance().getHighPriceProduct(outer.integralActivityId, new CommonCallBack<HighPriceBean>() {
                        @Override
                        public void onCallBack(HighPriceBean bean) {
                            // Uses the same slot rule as the hit-record prize, but with the
                            // high-price product's fields.
                            DialogUtil.showCritical30PrizeDialog(outer.activity, bean.getProduct(), slot -> {
                                // 发布到圈子
                                if (slot < 3) {
                                    outer.activity.startActivity(new Intent(outer.activity, ShareActivity.class));
                                } else {
                                    ZeroBiddingReceiveActivity.start(outer.activity, bean.getProduct().getId(), bean.getProduct().getExchangeName(), bean.getProduct().getImg(), bean.getProduct().getTypeId(), "critical");
                                }
                            });
                        }

                        // Empty, so a failed product lookup leaves the user without any dialog.
                        @Override
                        public void onError() {
                        }
                    });
                } else {
                    // 没有中奖机会
                    DialogUtil.showCriticalLoopDialog(outer.activity, bean, outer.integralActivityId);
                }
        });
    }
}
