/*
 * Static facade over NetworkUtils for GET, form POST, file upload and raw-byte POST requests. Each
 * method returns the response body as a String or hands it to a caller-supplied ResponseParser
 * through parseResponse. The parser-taking overloads always send the request first and parse
 * afterwards, so exceptions from either the network call or the parser reach the caller unchanged.
 * The class also holds two static slots, an HttpClient2 and an HttpClient3, which this class only
 * sets and reads through the paired setters and getters.
 */
package com.bytedance.ies.http.client;

import com.ss.android.common.http.HttpClient2;
import com.ss.android.common.http.HttpClient3;
import com.ss.android.common.http.RequestHeader;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.http.legacy.Header;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.http.legacy.message.HeaderGroup;

import java.util.List;

import org.json.JSONObject;

public class HttpHelper {

    public static HttpClient2 getHttpClient() {
        return httpClient;
    }

    public static HttpClient3 getIProcesessUrl() {
        return urlProcessor;
    }

    public static void setHttpClient(HttpClient2 client) {
        httpClient = client;
    }

    public static void setIProcesessUrl(HttpClient3 processor) {
        urlProcessor = processor;
    }

    /**
     * Both are null until their setter runs, and each set replaces the previous value.
     */
    private static HttpClient2 httpClient;
    private static HttpClient3 urlProcessor;

    /**
     * Returns true only for a non-null object that has a status_code key whose integer value is 0.
     * For example, {"status_code":0} gives true, while {"status_code":8} or an object without the
     * key gives false.
     */
    public static boolean isApiSucess(JSONObject json) {
        boolean retval = false;
        if (json != null) {
            if (json.has("status_code")) {
                int code = json.optInt("status_code");
                if (code == 0) {
                    retval = true;
                }
            }
        }
        return retval;
    }

    public static String executeGet(final String url) throws Exception {
        return NetworkUtils.executeGet(0, url);
    }

    public static String executeGet(final int commandId, final String url) throws Exception {
        return NetworkUtils.executeGet(commandId, url);
    }

    /**
     * A null parser yields null, but the caller has already made the request by then, so the
     * response body is simply discarded.
     */
    private static <T> T parseResponse(final String response, final ResponseParser<T> parser) throws Exception {
        if (parser == null) {
            return null;
        }

        T result = parser.parse(response);

        return result;
    }

    public static <T> T executeGet(
            final String url,
            final ResponseParser<T> parser) throws Exception {
        // Command id 0 is passed, the same as in the single-argument executeGet.
        String str = NetworkUtils.executeGet(
                0, url);

        T result = parseResponse(str, parser);

        return result;
    }

    public static String executePost(
            final int retryCnt,
            final String url,
            final List<BasicNameValuePair> params) throws Exception {
        // The first argument is forwarded as the commandId of the four-argument overload, with
        // null in place of request headers.
        return executePost(retryCnt, url, params, null);
    }

    public static <T> T executePost(
            final String url,
            final List<BasicNameValuePair> params,
            final ResponseParser<T> parser) throws Exception {
        String str = NetworkUtils.executePost(
                0, url, params);

        T result = parseResponse(str, parser);

        return result;
    }

    public static String executeGet(
            final int commandId,
            final String url,
            final boolean fixUrl
    ) throws Exception {
        return NetworkUtils.executeGet(commandId, url, fixUrl);
    }

    public static <T> T executePostFile(
            final String url,
            final int timeout,
            final String filepath,
            final ResponseParser<T> parser) throws Exception {
        // The file is sent under the form field name "file", and timeout is passed as the first
        // argument of NetworkUtils.postFile.
        String str = NetworkUtils.postFile(timeout, url, "file", filepath);

        T result = parseResponse(str, parser);

        return result;
    }

    public static String executePost(
            final int commandId,
            final String url,
            final List<BasicNameValuePair> params,
            final RequestHeader[] headers)
            throws
            Exception {
        return NetworkUtils.executePost(commandId, url, params, headers);
    }

    public static <T> T executePostByteFile(
            final String url,
            final int timeout,
            final byte[] datas,
            final ResponseParser<T> parser) throws Exception {
        // The bytes are sent GZIP-compressed with a JSON UTF-8 content type. Here 0 goes in the
        // first slot and the timeout in the second, while the byte-array executePost overload
        // below puts its commandId in that second slot.
        String str = NetworkUtils.executePost(0, timeout,
                url, datas, NetworkUtils.CompressType.GZIP, "application/json; charset=utf-8");

        T result = parseResponse(str, parser);

        return result;
    }

    public static String executeGet(
            final int commandId,
            final String url,
            final boolean logHeader,
            final boolean needCommonParams
    ) throws Exception {
        // Delegates to the full seven-argument form with no extra headers, no header group, and
        // compression support turned on.
        return NetworkUtils.executeGet(commandId, url, logHeader, needCommonParams,
                null, null, true);
    }

    public static String executePost(
            final int commandId,
            final String url,
            final byte[] datas,
            final NetworkUtils.CompressType compressType,
            final String contentType)
            throws
            Exception {
        return NetworkUtils.executePost(0, commandId,
                url, datas, compressType, contentType);
    }

    public static String executeGet(
            final int commandId,
            final String url,
            final boolean logHeader,
            final boolean needCommonParams,
            final List<Header> requestHeaders,
            final HeaderGroup headerGroup,
            final boolean supportCompress
    ) throws Exception {
        return NetworkUtils.executeGet(commandId, url, logHeader, needCommonParams,
                requestHeaders, headerGroup, supportCompress);
    }

    /**
     * Implementations turn the raw response body into T, and any exception thrown here escapes
     * from the calling execute method.
     */
    public interface ResponseParser<T> {
        T parse(String response) throws Exception;
    }
}
