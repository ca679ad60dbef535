package com.bytedance.msdk.api;

/**
 * Stand-in for the GroMore ad SDK (an ad service, not served): the eCPM of a shown ad.
 */
public class GMAdEcpmInfo {

    private final String preEcpm;

    public GMAdEcpmInfo(String preEcpm) {
        this.preEcpm = preEcpm;
    }

    public String getPreEcpm() {
        return preEcpm;
    }
}
