/*
 * Process-wide wrapper over one private preferences file, with typed getters and setters.
 * getInstance remembers the first non-null Context as an application context, so later calls may
 * pass null. Every setter writes asynchronously with apply.
 */
package com.lanrotro.advertisement.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * 本地存储。第一次拿到的 Context 会保存为 Application Context，之后不带 Context 的调用也能使用。
 */
class SharedPreferencesUtil private constructor(context: Context) {

    /**
     * Keys written through this class share one file, so key names from different callers must
     * stay distinct.
     */
    private val sp: SharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    fun setInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun getInt(key: String, default: Int): Int = sp.getInt(key, default)

    fun setFloat(key: String, value: Float) = sp.edit().putFloat(key, value).apply()

    /**
     * A missing key reads as 0f.
     */
    fun getFloat(key: String): Float = sp.getFloat(key, 0f)

    fun setString(key: String, value: String) = sp.edit().putString(key, value).apply()

    /**
     * The nullable return mirrors SharedPreferences; with a non-null default, a missing key
     * returns that default.
     */
    fun getString(key: String, default: String): String? = sp.getString(key, default)

    companion object {

        private const val SP_NAME = "lanrotro_sp"

        private var appContext: Context? = null

        private var instance: SharedPreferencesUtil? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): SharedPreferencesUtil {
            // Only the first non-null Context is kept, and any later Context is ignored.
            if (appContext == null && context != null) {
                appContext = context.applicationContext
            }
            // If no Context has ever been given, appContext!! throws NullPointerException. Some
            // caller must therefore pass one first, as MainActivity does.
            return instance ?: SharedPreferencesUtil(appContext!!).also { instance = it }
        }
    }
}
