/*
 * Collects a URL, headers and a text body with its media type, then wraps the okhttp POST request
 * in a RequestCall.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Replacement for the okhttputils HTTP client, which is not served: a POST with a string body.
 */
public class PostStringBuilder {

    private final Request.Builder builder = new Request.Builder();
    private String content = "";
    private MediaType mediaType = MediaType.parse("text/plain; charset=utf-8");

    public PostStringBuilder url(String url) {
        builder.url(url);
        return this;
    }

    public PostStringBuilder addHeader(String name, String value) {
        builder.addHeader(name, value);
        return this;
    }

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(builder.post(RequestBody.create(mediaType, content)).build());
    }
}
