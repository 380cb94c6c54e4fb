// Stand-in for TTNet's HTTP client: requests go through OkHttp 3 (not served by any registry).
package com.bytedance.ttnet.client;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.OkHttp3Builder;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.client.SsCall;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.ttnet.TTNetInit;
import com.bytedance.ttnet.b.b;
import com.bytedance.ttnet.b.d;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpMethod;
import okio.BufferedSink;

public class TTNetHttpClient extends NetworkClient {
    private static volatile TTNetHttpClient instance;

    public static TTNetHttpClient getInstance() {
        if (instance == null) {
            synchronized (TTNetHttpClient.class) {
                if (instance == null) {
                    instance = new TTNetHttpClient();
                }
            }
        }
        return instance;
    }

    @Override
    public SsCall newSsCall(Request request) throws IOException {
        return new OkHttp3SsCall(request);
    }

    private static OkHttpClient clientFor(Request request) {
        OkHttpClient client = OkHttp3Builder.getOkHttpClient();
        Object extra = request.getExtraInfo();
        if (extra instanceof d) {
            d config = (d) extra;
            if (config.timeout_connect > 0 || config.timeout_read > 0 || config.timeout_write > 0) {
                OkHttpClient.Builder builder = client.newBuilder();
                if (config.timeout_connect > 0) {
                    builder.connectTimeout(config.timeout_connect, TimeUnit.MILLISECONDS);
                }
                if (config.timeout_read > 0) {
                    builder.readTimeout(config.timeout_read, TimeUnit.MILLISECONDS);
                }
                if (config.timeout_write > 0) {
                    builder.writeTimeout(config.timeout_write, TimeUnit.MILLISECONDS);
                }
                client = builder.build();
            }
        }
        return client;
    }

    private static RequestBody toRequestBody(final TypedOutput body) {
        if (body == null) {
            return null;
        }
        final MediaType mediaType = body.mimeType() == null ? null : MediaType.parse(body.mimeType());
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                return body.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                body.writeTo(sink.outputStream());
            }
        };
    }

    static final class OkHttp3SsCall implements SsCall {
        private final Request request;
        private final b reqInfo = new b();
        private volatile okhttp3.Call call;
        private volatile boolean canceled;

        OkHttp3SsCall(Request request) {
            this.request = request;
            this.reqInfo.httpClientType = 1;
            if (request.getExtraInfo() instanceof d) {
                this.reqInfo.reqContext = (d) request.getExtraInfo();
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Response execute() throws IOException {
            if (canceled) {
                throw new IOException("request canceled");
            }
            NetworkParams.b hook = NetworkParams.getApiProcessHook();
            String url = request.getUrl();
            if (hook != null) {
                if (request.isAddCommonParams()) {
                    url = hook.addCommonParams(url, true);
                }
                url = hook.addRequestVertifyParams(url, true);
            }
            long start = System.currentTimeMillis();
            try {
                Response response = send(url);
                if (hook != null) {
                    hook.handleApiOk(url, System.currentTimeMillis() - start, reqInfo);
                }
                return response;
            } catch (IOException e) {
                if (hook != null) {
                    hook.handleApiError(url, e, System.currentTimeMillis() - start, reqInfo);
                }
                throw e;
            }
        }

        private Response send(String url) throws IOException {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
            boolean hasUserAgent = false;
            for (Header header : request.getHeaders()) {
                if (header.getName() != null && header.getValue() != null) {
                    builder.addHeader(header.getName(), header.getValue());
                    hasUserAgent |= "User-Agent".equalsIgnoreCase(header.getName());
                }
            }
            String userAgent = TTNetInit.getDefaultUserAgent();
            if (!hasUserAgent && userAgent != null && !userAgent.isEmpty()) {
                builder.header("User-Agent", userAgent);
            }
            RequestBody body = toRequestBody(request.getBody());
            String method = request.getMethod();
            if (body == null && HttpMethod.requiresRequestBody(method)) {
                body = RequestBody.create(null, new byte[0]);
            }
            builder.method(method, body);
            reqInfo.requestStart = System.currentTimeMillis();
            call = clientFor(request).newCall(builder.build());
            if (canceled) {
                call.cancel();
            }
            okhttp3.Response response = call.execute();
            reqInfo.responseBack = System.currentTimeMillis();
            reqInfo.totalTime = reqInfo.responseBack - reqInfo.requestStart;
            List<Header> headers = new ArrayList<>();
            for (int i = 0, n = response.headers().size(); i < n; i++) {
                headers.add(new Header(response.headers().name(i), response.headers().value(i)));
            }
            final ResponseBody responseBody = response.body();
            TypedInput input = responseBody == null ? null : new TypedInput() {
                @Override
                public String mimeType() {
                    MediaType type = responseBody.contentType();
                    return type == null ? null : type.toString();
                }

                @Override
                public long length() {
                    return responseBody.contentLength();
                }

                @Override
                public InputStream in() {
                    return responseBody.byteStream();
                }
            };
            Response result = new Response(response.request().url().toString(), response.code(),
                    response.message(), headers, input);
            result.setExtraInfo(reqInfo);
            return result;
        }

        @Override
        public void cancel() {
            canceled = true;
            okhttp3.Call current = call;
            if (current != null) {
                current.cancel();
            }
        }

        @Override
        public Request getRequest() {
            return request;
        }
    }
}
