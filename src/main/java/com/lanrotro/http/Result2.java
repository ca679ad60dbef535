/*
 * Holds a code and a message read from a JSON response, with a readable toString for logging.
 */
package com.lanrotro.http;

public class Result2 {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "Result2{code=" + code + ", msg='" + msg + "'}";
    }
}
