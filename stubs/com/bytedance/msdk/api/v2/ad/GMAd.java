package com.bytedance.msdk.api.v2.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMAdListener;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

/**
 * Stand-in for the GroMore ad SDK (an ad service, not served): one ad of any kind. It loads at
 * once and, when shown, reports shown, rewarded, completed and closed. Its view is a plain empty
 * view, and its eCPM is the system property "gromore.ecpm" (none when unset).
 */
public class GMAd {

    public static final String ECPM_PROPERTY = "gromore.ecpm";

    private final String adUnitId;
    private final View adView;
    private GMAdListener listener;

    public GMAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
        this.adView = new View(context);
    }

    public void loadAd(GMAdListener listener) {
        this.listener = listener;
        if (!GMMediationAdSdk.isInitSuccess()) {
            listener.onAdLoadFail("sdk not initialised");
        } else if (TextUtils.isEmpty(adUnitId)) {
            listener.onAdLoadFail("empty ad unit id");
        } else {
            listener.onAdLoaded();
        }
    }

    public void show() {
        listener.onAdShow();
        listener.onRewardVerify();
        listener.onVideoComplete();
        listener.onAdClosed();
    }

    public View getAdView() {
        return adView;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo(System.getProperty(ECPM_PROPERTY));
    }

    public void destroy() {
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
