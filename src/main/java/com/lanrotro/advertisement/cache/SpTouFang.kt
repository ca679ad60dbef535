/*
 * Persists one OpenAdBean as JSON in SharedPreferences and answers questions about its activeType
 * list. Every check re-reads and re-parses the stored JSON through getTfInfo.
 */
package com.lanrotro.advertisement.cache

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.lanrotro.advertisement.utils.SharedPreferencesUtil
import com.lanrotro.entity.OpenAdBean

/**
 * 投放策略 SharedPreferences
 */
object SpTouFang {

    private const val TOU_FANG = "tf_info"

    private val mGson: Gson = Gson()

    /**
     * 保存投放信息
     */
    @JvmStatic
    fun saveTfInfo(context: Context?, openAdBean: OpenAdBean) {
        SharedPreferencesUtil.getInstance(context).setString(TOU_FANG, mGson.toJson(openAdBean))
    }

    /**
     * 获取投放信息
     */
    @JvmStatic
    fun getTfInfo(context: Context?): OpenAdBean {
        val tfInfo = SharedPreferencesUtil.getInstance(context).getString(TOU_FANG, "") as String
        // An empty or missing entry yields a fresh OpenAdBean rather than null, so callers can
        // read its fields directly.
        if (!TextUtils.isEmpty(tfInfo)) {
            return mGson.fromJson(tfInfo, OpenAdBean::class.java)
        }
        return OpenAdBean()
    }

    /**
     * 是否有投放策略
     */
    @JvmStatic
    fun haveConfig(context: Context?): Boolean {
        return getTfInfo(context) != null && getTfInfo(context).activeType != null && getTfInfo(context).activeType.isNotEmpty()
    }

    /**
     * 是否有当前cpm类型投放策略
     */
    @JvmStatic
    fun haveCpmCountStrategy(context: Context?): Boolean {
        if (haveConfig(context)) {
            // Scans activeType for the exact string "1". One match returns true, while no config
            // or no match gives false.
            for (it in getTfInfo(context).activeType) {
                if (TextUtils.equals(it, "1")) {
                    return true
                }
            }
        }
        return false
    }

}
