// Stand-in for the ies api library's request executor (not served by any registry).
package com.bytedance.ies.api;

import com.bytedance.ies.api.exceptions.local.ResponseNoDataException;
import com.bytedance.ies.api.exceptions.local.ResponseWrongFormatException;
import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.http.legacy.params.NameValuePair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends a request, checks the envelope {"status_code":0,"data":...,"extra":...} and hands "data"
 * and "extra" to a parser. A non-zero status_code throws ApiServerException with the server's
 * message, prompts and alert.
 */
public class ApiExecutor {
    private static volatile ApiRequestHandler apiHook;

    public static void setApiHook(ApiRequestHandler hook) {
        apiHook = hook;
    }

    public static ApiRequestHandler getApiHook() {
        return apiHook;
    }

    public interface ResponseParser<T> {
        T parse(Object data, Object extra) throws Exception;
    }

    public interface Parser<T> extends ResponseParser<T> {
    }

    public interface ResultParser<T> extends ResponseParser<T> {
    }

    /** Reads "data" as an object of the given class. */
    public static class ResponseType<T> implements ResponseParser<T> {
        private final Class<T> clazz;

        public ResponseType(Class<T> clazz) {
            this.clazz = clazz;
        }

        @Override
        public T parse(Object data, Object extra) throws Exception {
            if (data == null || data == JSONObject.NULL) {
                throw new ResponseNoDataException();
            }
            return JsonParser.parseObject(data.toString(), clazz);
        }
    }

    public static <T> T executeGet(String url, ResponseParser<T> parser) throws Exception {
        String filtered = filterUrl(url);
        String response = NetworkUtils.executeGet(0, filtered);
        return handleResponse(filtered, response, parser);
    }

    public static <T> T executeGet(String url, ResponseParser<T> parser, List params) throws Exception {
        return executeGet(appendQuery(url, toPairs(params)), parser);
    }

    public static <T> T executePost(String url, List params, ResponseParser<T> parser) throws Exception {
        String filtered = filterUrl(url);
        String response = NetworkUtils.executePost(0, filtered, toPairs(params));
        return handleResponse(filtered, response, parser);
    }

    public static <T> T executeGetJSONObject(String url, Class<T> clazz) throws Exception {
        return executeGet(url, new ResponseType<>(clazz));
    }

    public static <T> T executeGetJSONObject(String url, Class<T> clazz, List params) throws Exception {
        return executeGet(appendQuery(url, toPairs(params)), new ResponseType<>(clazz));
    }

    public static <T> List<T> executeGetJSONArray(String url, final Class<T> clazz) throws Exception {
        return executeGet(url, (data, extra) -> {
            if (!(data instanceof JSONArray)) {
                throw new ResponseWrongFormatException();
            }
            return JsonParser.parseArray(data.toString(), clazz);
        });
    }

    public static <T> T executeGetOriginJSONObject(String url, Class<T> clazz) throws Exception {
        String filtered = filterUrl(url);
        String response = NetworkUtils.executeGet(0, filtered);
        notifyResponse(filtered, response);
        JSONObject json = toJson(response);
        checkStatus(json);
        return JsonParser.parseObject(json.toString(), clazz);
    }

    public static <T> T executePostJSONObject(String url, List params, Class<T> clazz) throws Exception {
        return executePost(url, params, new ResponseType<>(clazz));
    }

    private static String filterUrl(String url) {
        ApiRequestHandler hook = apiHook;
        if (hook == null) {
            return url;
        }
        String filtered = hook.filterRequestUrl(url);
        return filtered != null ? filtered : url;
    }

    private static void notifyResponse(String url, String response) {
        ApiRequestHandler hook = apiHook;
        if (hook != null) {
            hook.onResponse(url, response);
        }
    }

    static <T> T handleResponse(String url, String response, ResponseParser<T> parser) throws Exception {
        notifyResponse(url, response);
        JSONObject json = toJson(response);
        checkStatus(json);
        if (parser == null) {
            return null;
        }
        return parser.parse(json.opt("data"), json.opt("extra"));
    }

    private static JSONObject toJson(String response) throws ResponseWrongFormatException {
        if (response == null) {
            throw new ResponseWrongFormatException("empty response");
        }
        try {
            return new JSONObject(response);
        } catch (JSONException e) {
            throw new ResponseWrongFormatException(e.getMessage());
        }
    }

    static void checkStatus(JSONObject json) throws ApiServerException {
        int code = json.optInt("status_code", 0);
        if (code == 0) {
            return;
        }
        ApiServerException exception = new ApiServerException(code);
        Object data = json.opt("data");
        if (data instanceof JSONObject) {
            JSONObject d = (JSONObject) data;
            exception.setErrorMsg(d.optString("message", null));
            exception.setPrompt(d.optString("prompts", d.optString("description", null)));
            exception.setAlert(d.optString("alert", null));
        }
        Object extra = json.opt("extra");
        if (extra != null && extra != JSONObject.NULL) {
            exception.setExtra(extra.toString());
        }
        throw exception;
    }

    static List<BasicNameValuePair> toPairs(List params) {
        List<BasicNameValuePair> pairs = new ArrayList<>();
        if (params == null) {
            return pairs;
        }
        for (Object o : params) {
            if (o instanceof BasicNameValuePair) {
                pairs.add((BasicNameValuePair) o);
            } else if (o instanceof NameValuePair) {
                NameValuePair p = (NameValuePair) o;
                pairs.add(new BasicNameValuePair(p.getName(), p.getValue()));
            }
        }
        return pairs;
    }

    private static String appendQuery(String url, List<BasicNameValuePair> pairs) throws Exception {
        if (pairs.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        sb.append(url.indexOf('?') >= 0 ? '&' : '?');
        boolean first = true;
        for (BasicNameValuePair p : pairs) {
            if (!first) {
                sb.append('&');
            }
            first = false;
            sb.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
                    .append(p.getValue() == null ? "" : URLEncoder.encode(p.getValue(), "UTF-8"));
        }
        return sb.toString();
    }
}
