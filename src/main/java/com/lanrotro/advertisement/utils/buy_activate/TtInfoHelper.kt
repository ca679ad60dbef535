/*
 * Decides whether this install should send an activation report by comparing locally stored
 * reward-video show counts and accumulated ltv against the stored delivery config. checkTfParams
 * walks the config's activeType codes in order, and legalCheck records the first one whose
 * thresholds are met in the shared tfActiveType field. A random draw guarded by SpBuy.isBuyRequest
 * may then flag the install, and while that flag is set the eCPM and matched type go to
 * TouFangApiReport.
 */
package com.lanrotro.advertisement.utils.buy_activate

import android.content.Context
import android.text.TextUtils
import com.lanrotro.advertisement.base.TfActiveType
import com.lanrotro.advertisement.cache.SpAdReport
import com.lanrotro.advertisement.cache.SpAdShowTimes
import com.lanrotro.advertisement.cache.SpBuy
import com.lanrotro.advertisement.cache.SpTouFang
import java.math.BigDecimal
import java.util.Random

object TtInfoHelper {

    /**
     * Set by legalCheck and reset to null before each scan, so after the loop it holds the first
     * matched type or stays null.
     */
    var tfActiveType: TfActiveType? = null

    private fun legalCheck(context: Context, activeType: String): Boolean {

        if (TextUtils.equals(activeType, "1")) {
            val rewardVideoCPMShowTime: Int = SpAdShowTimes.getRewardVideoCPMShowTime(context)
            val cpmCount: Int = SpTouFang.getTfInfo(context).cpmCount
            if (rewardVideoCPMShowTime >= cpmCount) {
                tfActiveType = TfActiveType.CPM
                return true
            }
        } else if (TextUtils.equals(activeType, "2")) {
            val ltvTime: Int = SpAdShowTimes.getRewardVideoShowTime(context)
            val ltvCount: Int = SpTouFang.getTfInfo(context).ltv_count

            val adLTV = BigDecimal(SpAdShowTimes.getLtv(context).toString())
            // Config ltv is scaled by 100000, so an ltv of 0.5 becomes 50000, which the stored ltv
            // must reach.
            val tfLTV = BigDecimal(SpTouFang.getTfInfo(context).ltv * 100000)
            val resultLTV = adLTV.compareTo(tfLTV)
            if (ltvTime >= ltvCount && resultLTV >= 0) {
                tfActiveType = TfActiveType.LTV_AND_COUNT
                return true
            }
        } else if (TextUtils.equals(activeType, "3")) {
            val result = BigDecimal(SpAdShowTimes.getLtv(context).toString())
                .compareTo(BigDecimal(SpTouFang.getTfInfo(context).allLtv * 100000))
            if (result >= 0) {
                tfActiveType = TfActiveType.LTV
                return true
            }
        }
        return false
    }

    fun checkTfParams(context: Context, preEcpm: Float) {
        if (SpAdReport.isReport(context)) {
            //已达条件 无需继续计算
            return
        }
        if (!SpTouFang.haveConfig(context)) {
            //没有获取头方配置
            return
        }
        tfActiveType = null
        // Codes other than "1", "2" and "3" fall through legalCheck as false.
        for (it in SpTouFang.getTfInfo(context).activeType) {
            //第一个满足的条件即停止
            if (legalCheck(context, it)) {
                break
            }
        }
        if (tfActiveType == null) {
            return
        }
        if (!SpBuy.isBuyRequest(context)) {
            // randomCount is clamped to 1..100 and times 100 becomes the cutoff for a draw of
            // 1..10000; with 30 the cutoff is 3000, so draws 3000..10000 (7001 of 10000) set the
            // flag.
            var randomCount = SpTouFang.getTfInfo(context).randomCount
            if (randomCount > 100) randomCount = 100.0
            if (randomCount < 1) randomCount = 1.0
            //生成1-10000随机数
            //判断是否在随机条件内
            if ((Random().nextInt(10000) + 1) >= randomCount * 100) {
                //标记为是否对该应用进行激活上报
                SpBuy.saveReportActivation(context, true)
            }
            //标记已进入小众机型校验通道
            SpBuy.saveBuyRequest(context)
        }

        // Checked on every call, not just the drawing one, so a flag saved on an earlier call
        // still triggers the report.
        if (SpBuy.isReportActivation(context)) {
            //意向用户

            TouFangApiReport.getInstance().apiReport(context, preEcpm, tfActiveType)
        }
    }
}
