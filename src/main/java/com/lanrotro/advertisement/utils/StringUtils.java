/*
 * True when the string is neither null nor empty; whitespace counts as content.
 */
package com.lanrotro.advertisement.utils;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isNotNull(String str) {
        return !TextUtils.isEmpty(str);
    }
}
