/*
 * Adapts the legacy HttpClient2 contract onto OkHttp. A request builds its URL by appending any
 * query parameters and then passing the result through the api handler's filter. It is then sent
 * through a lazily built, cached OkHttpClient, and any non-2xx status is rejected. Text replies go
 * through text(), which truncates them and reports them to the handler, while stream replies are
 * read fully into memory first. The timeout setters drop the cached client, and downloads write to
 * a .tmp file that is renamed into place only after the whole body has been written.
 */
package com.ss.android.ugc.core.network.legacyclient;

import android.content.Context;
import android.util.Pair;

import com.bytedance.ies.api.ApiRequestHandler;
import com.ss.android.common.http.HttpClient2;
import com.ss.android.common.http.HttpHeader;
import com.ss.android.common.http.body.RequestBody;
import com.ss.android.common.util.IDownloadPublisher;
import com.ss.android.common.util.IUploadPublisher;
import com.ss.android.common.util.TaskInfo;
import com.ss.android.http.legacy.QueryParam;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.http.legacy.message.HeaderGroup;
import com.ss.android.ugc.core.network.params.ExtraHook;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;

import org.apache.http.client.RedirectHandler;

/**
 * The app's HttpClient2 for the old (non-Retrofit) API calls, on OkHttp. Every URL passes the
 * api hook's filter before it is sent, and every text answer is handed to the hook afterwards.
 * A timeout argument of 0 keeps the client's own timeouts.
 */
public class LegacyHttpClient implements HttpClient2 {
    /**
     * Used only by downloadVideo, as the cache directory fallback when the file name has no
     * parent.
     */
    private final Context context;
    /**
     * May be null; then URLs are sent unfiltered and responses are not reported.
     */
    private final ApiRequestHandler apiHandler;
    private final ExtraHook extraHook;
    /**
     * Milliseconds; readTimeOut also serves as the write timeout when the client is built.
     */
    private long connectTimeOut = 15000L;
    private long readTimeOut = 15000L;
    /**
     * Null means the next call rebuilds it; two threads that see null at once may each build one,
     * and the last assignment is kept.
     */
    private volatile OkHttpClient client;

    public LegacyHttpClient(Context context, ApiRequestHandler apiHandler, ExtraHook extraHook) {
        this.context = context;
        this.apiHandler = apiHandler;
        this.extraHook = extraHook;
    }

    /**
     * Clearing the cached client makes the new value apply to the next request; the method returns
     * this for chaining.
     */
    public LegacyHttpClient setConnectTimeOut(long millis) {
        this.connectTimeOut = millis;
        this.client = null;
        return this;
    }

    public LegacyHttpClient setReadTimeOut(long millis) {
        this.readTimeOut = millis;
        this.client = null;
        return this;
    }

    /**
     * With timeout > 0 the method derives a one-off client from the cached one, overriding only
     * the read timeout. For example, 5000 gives a 5 s read timeout with a 15 s connect timeout.
     * The derived client is not cached.
     */
    private OkHttpClient client(int timeout) {
        OkHttpClient c = client;
        if (c == null) {
            c = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeOut, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                    .build();
            client = c;
        }
        if (timeout > 0) {
            c = c.newBuilder().readTimeout(timeout, TimeUnit.MILLISECONDS).build();
        }
        return c;
    }

    private String filter(String url) {
        if (apiHandler == null) {
            return url;
        }
        // A null result from the handler falls back to the unfiltered URL.
        String filtered = apiHandler.filterRequestUrl(url);
        return filtered != null ? filtered : url;
    }

    private static String withQuery(String url, List<QueryParam> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        HttpUrl parsed = HttpUrl.parse(url);
        // A URL OkHttp cannot parse is sent as it is, and the parameters are dropped.
        if (parsed == null) {
            return url;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (QueryParam param : params) {
            builder.addQueryParameter(param.getName(), param.getValue());
        }
        return builder.build().toString();
    }

    /**
     * Skips null headers and headers with a null name or value; addHeader keeps duplicates rather
     * than replacing them.
     */
    private static void addHeaders(Request.Builder builder, HttpHeader[] headers) {
        if (headers != null) {
            for (HttpHeader header : headers) {
                if (header != null && header.getName() != null && header.getValue() != null) {
                    builder.addHeader(header.getName(), header.getValue());
                }
            }
        }
    }

    /**
     * Pairs with a null value are left out; a null list gives an empty form.
     */
    private static FormBody form(List<BasicNameValuePair> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (BasicNameValuePair pair : params) {
                if (pair.getValue() != null) {
                    builder.add(pair.getName(), pair.getValue());
                }
            }
        }
        return builder.build();
    }

