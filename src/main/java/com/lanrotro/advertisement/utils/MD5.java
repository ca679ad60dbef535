/*
 * Thin wrapper around UuidHelper.getMD5 with its flag set to false.
 */
package com.lanrotro.advertisement.utils;

public class MD5 {

    /**
     * 小写十六进制 MD5
     */
    public static String getMd5(String str) {
        return UuidHelper.getMD5(str, false);
    }
}
