/*
 * Sends the activation statistics event with the rewarded-video show count, score and active
 * value, but only after ltvReport has been set to true.
 */
package com.lanrotro.advertisement.utils.analysis

import android.content.Context
import com.lanrotro.advertisement.cache.SpAdShowTimes
import com.lanrotro.cache.active.SpActive
import com.lanrotro.cache.score.SpScore
import com.lanrotro.umeng.statistics.StatisticsHelper

/**
 * 激活上报
 */
object ActivationReportHelper {

    /** LTV 策略已上报成功 */
    @JvmField
    var ltvReport = false

    @JvmStatic
    fun reportActivation(context: Context) {
        if (!ltvReport) return
        StatisticsHelper.onEventTouFangReportActive(context, SpAdShowTimes.getRewardVideoShowTime(context), SpScore.getScore(), SpActive.getActive())
    }
}
