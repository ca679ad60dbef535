/*
 * Turns a simple tip dialog's confirm into a chain of two rewarded videos. The first video grants
 * a random score, tripled when the stored watch count is one short of a multiple of ten. It then
 * raises the count and shows a double-kill dialog with the reward and the number of watches still
 * needed. Confirming that dialog plays a second video, which raises the count again and grants
 * double the first reward, tripled on multiples of ten, before showing the loop dialog.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

class SimpleTipRewardListener implements SimpleTipDialog.Listener {

    final String integralActivityId;
    final BaseActivity activity;

    SimpleTipRewardListener(BaseActivity activity, String integralActivityId) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
    }

    @Override
    public void onConfirm() {
        MediaPlayerUtil.showRewardVideoAd(activity, new RewardVideoAdCallBackImpls() {
            @Override
            public void onReward() {
                double score = ScoreManager.getInstance().addRandomScore(activity);
                // Example: a count of 9 gives (9+1) % 10 == 0, so a score of 4 becomes 12. A count
                // of 3 leaves the score unchanged.
                if (ScoreManager.getInstance().getTimes(activity)>0&&((ScoreManager.getInstance().getTimes(activity) + 1) % 10 == 0)) {
                    score = score * 3;
                }
                ScoreModel.getInstance().addScore(activity, integralActivityId, String.valueOf(score), ScoreModel.TYPE_SCORE_9, (scoreBean) -> {
                    // The count is raised only after the server saves the score, so the check
                    // above used the old value.
                    ScoreManager.getInstance().addTimes(activity);
                    // Example: after the increment, a count of 4 gives 10 - 4 = 6 more, and a
                    // count of 10 gives 10.
                    long more = 10 - (ScoreManager.getInstance().getTimes(activity) % 10);

                    String tipText = "";
                    // When Constant.IS_SKIN is set, the tip text stays empty.
                    if (!Constant.IS_SKIN) {
                        tipText = String.format("再观看%d次将获得<font color=\"#D67AE8\">“超暴击”</font>金币", more);
                    }
                    DialogUtil.showDoubleKillDialog(activity.getSupportFragmentManager(), scoreBean.getRewardScore(),
                            tipText, new ScoreChangeTipDialog.Listener() {
                                @Override
                                public void onConfirm() {
                                    MediaPlayerUtil.showRewardVideoAd(activity, new RewardVideoAdCallBackImpls() {
                                        @Override
                                        public void onReward() {
                                            ScoreManager.getInstance().addTimes(activity);
                                            // The count was just raised, so it is tested directly
                                            // here. With a first reward of 5, a count of 20 gives
                                            // 5 * 2 * 3 = 30, and a count of 21 gives 10.
                                            double sharedScore = ScoreManager.getInstance().getTimes(activity) > 0 && (ScoreManager.getInstance().getTimes(activity) % 10 == 0)
                                                    ? scoreBean.getRewardScore() * 2 * 3
                                                    : scoreBean.getRewardScore() * 2;
                                            // Saved under ID_ADD_SCORE_4 and TYPE_SCORE_1 rather
                                            // than the integral activity id. The loop dialog shows
                                            // the amount the server returns.
                                            new ScoreModel().addScore(activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(sharedScore), ScoreModel.TYPE_SCORE_1, (result) -> DialogUtil.showLoopDialog(activity, activity.getSupportFragmentManager(), result.getRewardScore()));
                                        }

                                        @Override
                                        public void onError(String message) {

                                        }

                                        @Override
                                        public void onAdShow() {

                                        }

                                        @Override
                                        public void onAdClicked() {

                                        }

                                        @Override
                                        public void onAdComplete() {

                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                });
            }

            // Errors and the other ad events are ignored, so a failed first video grants nothing.
            @Override
            public void onError(String message) {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdComplete() {

            }
        });
    }

    @Override
    public void onCancel() {

    }
}
