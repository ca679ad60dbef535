package com.lanrotro.umeng.statistics;

import android.content.Context;

import com.lanrotro.log.KLog;

/**
 * Stand-in for Umeng's statistics SDK, which is not served: the event is written to the log.
 */
public class StatisticsHelper {

    public static void onEventTouFangReportActive(Context context, int count, float score, int active) {
        KLog.e("onEventTouFangReportActive count=" + count + " score=" + score + " active=" + active);
    }
}
