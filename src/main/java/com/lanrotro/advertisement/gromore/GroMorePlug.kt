/*
 * Wraps the GroMore mediation SDK as a lazily created singleton. init passes the configured app
 * id. Each show or load method builds a fresh GMAd, loads it and routes the SDK listener events to
 * the caller's callback. A main-looper Handler times out the splash, and the latest info-flow ad
 * is held so it can be destroyed when it is replaced or on release. Rewarded-video shows can also
 * update show counters, LTV, eCPM events and strategy checks.
 */
package com.lanrotro.advertisement.gromore

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.bytedance.msdk.api.v2.GMAdListener
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.ad.GMAd
import com.lanrotro.advertisement.cache.SpAdShowTimes
import com.lanrotro.advertisement.cache.SpTouFang
import com.lanrotro.advertisement.callback.BaseAdCallBack
import com.lanrotro.advertisement.callback.InfoFlowAdCallBack
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack
import com.lanrotro.advertisement.callback.SplashAdCallBack
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.advertisement.config.AdConfigManager
import com.lanrotro.advertisement.ecpm_event.EcpmEventBean
import com.lanrotro.advertisement.ecpm_event.EcpmEventHelper
import com.lanrotro.advertisement.utils.buy_activate.TtInfoHelper

/**
 * GroMore 融合广告
 */
class GroMorePlug private constructor() {

    /**
     * Main-thread handler that holds the splash timeout; release clears every pending post on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Holds only the newest info-flow ad, because loadInfoFlowAd destroys the previous one before
     * storing a new one.
     */
    private var infoFlowAd: GMAd? = null

    fun init(context: Context) {
        GMMediationAdSdk.initialize(context, AdConfigManager.getInstance().groMoreAppId)
    }

    fun showSplashAd(activity: Activity, container: ViewGroup, callBack: SplashAdCallBack) {
        // Guards the callback so onAdDismissed fires once, whether the timeout or the SDK ends the
        // splash first.
        var dismissed = false
        val dismiss = Runnable {
            if (!dismissed) {
                dismissed = true
                callBack.onAdDismissed()
            }
        }
        // 超时未加载完成直接结束开屏
        handler.postDelayed(dismiss, AdConfig.AD_TIME_OUT.toLong())
        val ad = GMAd(activity, AdConfigManager.getInstance().groMoreSplash)
        ad.loadAd(object : GMAdListener {
            override fun onAdLoaded() {
                // A load that arrives after the timeout is dropped, so no ad appears once the
                // splash has already ended.
                if (dismissed) return
                container.addView(ad.adView)
                ad.show()
            }

            // A load failure is handled as a close, so the splash ends at once instead of waiting
            // for the timeout.
            override fun onAdLoadFail(message: String) = onAdClosed()

            override fun onAdClosed() {
                // Cancels the pending timeout before running the same Runnable directly, so it
                // does not also fire later.
                handler.removeCallbacks(dismiss)
                dismiss.run()
            }
        })
    }

