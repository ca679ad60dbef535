/*
 * Starts a reward video through the AdManage singleton, passing the caller's activity and callback
 * on unchanged.
 */
package com.pritania.util;

import android.app.Activity;

import com.lanrotro.advertisement.AdManage;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

public class MediaPlayerUtil {

    /**
     * 播放激励视频
     */
    public static void showRewardVideoAd(Activity activity, RewardVideoAdCallBackImpls callBack) {
        AdManage.getInstance().showRewardVideoAd(activity, callBack);
    }
}
