/*
 * Wraps one lazily built OkHttpClient with 15-second connect and read timeouts. It sends GET, form
 * POST and JSON POST requests through enqueue. Every URL passes through server, which keeps the
 * caller's path and query but swaps in the scheme, host and port saved in Account's server setting
 * when one exists. server reads Account with AppContext's instance, so no request may be built
 * before AppContext.onCreate has run.
 */
package com.dorvonia.gqcheck.httputil;

import com.chi.hiramlibrary.utils.XL;
import com.dorvonia.gqcheck.app.AppContext;
import com.dorvonia.gqcheck.utils.Account;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One OkHttp client for the whole app; every call is asynchronous and answers on the caller's
 * Callback, off the main thread.
 */
public class OkHttp3 {
    private static volatile OkHttp3 instance;
    private final OkHttpClient client;

    private OkHttp3() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static OkHttp3 getInstance() {
        if (instance == null) {
            synchronized (OkHttp3.class) {
                if (instance == null) {
                    instance = new OkHttp3();
                }
            }
        }
        return instance;
    }

    /**
     * GET，参数拼在地址上，并带一个请求头（如 token）
     */
    public void getParamsHead(String url, String headKey, String headValue, Map<String, String> params, Callback callback) {
        // header replaces any earlier value under headKey rather than adding a second one.
        Request request = new Request.Builder().url(withParams(url, params)).header(headKey, headValue).build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * GET，参数拼在地址上
     */
    public void getParams(String url, Map<String, Object> params, Callback callback) {
        client.newCall(new Request.Builder().url(withParams(url, params)).build()).enqueue(callback);
    }

    /**
     * POST 表单
     */
    public void postBody(String url, Map<String, String> params, Callback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        client.newCall(new Request.Builder().url(server(url)).post(body.build()).build()).enqueue(callback);
    }

    /**
     * POST JSON
     */
    public void postBodyJson(String url, String json, Callback callback) {
        // The charset in the media type makes OkHttp encode json as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        client.newCall(new Request.Builder().url(server(url)).post(body).build()).enqueue(callback);
    }

    private static HttpUrl withParams(String url, Map<String, ?> params) {
        HttpUrl.Builder builder = server(url).newBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // Objects.toString turns a null value into null, and addQueryParameter then adds the
            // name alone with no "=", so a null code parameter appears as "?code".
            builder.addQueryParameter(entry.getKey(), Objects.toString(entry.getValue(), null));
        }
        return builder.build();
    }

    /**
     * The hosts are written into the callers; when Account's server setting (CONFIG_IP) is set,
     * the request goes to that server instead, with its path and query kept.
     */
    private static HttpUrl server(String url) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url, and the same happens
        // below for a malformed setting.
        HttpUrl httpUrl = HttpUrl.get(url);
        String config = Account.getConfig(AppContext.getmInstance());
        if (XL.isEmpty(config)) {
            return httpUrl;
        }
        HttpUrl server = HttpUrl.get(config.contains("://") ? config : "http://" + config);
        return httpUrl.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }
}
