/*
 * Static helpers that build the app's tip, reward and prize dialogs and start reward videos.
 * Reward videos go through MediaPlayerUtil with a callback that carries the activity and the
 * activity id. Prize lists share one AlertDialog builder that hands the picked index to a
 * CommonCallBack, and the critical callbacks use that index to choose between sharing and
 * claiming.
 */
package com.pritania.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.pritania.BaseActivity;
import com.pritania.core.main.MainActivity;
import com.pritania.dialog.Critical30PrizeNewDialog;
import com.pritania.dialog.LoopCriticalDialog;
import com.pritania.dialog.LoopCriticalNewDialog;
import com.pritania.dialog.QuitDialog;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.dialog.TipDialog;
import com.pritania.entity.GetHitBean;
import com.pritania.entity.Product;
import com.pritania.entity.ScoreBean;
import com.pritania.plugs.CommonCallBack;

import androidx.fragment.app.FragmentManager;

public class DialogUtil {

    /**
     * Both showDoubleKillDialog overloads add their ScoreChangeTipDialog under this one fragment
     * tag.
     */
    private static final String TAG_SCORE_CHANGE = "ScoreChangeTipDialog";

    /**
     * 奖品弹窗的选项：前三项去分享，最后一项去领取
     */
    private static final String[] PRIZE_CHOICES = {"分享到微信", "分享到朋友圈", "分享到QQ", "立即领取"};

    /**
     * 退出挽留弹窗
     */
    public static void showQuitDialog(MainActivity activity) {
        new QuitDialog(activity, new QuitTipListener(activity)).show();
    }

    /**
     * 看视频领金币提示，奖励可再翻倍
     */
    public static void showDoubleKillTipDialog(BaseActivity activity) {
        new SimpleTipDialog(activity, "金币翻倍", "看视频领金币，还可以<font color=\"#D67AE8\">翻倍</font>",
                new DoubleKillTipListener(activity)).show();
    }

    /**
     * 看视频领金币提示，每第十次超暴击
     */
    public static void showSimpleTipDialog(BaseActivity activity, String integralActivityId) {
        new SimpleTipDialog(activity, "领金币", "看视频领金币，每第十次<font color=\"#D67AE8\">“超暴击”</font>",
                new SimpleTipRewardListener(activity, integralActivityId)).show();
    }

    /**
     * 可连续弹窗的激励视频
     */
    public static void showTimesRewardVideoAd(BaseActivity activity, String integralActivityId) {
        // TimesRewardAdCallBack must be a RewardVideoAdCallBackImpls subtype, since that is the
        // type MediaPlayerUtil accepts; it carries the activity and the id.
        MediaPlayerUtil.showRewardVideoAd(activity, new TimesRewardAdCallBack(activity, integralActivityId));
    }

    /**
     * 暴击循环的激励视频
     */
    public static void showCriticalRewardVideoAd(BaseActivity activity, String integralActivityId) {
        // Takes the same path with CriticalRewardAdCallBack, the type that the Critical hit-record
        // and high-price callbacks receive as outer.
        MediaPlayerUtil.showRewardVideoAd(activity, new CriticalRewardAdCallBack(activity, integralActivityId));
    }

    public static void showDoubleKillDialog(FragmentManager fragmentManager, double score, boolean isActive, ScoreChangeTipDialog.Listener listener) {
        // This overload has no tip text: it passes an empty tip along with the caller's active
        // flag.
        ScoreChangeTipDialog.newInstance(score, isActive, "", listener).show(fragmentManager, TAG_SCORE_CHANGE);
    }

    public static void showDoubleKillDialog(FragmentManager fragmentManager, double score, String tip, ScoreChangeTipDialog.Listener listener) {
        // This overload forces isActive to false and passes the caller's tip.
        ScoreChangeTipDialog.newInstance(score, false, tip, listener).show(fragmentManager, TAG_SCORE_CHANGE);
    }

    /**
     * 获得奖励的结果弹窗
     */
    public static void showLoopDialog(Activity activity, double score, boolean isActive) {
        // The positive button has no listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("恭喜获得")
                .setMessage(TipDialog.rewardText(score, isActive))
                .setPositiveButton("好的", null)
                .show();
    }

    public static void showLoopDialog(Activity activity, FragmentManager fragmentManager, double score) {
        // Always shows the non-active reward text for the score.
        showLoopDialog(activity, score, false);
    }

    public static void showActiveLoopDialog(Activity activity, int activeValue, boolean isActive) {
        // The int value widens to the double score parameter, so 5 becomes 5.0 before rewardText
        // formats it.
        showLoopDialog(activity, activeValue, isActive);
    }

    public static void showDoubleKillCriticalNewDialog(Activity activity, ScoreBean scoreBean, String integralActivityId, String confirm, LoopCriticalNewDialog.Listener listener) {
        new LoopCriticalNewDialog(activity, scoreBean, confirm, listener).show();
    }

    public static void showCriticalLoopNewDialog(Activity activity, ScoreBean scoreBean, String integralActivityId, String confirm) {
        // Wraps the new loop dialog with a LoopCriticalNewRewardListener built from the same
        // activity and id.
        showDoubleKillCriticalNewDialog(activity, scoreBean, integralActivityId, confirm, new LoopCriticalNewRewardListener(activity, integralActivityId));
    }

    public static void showCriticalLoopDialog(Activity activity, ScoreBean scoreBean, String integralActivityId) {
        // The older loop dialog, with LoopCriticalRewardListener holding the activity and id.
        new LoopCriticalDialog(activity, scoreBean, new LoopCriticalRewardListener(activity, integralActivityId)).show();
    }

    public static void showCriticalPrizeNewDialog(Activity activity, GetHitBean bean, ScoreBean scoreBean, CommonCallBack<Integer> callBack) {
        // The title joins the prize name and the reward text for the score bean's reward score
        // with a space; both beans must be non-null.
        showPrizeDialog(activity, bean.getName() + " " + TipDialog.rewardText(scoreBean.getRewardScore(), false), callBack);
    }

    public static void showCriticalPrizeDialog(Activity activity, GetHitBean bean, CommonCallBack<Integer> callBack) {
        // Titled with the prize name alone, without any score.
        showPrizeDialog(activity, bean.getName(), callBack);
    }

    public static void showCritical30PrizeNewDialog(Activity activity, Product product, ScoreBean scoreBean, Critical30PrizeNewDialog.Listener listener) {
        // Shows the product with the score; confirmation is reported to the listener.
        new Critical30PrizeNewDialog(activity, product, scoreBean, listener).show();
    }

    public static void showCritical30PrizeDialog(Activity activity, Product product, CommonCallBack<Integer> callBack) {
        // List form of the prize dialog, titled with the product's exchange name.
        showPrizeDialog(activity, product.getExchangeName(), callBack);
    }

    /**
     * 奖品弹窗，选中的序号交给回调
     */
    private static void showPrizeDialog(Activity activity, String prize, CommonCallBack<Integer> callBack) {
        // Picking an item closes the list and passes its zero-based index, so the fourth choice
        // arrives as 3; cancelling with back calls nothing.
        new AlertDialog.Builder(activity)
                .setTitle("恭喜获得 " + prize)
                .setItems(PRIZE_CHOICES, (dialog, which) -> callBack.onCallBack(which))
                .show();
    }
}
