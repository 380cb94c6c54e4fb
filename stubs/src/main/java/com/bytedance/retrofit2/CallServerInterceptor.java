// Stand-in for the in-house Retrofit fork's last interceptor, which runs the client call (not served by any registry).
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Client;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.client.SsCall;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.mime.TypedInput;

import java.io.IOException;

public final class CallServerInterceptor implements Interceptor {
    private final Client client;
    private final ServiceMethod<?> serviceMethod;
    private volatile SsCall rawCall;
    private volatile boolean canceled;

    CallServerInterceptor(Client client, ServiceMethod<?> serviceMethod) {
        this.client = client;
        this.serviceMethod = serviceMethod;
    }

    @Override
    public SsResponse intercept(Chain chain) throws Exception {
        Request request = chain.request();
        if (canceled) {
            throw new IOException("Canceled");
        }
        rawCall = client.newSsCall(request);
        if (canceled) {
            rawCall.cancel();
            throw new IOException("Canceled");
        }
        Response raw = rawCall.execute();
        return parseResponse(raw);
    }

    private SsResponse<?> parseResponse(Response raw) throws IOException {
        TypedInput body = raw.getBody();
        int code = raw.getStatus();
        if (code < 200 || code >= 300) {
            TypedInput errorBody = body == null ? null : Utils.buffer(body);
            return SsResponse.error(errorBody, raw);
        }
        if (code == 204 || code == 205 || body == null) {
            return SsResponse.success(null, raw);
        }
        Object converted = serviceMethod.toResponse(body);
        return SsResponse.success(converted, raw);
    }

    void cancel() {
        canceled = true;
        SsCall call = rawCall;
        if (call != null) {
            call.cancel();
        }
    }

    boolean isCanceled() {
        return canceled;
    }
}
