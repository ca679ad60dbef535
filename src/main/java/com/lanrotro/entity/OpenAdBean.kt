/*
 * Plain mutable holder for a strategy's settings, with zero defaults and an empty type list.
 */
package com.lanrotro.entity

/**
 * 投放策略
 */
class OpenAdBean {
    /** 策略类型："1" cpm次数，"2" ltv与次数，"3" ltv */
    var activeType: MutableList<String> = mutableListOf()
    var cpmCount: Int = 0
    var ltv_count: Int = 0
    var ltv: Double = 0.0
    var allLtv: Double = 0.0
    var randomCount: Double = 0.0
}
