// Stand-in for the in-house Retrofit fork's client request (not served by any registry).
package com.bytedance.retrofit2.client;

import com.bytedance.retrofit2.mime.TypedOutput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;

public final class Request {
    private final String method;
    private final String url;
    private final List<Header> headers;
    private final TypedOutput body;
    private final boolean responseStreaming;
    private final boolean addCommonParams;
    private Object extraInfo;

    public Request(String method, String url, List<Header> headers, TypedOutput body,
                   boolean responseStreaming, Object extraInfo, boolean addCommonParams) {
        if (method == null) {
            throw new NullPointerException("Method must not be null.");
        }
        if (url == null) {
            throw new NullPointerException("URL must not be null.");
        }
        this.method = method;
        this.url = url;
        this.headers = headers == null ? Collections.<Header>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(headers));
        this.body = body;
        this.responseStreaming = responseStreaming;
        this.extraInfo = extraInfo;
        this.addCommonParams = addCommonParams;
    }

    private Request(Builder builder) {
        this(builder.method, builder.url, builder.headers, builder.body, builder.responseStreaming,
                builder.extraInfo, builder.addCommonParams);
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public String getPath() {
        HttpUrl parsed = HttpUrl.parse(url);
        return parsed == null ? null : parsed.encodedPath();
    }

    public TypedOutput getBody() {
        return body;
    }

    public boolean isResponseStreaming() {
        return responseStreaming;
    }

    public boolean isAddCommonParams() {
        return addCommonParams;
    }

    public Object getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Object extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        String method;
        String url;
        List<Header> headers;
        TypedOutput body;
        boolean responseStreaming;
        boolean addCommonParams = true;
        Object extraInfo;

        Builder(Request request) {
            this.method = request.method;
            this.url = request.url;
            this.headers = new ArrayList<>(request.headers);
            this.body = request.body;
            this.responseStreaming = request.responseStreaming;
            this.addCommonParams = request.addCommonParams;
            this.extraInfo = request.extraInfo;
        }

        public Builder url(String url) {
            if (url == null) {
                throw new NullPointerException("url == null");
            }
            this.url = url;
            return this;
        }

        public Request build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new Request(this);
        }
    }
}
