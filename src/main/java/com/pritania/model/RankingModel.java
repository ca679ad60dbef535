/*
 * Requests the highest-priced prize of a points activity, using one instance created when the
 * class loads and reached through getInstance.
 */
package com.pritania.model;

import com.pritania.entity.HighPriceBean;
import com.pritania.plugs.CommonCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 排行与奖品
 */
public class RankingModel extends BaseModel {

    private static final RankingModel instance = new RankingModel();

    public static RankingModel getInstance() {
        return instance;
    }

    /**
     * 最高价的奖品
     */
    public void getHighPriceProduct(String integralActivityId, CommonCallBack<HighPriceBean> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("integralActivityId", integralActivityId);
        // Unlike ScoreModel, the success step handed to post is empty, so nothing is saved here
        // and handling is left to callBack.
        post("ranking/highPriceProduct", params, HighPriceBean.class, bean -> {
        }, callBack);
    }
}
