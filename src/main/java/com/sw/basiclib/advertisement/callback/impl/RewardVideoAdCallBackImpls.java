/*
 * Gives each of its five RewardVideoAdCallBack methods an empty body. Subclasses, such as the
 * reward callbacks DialogUtil passes to MediaPlayerUtil, then override only the events they
 * handle.
 */
package com.sw.basiclib.advertisement.callback.impl;

import com.lanrotro.advertisement.callback.RewardVideoAdCallBack;

/**
 * 激励视频回调的空实现，按需重写
 */
public class RewardVideoAdCallBackImpls implements RewardVideoAdCallBack {

    @Override
    public void onReward() {
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdComplete() {
    }
}
