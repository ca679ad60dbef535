/*
 * Sends coin additions and guaranteed-prize draws for a points activity through BaseModel's post.
 * On success, each request stores the server's answer locally: the coin total goes to SpScore, and
 * the hit record goes through ScoreManager. One instance is created when the class loads.
 */
package com.pritania.model;

import android.content.Context;

import com.lanrotro.cache.score.SpScore;
import com.pritania.common.ScoreManager;
import com.pritania.entity.GetHitBean;
import com.pritania.entity.ScoreBean;
import com.pritania.plugs.CommonCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 金币
 */
public class ScoreModel extends BaseModel {

    public static final String ID_ADD_SCORE_4 = "4";

    public static final int TYPE_SCORE_1 = 1;
    public static final int TYPE_SCORE_9 = 9;

    private static final ScoreModel instance = new ScoreModel();

    public static ScoreModel getInstance() {
        return instance;
    }

    /**
     * 加金币，成功后保存金币总数
     */
    public void addScore(Context context, String integralActivityId, String score, int type, CommonCallBack<ScoreBean> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("integralActivityId", integralActivityId);
        params.put("score", score);
        params.put("type", type);
        // The total from the response is saved, not the amount sent in score, and it is cast to
        // float for SpScore.
        post("score/add", params, ScoreBean.class, bean -> SpScore.saveScore((float) bean.getScore()), callBack);
    }

    /**
     * 抽取必中礼品，成功后保存到本地
     */
    public void addHitRecord(Context context, String integralActivityId, CommonCallBack<GetHitBean> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("integralActivityId", integralActivityId);
        // The lambda captures context so that ScoreManager can save the drawn record with it.
        post("score/hitRecord", params, GetHitBean.class, bean -> ScoreManager.getInstance().saveHitRecordBean(context, bean), callBack);
    }
}
