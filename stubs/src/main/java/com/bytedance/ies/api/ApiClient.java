// Stand-in for the ies api library's client (not served by any registry).
package com.bytedance.ies.api;

import com.ss.android.common.util.NetworkUtils;

import java.util.List;

/** Posts a form and reads the answer through the same envelope as ApiExecutor. */
public class ApiClient {
    public interface ResponseParser<T> extends ApiExecutor.ResponseParser<T> {
    }

    /** Reads "data" as an object of the given class. */
    public static class JsonResponseParser<T> implements ResponseParser<T> {
        private final Class<T> clazz;

        public JsonResponseParser(Class<T> clazz) {
            this.clazz = clazz;
        }

        @Override
        public T parse(Object data, Object extra) throws Exception {
            return new ApiExecutor.ResponseType<>(clazz).parse(data, extra);
        }
    }

    public static <T> T executePost(String url, List params, ResponseParser<T> parser) throws Exception {
        return ApiExecutor.executePost(url, params, parser);
    }
}
