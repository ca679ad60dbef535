/*
 * Holds a mutable global flag that chooses skin exchange over physical-item exchange.
 */
package com.pritania.config;

public class Constant {

    /** 兑换皮肤（否则兑换实物） */
    public static boolean IS_SKIN = false;
}
