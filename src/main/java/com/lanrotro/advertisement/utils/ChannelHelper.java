/*
 * Reads the channel and sub-channel strings from the application's manifest meta-data. It returns
 * an empty string when the bundle, the key or the package lookup is missing.
 */
package com.lanrotro.advertisement.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 打包渠道，来自 AndroidManifest 的 meta-data
 */
public class ChannelHelper {

    private static final String CHANNEL = "CHANNEL";
    private static final String SUB_CHANNEL = "SUB_CHANNEL";

    public static String getChannel(Context context) {
        return getMetaData(context, CHANNEL);
    }

    public static String getSubChannel(Context context) {
        return getMetaData(context, SUB_CHANNEL);
    }

    private static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Bundle.getString returns null when the key is absent or holds a non-string value, so
            // a numeric meta-data value also yields an empty string.
            String value = metaData == null ? null : metaData.getString(key);
            return value == null ? "" : value;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
