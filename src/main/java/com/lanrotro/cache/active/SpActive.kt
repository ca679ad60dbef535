/*
 * Stores the user's active value as an int in shared preferences, reading 0 before any save.
 * getInstance(null) needs a Context to have been supplied earlier.
 */
package com.lanrotro.cache.active

import com.lanrotro.advertisement.utils.SharedPreferencesUtil

/**
 * 用户活跃值
 */
object SpActive {

    private const val ACTIVE = "ACTIVE"

    @JvmStatic
    fun getActive(): Int = SharedPreferencesUtil.getInstance(null).getInt(ACTIVE, 0)

    @JvmStatic
    fun saveActive(active: Int) = SharedPreferencesUtil.getInstance(null).setInt(ACTIVE, active)
}
