/*
 * Lists the three distribution channels an app build can be tied to.
 */
package com.lanrotro.advertisement.base

enum class AppChannel {
    APP_STORE, KS, BYTEDANCE
}
