/*
 * Keeps a one-way flag in shared preferences. saveReport stores 1, and isReport is true only once
 * that 1 is there; a missing key reads as 0, so it starts false.
 */
package com.lanrotro.advertisement.cache

import android.content.Context
import com.lanrotro.advertisement.utils.SharedPreferencesUtil

/**
 * 投放上报 SharedPreferences
 */
object SpAdReport {

    private const val AD_REPORT = "AD_REPORT"

    @JvmStatic
    fun saveReport(context: Context) {
        SharedPreferencesUtil.getInstance(context).setInt(AD_REPORT, 1)
    }

    @JvmStatic
    fun isReport(context: Context): Boolean {
        return SharedPreferencesUtil.getInstance(context).getInt(AD_REPORT, 0) == 1
    }
}
