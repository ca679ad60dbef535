package com.zhy.http.okhttp.callback;

import okhttp3.Response;

/**
 * Replacement for the okhttputils HTTP client, which is not served: the answer as text.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
