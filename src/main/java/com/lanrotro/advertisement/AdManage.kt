/*
 * Wraps ad display behind one process-wide entry point. Each call first checks the global
 * AdConfig.OPEN_AD switch, then forwards to the GroMorePlug singleton, which does the loading and
 * showing. Position ids for reward, info-flow and insert ads come from whatever
 * AdConfigManager.app currently selects, while banner callers pass their own id. Callers normally
 * run init once before the show and preload calls, and call releaseInfoFlowAd or release when
 * done.
 */
package com.lanrotro.advertisement

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.lanrotro.advertisement.callback.BaseAdCallBack
import com.lanrotro.advertisement.callback.InfoFlowAdCallBack
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack
import com.lanrotro.advertisement.callback.SplashAdCallBack
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.advertisement.config.AdConfigManager
import com.lanrotro.advertisement.gromore.GroMorePlug

class AdManage {

    /**
     * 初始化广告环境
     */
    fun init(context: Context) {
        if (!AdConfig.OPEN_AD) return
        // Because of the safe call, if GroMorePlug has no instance, initialisation silently does
        // nothing.
        GroMorePlug.getInstance()?.init(context)
    }

    /**
     * 展示融合开屏广告
     */
    fun showSplashAd(context: Activity, container: ViewGroup, callBack: SplashAdCallBack) {
        // With ads off, the splash callback still gets onAdDismissed, so a caller waiting on it to
        // leave the splash screen carries on. If GroMorePlug.getInstance() is null, no callback
        // fires at all.
        if (!AdConfig.OPEN_AD) {
            callBack.onAdDismissed()
            return
        }
        GroMorePlug.getInstance()?.showSplashAd(context, container, callBack)
    }

    /**
     * 展示融合横幅广告
     */
    fun showBannerAd(
        context: Activity,
        adPosId: String,
        container: ViewGroup,
        height: Int,
        callBack: BaseAdCallBack? = null
    ) {
        if (!AdConfig.OPEN_AD) return
        GroMorePlug.getInstance()?.showBannerAd(context, adPosId, container, height, callBack)
    }

    /**
     * 展示融合激励广告
     */
    fun showRewardVideoAd(context: Activity, callBack: RewardVideoAdCallBack) {
        if (!AdConfig.OPEN_AD) {
            return
        }
        // A destroyed or finishing activity is skipped so no ad is requested for a closing screen,
        // and in that case the callback receives nothing.
        if (!context.isDestroyed && !context.isFinishing) {
            GroMorePlug.getInstance()?.showRewardVideoAd(context, AdConfigManager.getInstance().groMoreRewardVideo, callBack, true)
        }
    }

    /**
     * 展示融合信息流广告
     */
    fun showInfoFlowAd(context: Context, callBack: InfoFlowAdCallBack?, width: Int, height: Int) {
        if (!AdConfig.OPEN_AD) return
        // Unlike the show methods, this one only asks the plugin to load, and it sizes the ad from
        // the caller's width and height.
        GroMorePlug.getInstance()?.loadInfoFlowAd(context, AdConfigManager.getInstance().groMoreInfoFlow, callBack, width, height)
    }

    /**
     * 展示插屏广告
     */
    fun showNewInsertAd(context: Activity, callBack: RewardVideoAdCallBack?) {
        if (!AdConfig.OPEN_AD) return
        GroMorePlug.getInstance()?.showInsertFullAd(context, AdConfigManager.getInstance().groMoreNewInsert, callBack)
    }

    /**
     * 预加载广告
     */
    fun preloadAds(
        activity: Activity,
        rewardPosList: List<String>,
        infoFlowPosList: List<String>,
        parallelNum: Int,
        requestIntervalS: Int
    ) {
        if (!AdConfig.OPEN_AD) return
        GroMorePlug.getInstance()?.preloadAds(activity, rewardPosList, infoFlowPosList, parallelNum, requestIntervalS)
    }

    /**
     * 释放信息流
     */
    fun releaseInfoFlowAd() {
        if (!AdConfig.OPEN_AD) return
        GroMorePlug.getInstance()?.releaseInfoFlowAd()
    }

    /**
     * 释放资源
     */
    fun release() {
        if (!AdConfig.OPEN_AD) return
        GroMorePlug.getInstance()?.release()
    }

    companion object {

        var BANNER_BIG_HEIGHT = 200
        var BANNER_SMALL_HEIGHT = 80

        private var instance: AdManage? = null

        @JvmStatic
        fun getInstance(): AdManage {
            // The instance is created lazily. The second null check inside the lock stops two
            // threads that both passed the first check from each building an instance.
            if (instance == null) {
                synchronized(AdManage::class.java) {
                    if (instance == null) {
                        instance = AdManage()
                    }
                }
            }
            return instance!!
        }
    }
}