    fun showBannerAd(activity: Activity, adPosId: String, container: ViewGroup, height: Int, callBack: BaseAdCallBack?) {
        val ad = GMAd(activity, adPosId)
        ad.loadAd(object : GMAdListener {
            override fun onAdLoaded() {
                // Clears earlier banners, so repeated loads into one container do not stack.
                container.removeAllViews()
                // The banner fills the container's width, and the caller supplies the height in
                // pixels.
                container.addView(ad.adView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
                ad.show()
            }

            override fun onAdLoadFail(message: String) {
                callBack?.onError(message)
            }

            override fun onAdShow() {
                callBack?.onAdShow()
            }
        })
    }

    /**
     * @param countShow 是否计入激励视频展示次数、LTV 与 eCPM 上报
     */
    fun showRewardVideoAd(activity: Activity, adPosId: String, callBack: RewardVideoAdCallBack, countShow: Boolean) {
        val ad = GMAd(activity, adPosId)
        ad.loadAd(object : GMAdListener {
            override fun onAdLoaded() = ad.show()

            override fun onAdLoadFail(message: String) = callBack.onError(message)

            override fun onAdShow() {
                // Counting happens when the ad is shown, not on reward, so a video that is shown
                // but not rewarded still counts when countShow is true.
                if (countShow) {
                    // The eCPM string from EcpmHelper.getEcpm is what countRewardVideoShow parses
                    // and records.
                    countRewardVideoShow(activity, EcpmHelper.getEcpm(ad.showEcpm))
                }
                callBack.onAdShow()
            }

            override fun onRewardVerify() = callBack.onReward()

            override fun onVideoComplete() = callBack.onAdComplete()
        })
    }

    private fun countRewardVideoShow(context: Context, ecpm: String) {
        // An eCPM that is not a number counts as 0 for LTV and the strategy check, but the raw
        // string is still stored in the event.
        val cpm = ecpm.toFloatOrNull() ?: 0f
        SpAdShowTimes.addRewardVideoShowTime(context)
        // The CPM counter goes up only when a CPM count strategy is stored; the plain show counter
        // goes up on every call.
        if (SpTouFang.haveCpmCountStrategy(context)) {
            SpAdShowTimes.addRewardVideoCPMShowTime(context)
        }
        SpAdShowTimes.addLtv(context, cpm)
        EcpmEventHelper.addPointEvent(EcpmEventBean(ECPM_TYPE_REWARD_VIDEO, ecpm))
        // Called last, after this show has been added to the counters and LTV.
        TtInfoHelper.checkTfParams(context, cpm)
    }

    fun loadInfoFlowAd(context: Context, adPosId: String, callBack: InfoFlowAdCallBack?, width: Int, height: Int) {
        // Destroys the ad held from the previous load before replacing it.
        releaseInfoFlowAd()
        val ad = GMAd(context, adPosId)
        infoFlowAd = ad
        ad.loadAd(object : GMAdListener {
            override fun onAdLoaded() {
                // The size is set before the view is handed to the caller, who adds it to a
                // layout; this method does not attach it.
                ad.adView.layoutParams = ViewGroup.LayoutParams(width, height)
                callBack?.onAdLoaded(ad.adView)
                ad.show()
            }

            override fun onAdLoadFail(message: String) {
                callBack?.onError(message)
            }

            override fun onAdShow() {
                callBack?.onAdShow()
            }
        })
    }

    fun showInsertFullAd(activity: Activity, adPosId: String, callBack: RewardVideoAdCallBack?) {
        val ad = GMAd(activity, adPosId)
        ad.loadAd(object : GMAdListener {
            override fun onAdLoaded() = ad.show()

            override fun onAdLoadFail(message: String) {
                callBack?.onError(message)
            }

            override fun onAdShow() {
                callBack?.onAdShow()
            }

            // Closing is reported as onAdComplete, the only end signal this full-screen ad gives
            // the caller.
            override fun onAdClosed() {
                callBack?.onAdComplete()
            }
        })
    }

    fun preloadAds(activity: Activity, rewardPosList: List<String>, infoFlowPosList: List<String>, parallelNum: Int, requestIntervalS: Int) {
        // Both position lists are merged into one preload request; parallelNum and
        // requestIntervalS go to the SDK unchanged.
        GMMediationAdSdk.preload(activity, rewardPosList + infoFlowPosList, parallelNum, requestIntervalS)
    }

    fun releaseInfoFlowAd() {
        // Does nothing when no ad is held.
        infoFlowAd?.destroy()
        infoFlowAd = null
    }

    fun release() {
        releaseInfoFlowAd()
        // Passing null removes every pending Runnable, including an unfired splash timeout, so
        // onAdDismissed is not called after release.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {

        /**
         * Type tag stored in each EcpmEventBean recorded for a rewarded-video show.
         */
        private const val ECPM_TYPE_REWARD_VIDEO = 1

        private var instance: GroMorePlug? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): GroMorePlug? {
            // Synchronized, so concurrent first calls still create a single instance. The result
            // is never null despite the nullable return type.
            return instance ?: GroMorePlug().also { instance = it }
        }
    }
}
