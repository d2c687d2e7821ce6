/*
 * Builds Retrofit clients for the API, with fastjson conversion and RxJava2 call adapters. The
 * base URL is read from a comma-separated server list each time and picked by a stored index. The
 * lazily created singleton holds that index, so setBase_URl affects only clients built after it.
 * RequestBuilder gathers parameters into an insertion-ordered JSON object and turns them into a
 * request body.
 */
package com.beltaNor.dress.project.tool.net.initialize;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.tool.locale.LocaleUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * for：网络请求入口：服务器地址、Retrofit 与 JSON 请求体
 * <p>
 * 服务器地址是一项设置：系统属性 {@value #SERVERS_PROPERTY}（逗号分隔的地址列表），
 * 未设置时指向本机的后台替身；下标由 setBase_URl 选择（开发者模式）。
 */
public class ApiClient {

    public static final String SERVERS_PROPERTY = "dress.servers";
    private static final String DEFAULT_SERVERS = "http://127.0.0.1:8080/";
    /**
     * The media type for every body made by toRequestBody.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static ApiClient instance;

    /**
     * This index is not checked again if the server list later shrinks, so getBaseURl clamps it.
     */
    private int baseUrlIndex = 0;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * 设置中的服务器地址列表
     */
    public String[] getServers() {
        // Each call reads the property again, so a changed list takes effect on the next lookup.
        // For example, "a, b" splits into "a" and " b", and the space is trimmed in getBaseURl.
        return System.getProperty(SERVERS_PROPERTY, DEFAULT_SERVERS).split(",");
    }

    public String getBaseURl() {
        String[] servers = getServers();
        // Clamped to the last entry. With two servers and index 3, servers[1] is used. Retrofit
        // rejects a base URL that does not end in "/", so one is added when missing.
        String url = servers[Math.min(baseUrlIndex, servers.length - 1)].trim();
        return url.endsWith("/") ? url : url + "/";
    }

    public int getBaseURlIndx() {
        return baseUrlIndex;
    }

    /**
     * An index outside the list (InformService passes -1 when the extra is absent) keeps the current server.
     */
    public void setBase_URl(int index) {
        // Only indexes inside the current list are stored.
        if (index >= 0 && index < getServers().length) {
            baseUrlIndex = index;
        }
    }

    /**
     * @param withHeaders adds the session headers (token, phone number) and the time zone to every request
     */
    public Retrofit retrofit(boolean withHeaders) {
        // Each call builds a new OkHttpClient with a 15 s connect timeout and a 30 s read timeout.
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        if (withHeaders) {
            // The lambda runs on every request, so a token or phone number changed after this
            // client was built is still sent. header() replaces any existing header of the same
            // name.
            client.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("charset", "UTF-8")
                    .header("phoneNumber", CacheManager.getPhoneNumber())
                    .header("token", CacheManager.getToken())
                    .header("timeZone", LocaleUtils.getCurrentTimeZone())
                    .build()));
        }
        // The base URL is fixed here. A Retrofit built earlier keeps its old server after
        // setBase_URl.
        return new Retrofit.Builder()
                .baseUrl(getBaseURl())
                .client(client.build())
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public Builder getBuilder() {
        return new Builder();
    }

    /**
     * For the signed-in user's requests; the session travels in the headers, so the body is the same.
     */
    public Builder getBuilder(boolean user) {
        return new Builder();
    }

    /**
     * JSON 请求体
     */
    public static class RequestBuilder {
        /**
         * The true argument keeps keys in insertion order in the JSON. Adding a key again replaces
         * its value.
         */
        private final JSONObject params = new JSONObject(true);

        public RequestBuilder addParams(String key, String value) {
            params.put(key, value);
            return this;
        }

        public RequestBuilder addParams(String key, int value) {
            params.put(key, value);
            return this;
        }

        public RequestBuilder addParams(String key, long value) {
            params.put(key, value);
            return this;
        }

        public RequestBuilder addParams(String key, boolean value) {
            params.put(key, value);
            return this;
        }

        public RequestBuilder addParams(String key, List value) {
            params.put(key, value);
            return this;
        }

        public RequestBody toRequestBody() {
            // Serializes all collected parameters as UTF-8 JSON; with none added, the body is
            // "{}".
            return RequestBody.create(params.toJSONString(), JSON);
        }
    }

    /**
     * The type returned by both getBuilder overloads; it adds nothing to RequestBuilder.
     */
    public static class Builder extends RequestBuilder {
    }
}
