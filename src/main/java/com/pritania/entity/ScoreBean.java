/*
 * Response with the coins just earned and the new coin total.
 */
package com.pritania.entity;

public class ScoreBean {

    /** 本次获得的金币 */
    private double rewardScore;
    /** 金币总数 */
    private double score;

    public double getRewardScore() {
        return rewardScore;
    }

    public double getScore() {
        return score;
    }
}
