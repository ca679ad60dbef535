/*
 * Shared by the model singletons. post serializes the params with Gson, sends them asynchronously
 * through OkHttpUtils, then parses the reply and calls save and the callback. Any transport or
 * parse failure ends in a single callBack.onError().
 */
package com.pritania.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pritania.plugs.CommonCallBack;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 后台请求：JSON 提交，应答 {code, msg, data}，code 为 0 时先保存 data 再交给回调
 */
abstract class BaseModel {

    /**
     * Paths are appended as they are, so they must not start with a slash.
     */
    static final String BASE_URL = "https://api.pritania.example/app/";

    private final Gson gson = new Gson();

    <T> void post(String path, Map<String, Object> params, Class<T> dataClass, Consumer<T> save, CommonCallBack<T> callBack) {
        OkHttpUtils
                .postString()
                .url(BASE_URL + path)
                .content(gson.toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or HTTP failure; the exception is discarded.
                        callBack.onError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        T data = null;
                        // A body that is not a JSON object, or that lacks a numeric code, throws a
                        // RuntimeException and is handled as a failure.
                        try {
                            JsonObject json = JsonParser.parseString(response).getAsJsonObject();
                            if (json.get("code").getAsInt() == 0) {
                                // A nonzero code leaves data null, and a missing or JSON-null data
                                // field also ends as null.
                                data = gson.fromJson(json.get("data"), dataClass);
                            }
                        } catch (RuntimeException ignored) {
                        }
                        // For example, {code:1,msg:"x"} and {code:0} both reach onError.
                        if (data == null) {
                            callBack.onError();
                        } else {
                            // save runs before onCallBack, so stored values are already current
                            // when the caller reacts.
                            save.accept(data);
                            callBack.onCallBack(data);
                        }
                    }
                });
    }
}
