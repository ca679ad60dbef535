/*
 * Returns the GroMore preEcpm value as a string, or an empty string when the info is null, the
 * value is empty, or reading it throws.
 */
package com.lanrotro.advertisement.gromore

import android.text.TextUtils
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.lanrotro.log.KLog

object EcpmHelper {
    fun getEcpm(adEcpmInfo: GMAdEcpmInfo?): String {
        try {
            if (adEcpmInfo != null) {
                if (adEcpmInfo.preEcpm != null && !TextUtils.isEmpty(adEcpmInfo.preEcpm)) {
                    return adEcpmInfo.preEcpm
                }
            }
        } catch (e: Exception) {
            KLog.e("preEcpm==error===" + e.message)
        }

        return ""
    }
}
