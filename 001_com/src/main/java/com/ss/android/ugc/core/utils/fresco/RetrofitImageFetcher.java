/*
 * Downloads images for the Fresco pipeline over a Retrofit-based network stack and reports each
 * result to one static ImageCallback. fetch announces the start and calls startDownload, which
 * stamps submitTime, splits the URL into host, path and a query map, adds a Range header when
 * tempFileLength is positive, and enqueues the call. The async response either hands the body
 * stream to Fresco's callback and reports success with timing and request details, or goes to
 * handleException, which fails the Fresco callback and reports the error. ImageFetchState carries
 * the per-request timestamps that getExtraMap and both reports subtract.
 */
package com.ss.android.ugc.core.utils.fresco;

import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.baselib.network.http.cronet.impl.CronetIOException;
import com.bytedance.frameworks.baselib.network.http.retrofit.SsHttpExecutor;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.ExpandCallback;
import com.bytedance.retrofit2.IMetricsCollect;
import com.bytedance.retrofit2.RequestBuilder;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.ttnet.INetworkApi;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.ProducerContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class RetrofitImageFetcher extends BaseNetworkFetcher<RetrofitImageFetcher.ImageFetchState> {
    /**
     * Runs cancellation off the main thread; the no-argument constructor supplies an
     * SsHttpExecutor.
     */
    public Executor mCancellationExecutor;
    /**
     * Single process-wide sink for start, success and error reports; null means nothing is
     * reported, and each setImageCallBack replaces the previous one.
     */
    public static ImageCallback sImageCallBack;

    public RetrofitImageFetcher() {
        this(new SsHttpExecutor());
    }

    public static void setImageCallBack(ImageCallback imageCallback) {
        sImageCallBack = imageCallback;
    }

    public RetrofitImageFetcher(Executor cancellationExecutor) {
        mCancellationExecutor = cancellationExecutor;
    }

    /**
     * Returns the text before the first '|' in the throwable's message when the message splits
     * into at least two pieces, so "a|b|c" gives "a" and "abc" gives the empty string.
     * handleException uses it as the ip fallback when no header supplies one; any failure also
     * yields the empty string.
     */
    private static String extractErrorPrefix(Throwable t) {
        String ipDesc = "";
        try {
            if (t != null) {
                String errMsg = t.getMessage();
                if (!TextUtils.isEmpty(errMsg)) {
                    String[] splits = errMsg.split("\\|");
                    int splitNum = splits.length;
                    if (splits != null && splitNum >= 2) {
                        if (Logger.debug()) {
                        }
                        ipDesc = splits[0];
                    }
                }
            }
        } catch (Throwable e) {
        }

        return ipDesc;
    }

    /**
     * Looks at the first header named exactly Cache-Control, compared case-sensitively, and
     * returns the first max-age=N piece, so "public, max-age=3600" yields "max-age=3600". Returns
     * null when nothing matches or any step throws.
     */
    public String getCacheControl(SsResponse<TypedInput> response) {
        Pattern p = Pattern.compile("max-age=\\d+");
        try {
            String cacheControl = null;
            List<Header> headers = response.headers();
            if (headers != null && headers.size() > 0) {
                for (Header header : headers) {
                    if ("Cache-Control".equals(header.getName())) {
                        cacheControl = header.getValue();
                        break;
                    }
                }
            }

            Matcher matcher = p.matcher(cacheControl);
            return matcher.find() ? matcher.group() : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public ImageFetchState createFetchState(Consumer<EncodedImage> consumer,
        ProducerContext producerContext) {
        return new ImageFetchState(consumer, producerContext);
    }

    @Override
    public void fetch(final ImageFetchState fetchState, final Callback callback) {
        if (fetchState != null) {
            if (sImageCallBack != null) {
                sImageCallBack.onImageFetchStart(fetchState);
            }
            startDownload(fetchState, callback);
        }
    }

    @Override
    public void onFetchCompletion(ImageFetchState fetchState, int byteSize) {
        // fetchCompleteTime feeds getExtraMap and the success and error durations; it uses the
        // same elapsedRealtime clock as submitTime so the differences are meaningful.
        fetchState.fetchCompleteTime = SystemClock.elapsedRealtime();
    }

    /**
     * Copies the value of the x-net-info.remoteaddr header into slot 0; the loop does not stop at
     * a match, so the last such header wins. Names are compared case-sensitively and exceptions
     * are swallowed, leaving the slot as it was.
     */
    public static void getOutIp(String[] reportErrorIp, List<Header> headers) {
        if (reportErrorIp != null && reportErrorIp.length >= 0 && headers != null) {
            try {
                Header earlyIpHeader = null;
                if (headers != null && headers.size() > 0) {
                    for (Header h : headers) {
                        if ("x-net-info.remoteaddr".equals(h.getName())) {
                            earlyIpHeader = h;
                            reportErrorIp[0] = earlyIpHeader.getValue();
                        }
                    }
                }
            } catch (Throwable t) {
                // ignore
            }
        }
    }

    @Override
    public Map<String, String> getExtraMap(ImageFetchState fetchState, int byteSize) {
        // Values are millisecond differences of elapsedRealtime stamps: submit 1000, response 1300
        // and complete 1800 give queue_time 300, fetch_time 500 and total_time 800.
        Map<String, String> extraMap = new HashMap<String, String>(4);
        extraMap.put("queue_time",
            Long.toString(fetchState.responseTime - fetchState.submitTime));
        extraMap.put("fetch_time",
            Long.toString(fetchState.fetchCompleteTime - fetchState.responseTime));
        extraMap.put("total_time",
            Long.toString(fetchState.fetchCompleteTime - fetchState.submitTime));
        extraMap.put("image_size", Integer.toString(byteSize));
        return extraMap;
    }

    private void startDownload(final ImageFetchState fetchState, final Callback callback) {
        // Stamped before any early return so the later durations have a start point.
        fetchState.submitTime = SystemClock.elapsedRealtime();

        Uri uri = fetchState.getUri();
        if (uri == null) {
            return;
        }

        String url = uri.toString();
        if (StringUtils.isEmpty(url)) {
            return;
        }

        try {
            // Insertion-ordered map passed with the path to downloadFile, so parameters put into
            // it keep their order.
            LinkedHashMap<String, String> commonParams = new LinkedHashMap<>();
            Pair<String, String> pair = com.bytedance.frameworks.baselib.network.http.util.l.parseUrl(url, commonParams);
            if (pair == null) {
                return;
            }

            // The returned pair's first value is used as the service host and its second as the
            // request path.
            String host = pair.first;
            String path = pair.second;

            INetworkApi api = RetrofitUtils.createSsService(host, INetworkApi.class);
            com.bytedance.ttnet.b.d requestConfig = new com.bytedance.ttnet.b.d();
            List<com.bytedance.retrofit2.client.Header> headers = null;
            // A positive tempFileLength asks the server to resume from that byte offset, so 4096
            // sends Range: bytes=4096-; otherwise headers stays null.
            if (fetchState.tempFileLength > 0) {
                headers = new LinkedList<>();
                headers.add(new com.bytedance.retrofit2.client.Header("Range",
                    "bytes=" + fetchState.tempFileLength + "-"));
            }

            if (Logger.debug()) {
            }

            if (api == null) {
                return;
            }

            final Call<TypedInput> call = api
                .downloadFile(false, -1, path, commonParams, headers, requestConfig);

            // cancellation support
            fetchState.getContext().addCallbacks(new BaseProducerContextCallbacks() {
                @Override
                public void onCancellationRequested() {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        call.cancel();
                    } else {
                        mCancellationExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                call.cancel();
                            }
                        });
                    }
                }
            });

            // network fetch
            call.enqueue(new ExpandCallback<TypedInput>() {
                @Override
                public void onAsyncPreRequest(RequestBuilder requestBuilder) {
                    // Time from submit until the stack starts building the request, reported later
                    // as request_gap_duration.
                    fetchState.requestGapDuration =
                        SystemClock.elapsedRealtime() - fetchState.submitTime;
                }

                @Override
                public void onResponse(Call<TypedInput> call,
                    SsResponse<TypedInput> ssResponse) {
                }

                // Transport failures use the same reporting as HTTP errors, but with no response,
                // so the ip can only come from the error message.
                public void onFailure(Call<TypedInput> call, Throwable t) {
                    handleException(null, fetchState, t, callback);
                }

                @Override
                public void onAsyncResponse(Call<TypedInput> call,
                    SsResponse<TypedInput> ssResponse) {
                    InputStream inputStream = null;
                    if (ssResponse != null) {
                        TypedInput body = null;
                        // Wall-clock time taken before the body is handed over; it becomes
                        // completeReadResponse, while requestEnd is taken after the body has gone
                        // to Fresco.
                        long now = System.currentTimeMillis();
                        String[] reportErrorIp = new String[1];
                        // The header ip read here becomes remoteIp in the success report.
                        getOutIp(reportErrorIp, ssResponse.headers());
                        fetchState.responseTime = SystemClock.elapsedRealtime();
                        body = ssResponse.body();
                        try {
                            // A non-successful status is failed with an IOException naming the
                            // response; the finally block still runs.
                            if (!ssResponse.isSuccessful()) {
                                handleException(ssResponse, fetchState, new IOException(
                                        "Unexpected HTTP code " + ssResponse),
                                    callback);
                                return;
                            }

                            inputStream = body.in();
                            long contentLength = body.length();
                            long bytesRemaining = contentLength;
                            // bytesRemaining is the size hint given to Fresco: 0 when the length
                            // is unknown, or when a Range was sent but the status is not 206,
                            // since the body may then be the whole file rather than the tail. For
                            // example, tempFileLength 4096 with a 200 reply gives 0.
                            if (contentLength < 0
                                || (fetchState.tempFileLength > 0
                                && ssResponse.code() != 206)) {
                                bytesRemaining = 0;
                            }
                            callback.onResponse(inputStream, (int) bytesRemaining);

                            JSONObject extra = new JSONObject();
                            String cacheControl = getCacheControl(ssResponse);
                            if (!TextUtils.isEmpty(cacheControl)) {
                                extra.put("cache_control", cacheControl);
                            }
                            extra.put("image_size", bytesRemaining);
                            extra.put("request_gap_duration", fetchState.requestGapDuration);
                            com.bytedance.ttnet.b.b requestInfo = null;
                            try {
                                // collect the metrics before reading the request info
                                if (call instanceof IMetricsCollect) {
                                    ((IMetricsCollect) call).doCollect();
                                }
                                Object obj = ssResponse.raw().getExtraInfo();
                                if (obj instanceof com.bytedance.ttnet.b.b) {
                                    requestInfo = (com.bytedance.ttnet.b.b) obj;
                                }
                            } catch (Throwable e) {
                                // ignore
                            }

                            // A missing request info object is replaced by an empty one so the end
                            // times and ip can still be set.
                            if (requestInfo == null) {
                                requestInfo = new com.bytedance.ttnet.b.b();
                            }
                            requestInfo.completeReadResponse = now;
                            requestInfo.requestEnd = System.currentTimeMillis();
                            requestInfo.remoteIp = reportErrorIp[0];
                            if (sImageCallBack != null) {
                                // The reported time uses fetchCompleteTime, which
                                // onFetchCompletion sets, and is read only after
                                // callback.onResponse has returned.
                                sImageCallBack.onImageOkCallBack(
                                    fetchState.fetchCompleteTime - fetchState.submitTime,
                                    fetchState.submitTime, ssResponse.raw().getUrl(),
                                    requestInfo, null, extra);
                            }
                            handleRequest(fetchState, true,
                                fetchState.fetchCompleteTime - fetchState.submitTime);
                        } catch (Exception e) {
                            // An exception thrown after a successful status, including one from
                            // the reporting code, is routed to handleException.
                            handleException(ssResponse, fetchState, e, callback);
                        } finally {
                            com.bytedance.frameworks.baselib.network.http.parser.c.safeClose(inputStream);
                        }
                    }
                }
            });

        } catch (Exception e) {
            // ignore
        }
    }

    public void handleRequest(ImageFetchState state, boolean success, long foregroundWaitTime) {

    }

    /**
     * Fails the Fresco callback first, then builds the error report; a Throwable from any step is
     * swallowed so nothing propagates out.
     */
    public void handleException(SsResponse response, ImageFetchState fetchState, Throwable e,
        Callback callback) {
        try {
            callback.onFailure(e);
            if (fetchState != null) {
                String errorUrl = null;
                String ipDesc = null;
                String[] reportErrorIp = new String[1];
                if (ipDesc == null && response != null) {
                    if (response != null) {
                        getOutIp(reportErrorIp, response.headers());
                    }
                }
                // The ip comes from the response's remoteaddr header when present, otherwise from
                // the error message prefix.
                if (StringUtils.isEmpty(ipDesc)) {
                    ipDesc = reportErrorIp[0];
                }
                if (StringUtils.isEmpty(ipDesc)) {
                    ipDesc = extractErrorPrefix(e);
                }
                long submitTime = fetchState.submitTime;
                long networkTime = fetchState.fetchCompleteTime - fetchState.submitTime;
                // Falls back to now minus submitTime when fetchCompleteTime is not after
                // submitTime, for example still 0 when onFetchCompletion has not run.
                if (networkTime <= 0) {
                    networkTime = SystemClock.elapsedRealtime() - fetchState.submitTime;
                }
                if (StringUtils.isEmpty(errorUrl)) {
                    // Prefers the final URL from the raw response over the requested one.
                    errorUrl = response != null ?
                        response.raw().getUrl() :
                        fetchState.getUri().toString();
                }

                if (Logger.debug() && e != null) {
                }

                com.bytedance.ttnet.b.b requestInfo;
                // A CronetIOException may carry its own request info; if not, a fresh one gets
                // httpClientType 0 and the exception's request log, which makes ImageLoadMonitor
                // write the timing_ and request_log keys.
                if (e instanceof CronetIOException) {
                    Object requestInfo1 = ((CronetIOException) e).getRequestInfo();
                    if (requestInfo1 instanceof com.bytedance.ttnet.b.b) {
                        requestInfo = (com.bytedance.ttnet.b.b) requestInfo1;
                    } else {
                        requestInfo = new com.bytedance.ttnet.b.b();
                        requestInfo.httpClientType = 0;
                        requestInfo.requestLog = ((CronetIOException) e).getRequestLog();
                    }
                } else {
                    requestInfo = new com.bytedance.ttnet.b.b();
                }
                requestInfo.remoteIp = ipDesc;
                if (sImageCallBack != null) {
                    sImageCallBack.onImageErrorCallBack(networkTime, submitTime, errorUrl,
                        requestInfo, e, null);
                }
                handleRequest(fetchState, false, networkTime);
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Per-request state: the time stamps are elapsedRealtime milliseconds, requestGapDuration is a
     * difference of two of them, and tempFileLength decides whether a Range header is sent.
     */
    public static class ImageFetchState extends FetchState {
        public long submitTime;
        public long responseTime;
        public long fetchCompleteTime;
        public long tempFileLength;
        public long requestGapDuration;

        public ImageFetchState(
            Consumer<EncodedImage> consumer,
            ProducerContext producerContext) {
            super(consumer, producerContext);
        }
    }

    /**
     * Receives fetch starts and outcomes; fetchTime is in milliseconds, and extra is null on the
     * error path.
     */
    public interface ImageCallback {
        void onImageOkCallBack(long fetchTime, long submitTime, String uri,
            com.bytedance.ttnet.b.b requestInfo, Throwable t, JSONObject extra);

        void onImageErrorCallBack(long fetchTime, long submitTime, String uri,
            com.bytedance.ttnet.b.b requestInfo, Throwable t, JSONObject extra);

        void onImageFetchStart(ImageFetchState imageFetchState);
    }

}
