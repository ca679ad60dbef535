/*
 * Counts the day of use since the first call, using epoch days, and keeps that first day in shared
 * preferences.
 */
package com.lanrotro.advertisement.cache

import com.lanrotro.advertisement.utils.SharedPreferencesUtil
import java.util.concurrent.TimeUnit

/**
 * 留存 SharedPreferences
 */
object SpRetained {

    private const val FIRST_DAY = "FIRST_DAY"

    /**
     * 注册天数，首次使用当天为1
     */
    @JvmStatic
    fun getRegisterDay(): Int {
        // Passes no Context, so SharedPreferencesUtil must already have received one or this call
        // throws.
        val sp = SharedPreferencesUtil.getInstance(null)
        val today = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()).toInt()
        // The first call saves today, so it returns 1. For example, first day 19000 and today
        // 19002 give 19002 - 19000 + 1 = 3.
        if (sp.getInt(FIRST_DAY, -1) < 0) {
            sp.setInt(FIRST_DAY, today)
        }
        return today - sp.getInt(FIRST_DAY, today) + 1
    }
}