    private static okhttp3.RequestBody body(final RequestBody body) {
        return new okhttp3.RequestBody() {
            @Override
            public MediaType contentType() {
                // A null mime type sends the body without a Content-Type.
                return body.mimeType() != null ? MediaType.parse(body.mimeType()) : null;
            }

            @Override
            public long contentLength() {
                return body.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // The legacy body writes its whole content into the sink's stream.
                body.writeTo(sink.outputStream());
            }
        };
    }

    /**
     * On failure the response is closed here to free the connection before throwing; on success
     * the caller owns the response and must close it.
     */
    private Response execute(int timeout, Request request) throws IOException {
        Response response = client(timeout).newCall(request).execute();
        if (!response.isSuccessful()) {
            int code = response.code();
            response.close();
            throw new IOException("http status " + code + " for " + request.url());
        }
        return response;
    }

    /**
     * maxLength counts characters: a 10-character reply with maxLength 4 returns its first 4, and
     * 0 or less keeps everything. The handler sees the filtered URL and the truncated text, or
     * null when there is no body. try-with-resources closes the body.
     */
    private String text(int maxLength, String url, Response response) throws IOException {
        try (ResponseBody responseBody = response.body()) {
            String result = responseBody != null ? responseBody.string() : null;
            if (result != null && maxLength > 0 && result.length() > maxLength) {
                result = result.substring(0, maxLength);
            }
            if (apiHandler != null) {
                apiHandler.onResponse(url, result);
            }
            return result;
        }
    }

    /**
     * Reads the whole body into memory before it closes, so the returned stream outlives the
     * response; no body gives an empty stream.
     */
    private static InputStream stream(Response response) throws IOException {
        try (ResponseBody responseBody = response.body()) {
            return new ByteArrayInputStream(responseBody != null ? responseBody.bytes() : new byte[0]);
        }
    }

    @Override
    public String doGet(int maxLength, int timeout, String url, List<QueryParam> params, boolean trace, boolean debug,
                        HeaderGroup headers, boolean supportCompress) throws Exception {
        return doGetReturnCall(maxLength, timeout, url, params, trace, debug, headers, supportCompress).first;
    }

    /**
     * Like doGet, also giving the transport call. OkHttp calls are not Retrofit calls, so the
     * second value is null and callers skip their call timing breakdown.
     */
    public Pair<String, Object> doGetReturnCall(int maxLength, int timeout, String url, List<QueryParam> params,
                                                boolean trace, boolean debug, HeaderGroup headers,
                                                boolean supportCompress) throws Exception {
        // The query is added before filtering so the filter sees the full URL, and that filtered
        // URL is the one reported with the reply.
        String target = filter(withQuery(url, params));
        Request request = new Request.Builder().url(target).get().build();
        return new Pair<>(text(maxLength, target, execute(timeout, request)), null);
    }

    @Override
    public InputStream doGet(int maxLength, String url, List<QueryParam> params, boolean trace, boolean debug,
                             HeaderGroup headers, boolean supportCompress) throws Exception {
        // Uses the client's own timeouts; maxLength is ignored, and a stream reply is not reported
        // to the handler.
        Request request = new Request.Builder().url(filter(withQuery(url, params))).get().build();
        return stream(execute(0, request));
    }

    /**
     * Posts raw bytes and also gives the transport call, null as for doGetReturnCall.
     */
    public Pair<String, Object> doPostWithCall(int maxLength, int timeout, String url, byte[] content,
                                               String encoding, String contentType) throws Exception {
        String target = filter(url);
        // A null content type sends an untyped body, and null content sends an empty one.
        MediaType type = contentType != null ? MediaType.parse(contentType) : null;
        Request.Builder builder = new Request.Builder().url(target)
                .post(okhttp3.RequestBody.create(type, content != null ? content : new byte[0]));
        if (encoding != null) {
            builder.addHeader("Content-Encoding", encoding);
        }
        return new Pair<>(text(maxLength, target, execute(timeout, builder.build())), null);
    }

    @Override
    public String doPost(int maxLength, int timeout, String url, byte[] content, String contentType, String encoding)
            throws Exception {
        // doPost takes contentType before encoding while doPostWithCall takes encoding first, so
        // the call swaps them to match.
        return doPostWithCall(maxLength, timeout, url, content, encoding, contentType).first;
    }

    @Override
    public InputStream doPost(int maxLength, String url, List<BasicNameValuePair> params, boolean trace,
                              HttpHeader[] headers) throws Exception {
        // Form post whose reply comes back as an in-memory stream, not reported to the handler.
        Request.Builder builder = new Request.Builder().url(filter(url)).post(form(params));
        addHeaders(builder, headers);
        return stream(execute(0, builder.build()));
    }

