/*
 * Stores the coin total as a float in shared preferences; an unsaved total reads as 0.
 */
package com.lanrotro.cache.score

import com.lanrotro.advertisement.utils.SharedPreferencesUtil

/**
 * 用户金币总数
 */
object SpScore {

    private const val SCORE = "SCORE"

    @JvmStatic
    fun getScore(): Float = SharedPreferencesUtil.getInstance(null).getFloat(SCORE)

    @JvmStatic
    fun saveScore(score: Float) = SharedPreferencesUtil.getInstance(null).setFloat(SCORE, score)
}
