/* Stand-in for okhttputils: what a request builder collects (see OkHttpUtils). */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {

    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String key, String value) {
        if (value != null) {
            headers.put(key, value);
        }
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addParams(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T params(Map<String, String> values) {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            addParams(entry.getKey(), entry.getValue());
        }
        return (T) this;
    }

    public abstract RequestCall build();
}