    @Override
    public String doPost(int maxLength, int timeout, String url, List<BasicNameValuePair> params, RequestBody body,
                         HttpHeader[] headers) throws Exception {
        // Here params become query parameters, not form fields, because the body slot is taken by
        // the RequestBody.
        String target = url;
        if (params != null && !params.isEmpty()) {
            HttpUrl parsed = HttpUrl.parse(url);
            if (parsed != null) {
                HttpUrl.Builder urlBuilder = parsed.newBuilder();
                for (BasicNameValuePair pair : params) {
                    urlBuilder.addQueryParameter(pair.getName(), pair.getValue());
                }
                target = urlBuilder.build().toString();
            }
        }
        target = filter(target);
        Request.Builder builder = new Request.Builder().url(target).post(body(body));
        addHeaders(builder, headers);
        return text(maxLength, target, execute(timeout, builder.build()));
    }

    @Override
    public String doPost(int maxLength, int timeout, String url, List<BasicNameValuePair> params, boolean trace,
                         HttpHeader[] headers) throws Exception {
        // Same form post as the stream variant, but with a per-call timeout and a text reply.
        String target = filter(url);
        Request.Builder builder = new Request.Builder().url(target).post(form(params));
        addHeaders(builder, headers);
        return text(maxLength, target, execute(timeout, builder.build()));
    }

    @Override
    public String uploadFile(int maxLength, String url, RequestBody body, IUploadPublisher<Long> publisher,
                             long contentLength, HttpHeader[] headers) throws Exception {
        // Progress is published once, after the whole upload, as the given contentLength; no
        // intermediate progress is sent.
        String result = doPost(maxLength, 0, url, null, body, headers);
        if (publisher != null) {
            publisher.publishProgress(contentLength);
        }
        return result;
    }

    @Override
    public InputStream downloadFile(String url) throws Exception {
        return stream(execute(0, new Request.Builder().url(filter(url)).get().build()));
    }

    @Override
    public byte[] downloadFile(int maxLength, String url) throws Exception {
        // maxLength is ignored; a missing body gives null.
        try (ResponseBody responseBody = execute(0, new Request.Builder().url(filter(url)).get().build()).body()) {
            return responseBody != null ? responseBody.bytes() : null;
        }
    }

    @Override
    public boolean downloadFile(int maxLength, String url, String saveDir, String fileName, String md5,
                                IDownloadPublisher<String> publisher, String publisherParam, TaskInfo taskInfo,
                                List<BasicNameValuePair> headers, String[] forwardUrl, int[] status) throws Exception {
        Request.Builder builder = new Request.Builder().url(filter(url)).get();
        if (headers != null) {
            for (BasicNameValuePair header : headers) {
                if (header.getValue() != null) {
                    builder.addHeader(header.getName(), header.getValue());
                }
            }
        }
        // Sends directly instead of through execute() so the status code can be recorded for
        // failed responses too.
        Response response = client(0).newCall(builder.build()).execute();
        if (status != null && status.length > 0) {
            status[0] = response.code();
        }
        if (!response.isSuccessful()) {
            response.close();
            return false;
        }
        File dir = new File(saveDir);
        // If the directory is missing and cannot be created, the method gives false.
        if (!dir.exists() && !dir.mkdirs()) {
            response.close();
            return false;
        }
        // Writing to a .tmp sibling keeps a partial download from taking the final name.
        File tmp = new File(dir, fileName + ".tmp");
        try (ResponseBody responseBody = response.body()) {
            if (responseBody == null) {
                return false;
            }
            // contentLength() is -1 when the size is unknown; then no progress is published.
            long total = responseBody.contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = responseBody.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Cancellation is checked before each chunk; a cancel gives false and the .tmp
                    // file stays.
                    if (taskInfo != null && taskInfo.isCanceled()) {
                        return false;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    if (publisher != null && total > 0) {
                        // Percent of bytes received: 4096 of 16384 gives 25.
                        publisher.publishProgress((int) (done * 100 / total), publisherParam);
                    }
                }
            }
        }
        File target = new File(dir, fileName);
        // The old file must be deleted, if present, and the rename must succeed; if either fails
        // the result is false.
        return (!target.exists() || target.delete()) && tmp.renameTo(target);
    }

    @Override
    public boolean downloadVideo(int maxLength, String url, StringBuffer fileName, StringBuffer inBuffer,
                                 StringBuffer deBuffer, IDownloadPublisher<String> publisher, String publisherParam,
                                 TaskInfo taskInfo, List<BasicNameValuePair> headers, String[] forwardUrl, int[] status,
                                 RedirectHandler redirectHandler) throws Exception {
        File file = new File(fileName.toString());
        // fileName holds a full path; without a parent directory, the file goes into the app's
        // cache directory.
        String dir = file.getParent() != null ? file.getParent() : context.getCacheDir().getPath();
        return downloadFile(maxLength, url, dir, file.getName(), null, publisher, publisherParam, taskInfo, headers,
                forwardUrl, status);
    }
}
