/*
 * Gson-filled response that holds the active total.
 */
package com.pritania.entity;

public class ActiveBean {

    /** 活跃值总数 */
    private int active;

    public int getActive() {
        return active;
    }
}
