package com.bytedance.msdk.api.v2;

/**
 * Stand-in for the GroMore ad SDK (an ad service, not served): what an ad reports.
 */
public interface GMAdListener {

    default void onAdLoaded() {
    }

    default void onAdLoadFail(String message) {
    }

    default void onAdShow() {
    }

    default void onRewardVerify() {
    }

    default void onVideoComplete() {
    }

    default void onAdClosed() {
    }
}
