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
     * Equality covers type and cpm; cleanup after an upload removes one equal cached entry for each
     * entry it sent.
     */
    override fun toString(): String = "EcpmEventBean(type=$type, cpm='$cpm')"
}
