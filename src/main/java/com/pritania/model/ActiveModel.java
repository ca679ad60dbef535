/*
 * Singleton that posts an add-active request. On success, it stores the returned total through
 * SpActive before the callback runs.
 */
package com.pritania.model;

import android.content.Context;

import com.lanrotro.cache.active.SpActive;
import com.pritania.entity.ActiveBean;
import com.pritania.plugs.CommonCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 活跃值
 */
public class ActiveModel extends BaseModel {

    /** 退出挽留 */
    public static final int TYPE_ACTIVE_DETAINMENT = 3;

    private static final ActiveModel instance = new ActiveModel();

    public static ActiveModel getInstance() {
        return instance;
    }

    /**
     * 加活跃值，成功后保存活跃值总数
     */
    public void addActiveCheckLogin(Context context, int type, int value, boolean checkLogin, CommonCallBack<ActiveBean> callBack) {
        // The map becomes a JSON object with type, value and checkLogin fields; for example, type
        // 3, value 5 and true become those three fields.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("value", value);
        params.put("checkLogin", checkLogin);
        // BaseModel runs the save before onCallBack, so the callback already sees the new value in
        // SpActive.
        post("active/add", params, ActiveBean.class, bean -> SpActive.saveActive(bean.getActive()), callBack);
    }
}
