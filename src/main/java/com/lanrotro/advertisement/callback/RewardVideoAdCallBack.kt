/*
 * Adds reward, click and completion hooks to the base ad callbacks.
 */
package com.lanrotro.advertisement.callback

interface RewardVideoAdCallBack : BaseAdCallBack {

    fun onReward()

    fun onAdClicked()

    fun onAdComplete()
}
