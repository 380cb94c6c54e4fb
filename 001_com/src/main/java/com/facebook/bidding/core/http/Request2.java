/*
 * Holds an HTTP request's URL, method, content type and body for HttpClient2.execute. Subclasses
 * set the method, and the constructor appends params as a URL-encoded query string.
 */
package com.facebook.bidding.core.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public abstract class Request2 {

    /**
     * Defaults to empty, so a null url still gives a string the query can be appended to.
     */
    protected String url = "";
    protected HttpMethod httpMethod;
    protected byte[] body;
    protected String contentType;
    public static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded;charset=UTF-8";

    public Request2(String url, Map<String, String> params) {
        if (url != null) {
            this.url = url;
        }
        if (params != null) {
            String query = buildQuery(params);
            // A non-null map always appends "?", even an empty one. For example, url "a" with no
            // entries becomes "a?".
            this.url += "?" + query;
        }
    }

    private String buildQuery(Map<String, String> params) {

        StringBuilder sb = new StringBuilder();
        for (String key : params.keySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }

            // Keys are added as they are, without encoding, in the map's iteration order. A null
            // value writes the bare key with no "=". For example, {a=null, b="x y"} gives
            // "a&b=x+y".
            sb.append(key);
            String value = params.get(key);
            if (value != null) {
                sb.append("=");
                try {
                    // The UTF-8 charset always exists, so this catch does not run in practice; if
                    // it did, the value would be dropped after the "=".
                    sb.append(URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // ignore
                }
            }
        }
        return sb.toString();
    }

    /**
     * Gets the uRL.
     *
     * @return the uRL
     */
    public String getUrl() {
        return url;
    }

    /**
     * Gets the httpMethod.
     *
     * @return the httpMethod
     */
    public HttpMethod getHttpMethod() {
        return httpMethod;
    }

    /**
     * Gets the contentType.
     *
     * @return the contentType
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * Gets the data.
     *
     * @return the data
     */
    public byte[] getBody() {
        return body;
    }
}
