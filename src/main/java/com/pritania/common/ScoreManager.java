/*
 * Singleton that keeps video-watch counters and an unclaimed prize record in its own preferences
 * file, separate from the coin total read through SpScore. addRandomScore only draws a value and
 * does not store it.
 */
package com.pritania.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanrotro.cache.score.SpScore;
import com.pritania.entity.GetHitBean;

import java.util.Random;

/**
 * 金币与看视频次数
 */
public class ScoreManager {

    private static final String SP_NAME = "score_manager";
    private static final String TIMES = "times";
    private static final String CRITICAL_TIMES = "critical_times";
    private static final String HIT_RECORD = "hit_record";

    /** 一次视频的随机金币范围 */
    private static final int MIN_RANDOM_SCORE = 10;
    private static final int MAX_RANDOM_SCORE = 50;

    private static final ScoreManager instance = new ScoreManager();

    private final Random random = new Random();
    private final Gson gson = new Gson();

    public static ScoreManager getInstance() {
        return instance;
    }

    public double addRandomScore(Context context) {
        // nextInt(41) gives 0 to 40, so the result is 10 to 50 inclusive; for example, a draw of
        // 17 gives 27. The caller must store the value.
        return MIN_RANDOM_SCORE + random.nextInt(MAX_RANDOM_SCORE - MIN_RANDOM_SCORE + 1);
    }

    public double getScore() {
        return SpScore.getScore();
    }

    public int getTimes(Context context) {
        return sp(context).getInt(TIMES, 0);
    }

    public void addTimes(Context context) {
        // An unset counter reads as 0, so the first call stores 1.
        sp(context).edit().putInt(TIMES, getTimes(context) + 1).apply();
    }

    public int getCriticalTimes(Context context) {
        return sp(context).getInt(CRITICAL_TIMES, 0);
    }

    public void addCriticalTimes(Context context) {
        sp(context).edit().putInt(CRITICAL_TIMES, getCriticalTimes(context) + 1).apply();
    }

    /**
     * 已获得但未领取的必中礼品，没有时为 null
     */
    public GetHitBean getHitRecordBean(Context context) {
        // A missing key gives null input, and Gson returns null for null input, which is how the
        // "no prize" null arises.
        return gson.fromJson(sp(context).getString(HIT_RECORD, null), GetHitBean.class);
    }

    public void saveHitRecordBean(Context context, GetHitBean bean) {
        // Saving null stores the JSON text null, which getHitRecordBean reads back as null.
        sp(context).edit().putString(HIT_RECORD, gson.toJson(bean)).apply();
    }

    private SharedPreferences sp(Context context) {
        // Uses a separate file from SharedPreferencesUtil's, so these keys cannot clash with that
        // file's keys.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
