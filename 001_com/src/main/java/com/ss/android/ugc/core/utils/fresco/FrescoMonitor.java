/*
 * monitor gives the builder a new listener that captures the image context at that moment, so a
 * later withImageContext call does not change builders already monitored. The listener records a
 * start time per request id and removes it when the request ends. Success and failure each send
 * one log, and a cancellation drops the entry without logging. Callbacks may arrive on pipeline
 * threads, hence the concurrent map.
 */
package com.ss.android.ugc.core.utils.fresco;

import android.os.SystemClock;

import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ss.android.ugc.core.analytics.MonitorManager;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reports how each image request of a model ended (uri, the model's image context, time taken,
 * success) as the "image_request_monitor" log.
 */
public class FrescoMonitor {

    private String imageContext;

    public FrescoMonitor withImageContext(String imageContext) {
        this.imageContext = imageContext;
        return this;
    }

    public ImageRequestBuilder monitor(ImageRequestBuilder builder) {
        if (builder != null) {
            builder.setRequestListener(new Listener(imageContext));
        }
        return builder;
    }

    private static final class Listener extends BaseRequestListener {
        private final String imageContext;
        private final Map<String, Long> startTimes = new ConcurrentHashMap<>();

        Listener(String imageContext) {
            this.imageContext = imageContext;
        }

        @Override
        public void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {
            startTimes.put(requestId, SystemClock.uptimeMillis());
        }

        @Override
        public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {
            report(request, requestId, true, null);
        }

        @Override
        public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch) {
            report(request, requestId, false, throwable);
        }

        @Override
        public void onRequestCancellation(String requestId) {
            startTimes.remove(requestId);
        }

        private void report(ImageRequest request, String requestId, boolean success, Throwable throwable) {
            // Removing the entry keeps the map from growing; a request whose start was not
            // recorded is logged with duration -1.
            Long start = startTimes.remove(requestId);
            try {
                JSONObject log = new JSONObject();
                log.put("uri", request == null ? "" : String.valueOf(request.getSourceUri()));
                log.put("image_context", imageContext == null ? "" : imageContext);
                log.put("duration", start == null ? -1 : SystemClock.uptimeMillis() - start);
                log.put("success", success ? 1 : 0);
                // The error field appears only for failures that carry a throwable.
                if (throwable != null) {
                    log.put("error", String.valueOf(throwable));
                }
                // Exceptions from building the JSON or sending the log are swallowed, so a
                // reporting failure does not disturb the image request.
                MonitorManager.monitorCommonLog("image_request_monitor", "", log);
            } catch (Exception ignored) {
            }
        }
    }
}
