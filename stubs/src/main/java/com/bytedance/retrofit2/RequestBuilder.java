// Stand-in for the in-house Retrofit fork's request builder (not served by any registry).
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.mime.FormUrlEncodedTypedOutput;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public final class RequestBuilder {
    private final String method;
    private final String baseUrl;
    private String relativeUrl;
    private final StringBuilder query = new StringBuilder();
    private final List<Header> headers = new ArrayList<>();
    private final FormUrlEncodedTypedOutput formBody;
    private TypedOutput body;
    private Object extraInfo;
    private boolean addCommonParams = true;
    private final boolean streaming;

    RequestBuilder(String method, String baseUrl, String relativeUrl, List<Header> headers,
                   boolean isFormEncoded, boolean streaming) {
        this.method = method;
        this.baseUrl = baseUrl;
        this.relativeUrl = relativeUrl;
        if (headers != null) {
            this.headers.addAll(headers);
        }
        this.formBody = isFormEncoded ? new FormUrlEncodedTypedOutput() : null;
        this.streaming = streaming;
    }

    void setRelativeUrl(String relativeUrl) {
        this.relativeUrl = relativeUrl;
    }

    void addHeader(String name, String value) {
        headers.add(new Header(name, value));
    }

    void addPathParam(String name, String value, boolean encode) {
        if (relativeUrl == null) {
            throw new IllegalStateException("@Path needs a relative URL");
        }
        String replacement = value;
        if (encode) {
            try {
                replacement = URLEncoder.encode(value, "UTF-8").replace("+", "%20");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }
        relativeUrl = relativeUrl.replace("{" + name + "}", replacement);
    }

    void addQueryParam(String name, String value, boolean encode) {
        try {
            if (encode) {
                name = URLEncoder.encode(name, "UTF-8");
                value = URLEncoder.encode(value, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        query.append(query.length() > 0 ? '&' : '?').append(name).append('=').append(value);
    }

    void addFormField(String name, String value, boolean encode) {
        formBody.addField(name, encode, value, encode);
    }

    void setBody(TypedOutput body) {
        this.body = body;
    }

    void setExtraInfo(Object extraInfo) {
        this.extraInfo = extraInfo;
    }

    void setAddCommonParams(boolean addCommonParams) {
        this.addCommonParams = addCommonParams;
    }

    String getUrl() {
        String url = relativeUrl == null ? "" : relativeUrl;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            if (baseUrl == null) {
                throw new IllegalStateException("no base URL for " + url);
            }
            HttpUrl base = HttpUrl.parse(baseUrl.endsWith("/") || url.startsWith("/") ? baseUrl : baseUrl + "/");
            HttpUrl resolved = base == null ? null : base.resolve(url);
            if (resolved == null) {
                throw new IllegalArgumentException("malformed URL: base " + baseUrl + ", url " + url);
            }
            url = resolved.toString();
        }
        if (query.length() > 0) {
            url = url.contains("?") ? url + "&" + query.substring(1) : url + query;
        }
        return url;
    }

    Request build() {
        TypedOutput requestBody = body;
        if (requestBody == null && formBody != null) {
            requestBody = formBody;
        }
        return new Request(method, getUrl(), headers, requestBody, streaming, extraInfo, addCommonParams);
    }
}
