package com.lanrotro.umeng;

import android.content.Context;

/**
 * Stand-in for Umeng's SDK, which is not served: this device gives no OAID, so it answers "".
 */
public class OaidHelper {

    public static String getOaid(Context context) {
        return "";
    }
}
