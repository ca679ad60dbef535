/*
 * Stores two flags as ints in shared preferences: a buy-request flag that can only be set, and an
 * activation flag that can be set or cleared. Each reader treats a missing key as 0, so both start
 * false.
 */
package com.lanrotro.advertisement.cache

import android.content.Context
import com.lanrotro.advertisement.utils.SharedPreferencesUtil

/**
 * 激活上报抽样 SharedPreferences
 */
object SpBuy {

    private const val BUY_REQUEST = "BUY_REQUEST"

    private const val REPORT_ACTIVATION = "REPORT_ACTIVATION"

    fun isBuyRequest(context: Context): Boolean {
        return SharedPreferencesUtil.getInstance(context).getInt(BUY_REQUEST, 0) == 1
    }

    fun saveBuyRequest(context: Context) {
        SharedPreferencesUtil.getInstance(context).setInt(BUY_REQUEST, 1)
    }

    fun saveReportActivation(context: Context, report: Boolean) {
        // Written as 1 or 0 so that the getter's default of 0 makes an unsaved value read as
        // false.
        SharedPreferencesUtil.getInstance(context).setInt(REPORT_ACTIVATION, if (report) 1 else 0)
    }

    fun isReportActivation(context: Context): Boolean {
        return SharedPreferencesUtil.getInstance(context).getInt(REPORT_ACTIVATION, 0) == 1
    }
}
