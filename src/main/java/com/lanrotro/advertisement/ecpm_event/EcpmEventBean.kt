package com.lanrotro.advertisement.ecpm_event

/**
 * Ecpm 缓存 对象
 */
data class EcpmEventBean(
    var type: Int,
    /** 变现金额 */
    var cpm: String
) {
    /**
     * Equality covers type and cpm, so cleanup after upload removes every equal cached entry.
     */
    override fun toString(): String = "EcpmEventBean(type=$type, cpm='$cpm')"
}
