/*
 * Single callback marking the end of the splash screen, whatever the cause.
 */
package com.lanrotro.advertisement.callback

interface SplashAdCallBack {

    /**
     * 开屏结束：关闭、加载失败或超时
     */
    fun onAdDismissed()
}
