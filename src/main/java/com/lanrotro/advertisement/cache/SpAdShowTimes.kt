/*
 * Keeps running totals in SharedPreferences: two reward-video show counters and an accumulated ltv
 * float. Each is stored under its own key and updated by reading the current value and writing it
 * back plus an increment.
 */
package com.lanrotro.advertisement.cache

import android.content.Context
import com.lanrotro.advertisement.utils.SharedPreferencesUtil

/**
 * 广告展示次数 SharedPreferences
 */
object SpAdShowTimes {

    private var AD_REWARD_VIDEO_SHOW_TIMES = "AD_SHOW_TIMES"    //激励广告展示次数经验

    private var AD_REWARD_VIDEO_CPM_SHOW_TIMES = "AD_CPM_SHOW_TIMES"    //激励广告展示次数cpm

    private var AD_LTV = "AD_LTV"   //ltv

    /**
     * 添加 激励广告次数
     */
    @JvmStatic
    fun addRewardVideoShowTime(context: Context) {
        // A stored 3 becomes 4. With nothing stored, the default 0 makes the first call store 1.
        SharedPreferencesUtil.getInstance(context).setInt(AD_REWARD_VIDEO_SHOW_TIMES, getRewardVideoShowTime(context) + 1)
    }

    /**
     * 获取广告展示次数 激励视频
     */
    @JvmStatic
    fun getRewardVideoShowTime(context: Context): Int {
        return SharedPreferencesUtil.getInstance(context).getInt(AD_REWARD_VIDEO_SHOW_TIMES, 0)
    }

    /**
     * 添加 激励广告次数 cpm
     */
    @JvmStatic
    fun addRewardVideoCPMShowTime(context: Context) {
        SharedPreferencesUtil.getInstance(context).setInt(AD_REWARD_VIDEO_CPM_SHOW_TIMES, getRewardVideoCPMShowTime(context) + 1)
    }

    /**
     * 获取广告展示次数 激励视频 cpm
     */
    @JvmStatic
    fun getRewardVideoCPMShowTime(context: Context): Int {
        return SharedPreferencesUtil.getInstance(context).getInt(AD_REWARD_VIDEO_CPM_SHOW_TIMES, 0)
    }

    /**
     * 保存LTV
     */
    @JvmStatic
    fun addLtv(context: Context, ltv: Float) {
        // This adds to the stored total instead of replacing it, so a stored 1.5 plus an ltv of
        // 0.25 saves 1.75.
        SharedPreferencesUtil.getInstance(context).setFloat(AD_LTV, getLtv(context) + ltv)
    }

    /**
     * 获取LTV
     */
    @JvmStatic
    fun getLtv(context: Context): Float {
        return SharedPreferencesUtil.getInstance(context).getFloat(AD_LTV)
    }

}
