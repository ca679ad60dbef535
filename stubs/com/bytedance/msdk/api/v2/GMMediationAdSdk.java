package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

/**
 * Stand-in for the GroMore ad SDK (an ad service, not served): initialisation with the app id.
 * Ads load only after an initialisation with a non-empty app id.
 */
public class GMMediationAdSdk {

    private static String appId;

    public static void initialize(Context context, String appId) {
        GMMediationAdSdk.appId = appId;
    }

    public static boolean isInitSuccess() {
        return !TextUtils.isEmpty(appId);
    }

    public static String getAppId() {
        return appId;
    }

    /**
     * Ads of this stand-in load at once, so there is nothing to fetch ahead.
     */
    public static void preload(Activity activity, List<String> adUnitIds, int parallelNum, int requestIntervalS) {
    }
}
