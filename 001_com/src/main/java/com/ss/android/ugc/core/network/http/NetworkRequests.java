package com.ss.android.ugc.core.network.http;

import com.bytedance.ies.api.ApiExecutor;
import com.ss.android.http.legacy.message.BasicNameValuePair;

import java.util.List;

/**
 * Legacy (non-retrofit) requests of NetworkService. The url hook, status check and error mapping
 * are ApiExecutor's; a DataParser picks what part of the response becomes the result.
 */
public final class NetworkRequests {

    /** Turns a response into an instance of the requested class. */
    public interface DataParser {
        <T> ApiExecutor.ResponseParser<T> forClass(Class<T> cls);
    }

    /** Parses the response's "data" object into the requested class. */
    public static final DataParser dataParser = new DataParser() {
        @Override
        public <T> ApiExecutor.ResponseParser<T> forClass(Class<T> cls) {
            return new ApiExecutor.ResponseType<>(cls);
        }
    };

    private NetworkRequests() {
    }

    /** The whole response (after the status check) is parsed into cls. */
    public static <T> T executeGet(String url, Class<T> cls) throws Exception {
        return ApiExecutor.executeGetOriginJSONObject(url, cls);
    }

    public static <T> T executeGet(String url, Class<T> cls, DataParser parser) throws Exception {
        return ApiExecutor.executeGet(url, parser.forClass(cls));
    }

    public static <T> T executePost(String url, List<BasicNameValuePair> params, Class<T> cls, DataParser parser) throws Exception {
        return ApiExecutor.executePost(url, params, parser.forClass(cls));
    }
}
