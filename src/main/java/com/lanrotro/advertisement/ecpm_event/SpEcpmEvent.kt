/*
 * Persists a list of EcpmEventBean in shared preferences as one Gson JSON string. Saving replaces
 * the whole list at once.
 */
package com.lanrotro.advertisement.ecpm_event

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanrotro.advertisement.utils.SharedPreferencesUtil

/**
 * Ecpm 缓存 SharedPreferences
 */
object SpEcpmEvent {

    private const val ECPM_EVENT = "ECPM_EVENT"

    private val mGson = Gson()

    fun getEcpmEventList(): MutableList<EcpmEventBean> {
        val json = SharedPreferencesUtil.getInstance(null).getString(ECPM_EVENT, "")
        // Missing or empty JSON yields a fresh empty list rather than null, so callers can add to
        // it directly.
        if (json.isNullOrEmpty()) return mutableListOf()
        // The TypeToken keeps the element type, so Gson builds EcpmEventBean objects rather than
        // maps.
        return mGson.fromJson(json, object : TypeToken<MutableList<EcpmEventBean>>() {}.type)
    }

    fun saveEcpmEvent(list: MutableList<EcpmEventBean>) {
        SharedPreferencesUtil.getInstance(null).setString(ECPM_EVENT, mGson.toJson(list))
    }
}
