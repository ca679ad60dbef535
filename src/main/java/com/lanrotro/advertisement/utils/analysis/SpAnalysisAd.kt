/*
 * Clears the stored ad-analysis record by writing an empty string under its key.
 */
package com.lanrotro.advertisement.utils.analysis

import com.lanrotro.advertisement.utils.SharedPreferencesUtil

/**
 * 广告分析记录 SharedPreferences
 */
object SpAnalysisAd {

    private const val ANALYSIS_AD = "ANALYSIS_AD"

    @JvmStatic
    fun clear() {
        SharedPreferencesUtil.getInstance(null).setString(ANALYSIS_AD, "")
    }
}
