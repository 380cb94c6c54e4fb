/*
 * Decorates an SsCall so that a failed synchronous execute is reported to the URL dispatcher
 * before the original exception propagates. cancel and getRequest pass straight through, and
 * getWrapped exposes the inner call.
 */
package com.ss.android.ugc.core.network;

import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.client.SsCall;
import com.ss.android.dispatcher.UrlDispatcher;
import com.ss.android.ugc.core.di.GraphProvider;

import java.io.IOException;

public class ErrorReportingCall implements SsCall, SsCallWrapper {
    private SsCall wrapped;

    public ErrorReportingCall(SsCall wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public SsCall getWrapped() {
        return wrapped;
    }

    @Override
    public void cancel() {
        wrapped.cancel();
    }

    @Override
    public Request getRequest() {
        return wrapped.getRequest();
    }

    @Override
    public Response execute() throws IOException {
        try {
            final Response execute = wrapped.execute();
            return execute;
        } catch(IOException e) {
            // Any failure while reporting is swallowed, so the caller always receives the original
            // IOException, rethrown unchanged.
            try {
                final String message = e.getMessage();

                // Reporting is skipped for messages with no text, for offline or cancelled
                // requests, and when the network service has its URL dispatcher enabled.
                if (message != null && !message.contains("network not available") &&
                        !message.contains("request canceled") &&
                        !GraphProvider.combinationGraph().netWorkService().isEnableUrlDispatcher()) {
                    UrlDispatcher.getInstance().onApiError(wrapped.getRequest().getUrl(), e);
                }
            } catch (Exception ex) {
            }

            throw e;
        }

    }
}
