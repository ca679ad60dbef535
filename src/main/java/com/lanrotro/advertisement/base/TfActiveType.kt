/*
 * Declares three strategy type constants, in a fixed order.
 */
package com.lanrotro.advertisement.base

enum class TfActiveType {
    CPM, LTV_AND_COUNT, LTV
}
