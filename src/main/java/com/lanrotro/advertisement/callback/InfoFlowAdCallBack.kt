/*
 * Adds to the base callbacks a hook that hands over the loaded ad view.
 */
package com.lanrotro.advertisement.callback

import android.view.View

interface InfoFlowAdCallBack : BaseAdCallBack {

    /**
     * 信息流加载完成，交给调用方展示
     */
    fun onAdLoaded(view: View)
}
