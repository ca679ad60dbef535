/*
 * Common callbacks for an ad being shown or failing with a message.
 */
package com.lanrotro.advertisement.callback

interface BaseAdCallBack {

    fun onAdShow()

    fun onError(message: String)
}
