/*
 * Drives a looping critical-hit dialog: confirming it plays a rewarded video. The video's reward
 * handler raises the critical counter, adds a random score, and in the server callback picks the
 * next dialog from where the counter falls in a cycle of 30. Unlike CriticalRewardCallback, it
 * passes the saved score bean to every dialog and plays no sound. On the guaranteed 30th hit it
 * opens an exchange-info screen rather than the share or receive screens. The activity and
 * integral activity id given to the constructor are used at every step.
 */
package com.pritania.util;

import android.app.Activity;
import android.content.Intent;

import com.pritania.activity.EntityExchangeInfoActivity;
import com.pritania.activity.ShareActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.core.zero_bidding.ZeroBiddingReceiveActivity;
import com.pritania.dialog.Critical30PrizeNewDialog;
import com.pritania.dialog.LoopCriticalNewDialog;
import com.pritania.entity.GetHitBean;
import com.pritania.entity.HighPriceBean;
import com.pritania.entity.Product;
import com.pritania.event.RefreshFlowEvent;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.event.base.EventBusHelper;

/**
 * 暴击机回调
 */
class LoopCriticalNewRewardListener implements LoopCriticalNewDialog.Listener {

    final Activity activity;
    final String integralActivityId;

    LoopCriticalNewRewardListener(Activity activity, String integralActivityId) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
    }

    @Override
    public void onConfirm() {
        // Every confirm reuses the one handler field, so all videos from this listener report to
        // the same reward logic.
        MediaPlayerUtil.showRewardVideoAd(activity, rewardVideoAdCallBackImpls);

    }

    /**
     * A field initializer runs before the constructor body, but the handler reads activity and
     * integralActivityId only when a reward fires, by which time both are set.
     */
    final RewardVideoAdCallBackImpls rewardVideoAdCallBackImpls = new RewardVideoAdCallBackImpls() {
        @Override
        public void onReward() {
            // Raised before scoring, so the check in the callback sees this reward already
            // counted.
            ScoreManager.getInstance().addCriticalTimes(activity);
            double score = ScoreManager.getInstance().addRandomScore(activity);
            // Example: counts 10, 40, … request a hit record if none is stored, or else reopen the
            // loop dialog. Counts 20, 50, … reopen it. Counts 30, 60, … fetch the high-price
            // product. All other counts reopen it, always with the same "继续获得" text.
            ScoreModel.getInstance().addScore(activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, scoreBean -> {
                // 触发中奖逻辑
                if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 10) {
                    // 触发一次中奖机会
                    if (ScoreManager.getInstance().getHitRecordBean(activity) == null) {
                        // 触发中奖机会
                        ScoreModel.getInstance().addHitRecord(activity, integralActivityId, new CommonCallBack<GetHitBean>() {
                            @Override
                            public void onCallBack(GetHitBean bean) {
                                // A null hit result shows nothing for this reward.
                                if (bean != null) {
                                    EventBusHelper.post(new RefreshFlowEvent());
                                    // The saved score bean goes along with the hit. A slot below 3
                                    // opens sharing; other slots open the receive screen tagged
                                    // "critical".
                                    DialogUtil.showCriticalPrizeNewDialog(activity, bean, scoreBean, slot -> {
                                        // 发布到圈子
                                        if (slot < 3) {
                                            activity.startActivity(new Intent(activity, ShareActivity.class));
                                        } else {
                                            ZeroBiddingReceiveActivity.start(activity, bean.getId(), bean.getName(), bean.getImg(), bean.getTypeId(), "critical");
                                        }
                                    });
                                }
                            }

                            // Failures are swallowed, so no dialog appears.
                            @Override
                            public void onError() {
                            }
                        });
                    } else {
                        // 没有中奖机会
                        DialogUtil.showCriticalLoopNewDialog(activity, scoreBean, integralActivityId, "继续获得");
                    }
                } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 20) {
                    // 继续暴击
                    // 没有中奖机会
                    DialogUtil.showCriticalLoopNewDialog(activity, scoreBean, integralActivityId, "继续获得");
                } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 0) {
                    // 必中
                    RankingModel.getInstance().getHighPriceProduct(integralActivityId, new CommonCallBack<HighPriceBean>() {
                        @Override
                        public void onCallBack(HighPriceBean highPriceBean) {
                            // Confirming this dialog hands back a product and opens the
                            // exchange-info screen for it.
                            DialogUtil.showCritical30PrizeNewDialog(activity, highPriceBean.getProduct(), scoreBean, new Critical30PrizeNewDialog.Listener() {
                                @Override
                                public void onConfirm(Product product) {
                                    // Constant.IS_SKIN chooses between the skin and the entity
                                    // exchange screen. Both get the same arguments: 5, the
                                    // product, false and an empty string.
                                    if (Constant.IS_SKIN) {
                                        SkinExchangeInfoActivity.start(activity, 5, product, false, "");
                                    } else {
                                        EntityExchangeInfoActivity.start(activity, 5, product, false, "");
                                    }
                                }
                            });
                        }

                        // Empty, so a failed lookup shows nothing.
                        @Override
                        public void onError() {

                        }
                    });
                } else {
                    // 没有中奖机会
                    DialogUtil.showCriticalLoopNewDialog(activity, scoreBean, integralActivityId, "继续获得");
                }
            });
        }
    };

    /**
     * Cancelling plays no video and records nothing.
     */
    @Override
    public void onCancel() {

    }

}
