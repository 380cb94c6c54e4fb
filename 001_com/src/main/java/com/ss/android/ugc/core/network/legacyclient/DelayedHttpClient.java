/*
 * Wraps another HttpClient2 and sends its GET and POST calls through a RequestDelayPolicy, which
 * either runs them at once or holds them back until boot work lets them run. Downloads, video
 * downloads and uploads go straight to the wrapped client. Each routed method captures its
 * arguments in a lambda and passes it to executeHttpCall together with the request URL. The policy
 * therefore decides by URL alone, and the caller gets back, or sees thrown, whatever the wrapped
 * call produced. Both collaborators are supplied at construction and never replaced.
 */
package com.ss.android.ugc.core.network.legacyclient;

import com.ss.android.common.http.HttpClient2;
import com.ss.android.common.http.HttpHeader;
import com.ss.android.common.http.body.RequestBody;
import com.ss.android.common.util.IDownloadPublisher;
import com.ss.android.common.util.IUploadPublisher;
import com.ss.android.common.util.TaskInfo;
import com.ss.android.http.legacy.QueryParam;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.http.legacy.message.HeaderGroup;

import java.io.InputStream;
import java.util.List;

import org.apache.http.client.RedirectHandler;

/**
 * Delayed implementation of HttpClient2
 * 延迟触发网络请求
 */
public class DelayedHttpClient implements HttpClient2 {

    /**
     * The client that performs every request; this class adds no network logic of its own.
     */
    private HttpClient2 delegate;
    /**
     * Decides per URL whether a call runs now or waits, and is shared by all routed methods.
     */
    private RequestDelayPolicy delayPolicy;

    /**
     * Neither argument is checked, so a null delegate or policy only fails when a request is made.
     */
    public DelayedHttpClient(HttpClient2 delegate, RequestDelayPolicy delayPolicy) {
        this.delegate = delegate;
        this.delayPolicy = delayPolicy;
    }

    @Override
    public InputStream downloadFile(String url) throws Exception {
        // Not routed through the policy, so file downloads are never delayed.
        return delegate.downloadFile(url);
    }

    @Override
    public byte[] downloadFile(int flag, String url) throws Exception {
        return delegate.downloadFile(flag, url);
    }

    @Override
    public InputStream doPost(int method, String url, List<BasicNameValuePair> params, boolean trace, HttpHeader[] headers) throws Exception {
        // The lambda defers the real call; if the policy delays it, the calling thread blocks
        // until the result is ready.
        return delayPolicy.executeHttpCall(url, () -> delegate.doPost(method, url, params, trace, headers));
    }

    @Override
    public String uploadFile(int method, String url, RequestBody body, IUploadPublisher<Long> publisher, long contentLength, HttpHeader[] headers) throws Exception {
        // Uploads bypass the delay policy and run immediately on the caller's thread.
        return delegate.uploadFile(method, url, body, publisher, contentLength, headers);
    }

    @Override
    public String doPost(int method, int type, String url, List<BasicNameValuePair> params, RequestBody body, HttpHeader[] headers) throws Exception {
        return delayPolicy.executeHttpCall(url, () -> delegate.doPost(method, type, url, params, body, headers));
    }

    @Override
    public String doPost(int method, int type, String url, List<BasicNameValuePair> params, boolean trace, HttpHeader[] headers) throws Exception {
        return delayPolicy.executeHttpCall(url, () -> delegate.doPost(method, type, url, params, trace, headers));
    }

    @Override
    public String doPost(int method, int type, String url, byte[] content, String contentType, String encoding) throws Exception {
        return delayPolicy.executeHttpCall(url, () -> delegate.doPost(method, type, url, content, contentType, encoding));
    }

    @Override
    public InputStream doGet(int method, String url, List<QueryParam> params, boolean trace, boolean debug, HeaderGroup headers, boolean isSsl) throws Exception {
        // GET requests are delayed by the same URL rule as the POST overloads.
        return delayPolicy.executeHttpCall(url, () -> delegate.doGet(method, url, params, trace, debug, headers, isSsl));
    }

    @Override
    public String doGet(int method, int type, String url, List<QueryParam> params, boolean trace, boolean debug, HeaderGroup headers, boolean encoding) throws Exception {
        return delayPolicy.executeHttpCall(url, () -> delegate.doGet(method, type, url, params, trace, debug, headers, encoding));
    }

    @Override
    public boolean downloadFile(int method, String url, String saveDir, String fileName, String md5,
                                IDownloadPublisher<String> publisher, String headers, TaskInfo taskInfo, List<BasicNameValuePair> md5Params,
                                String[] urls, int[] sizes) throws Exception {
        // Passed through unchanged, like the other download and upload methods.
        return delegate.downloadFile(method, url, saveDir, fileName, md5, publisher, headers, taskInfo, md5Params, urls, sizes);
    }

    @Override
    public boolean downloadVideo(int method, String url, StringBuffer retCookie, StringBuffer retReferer,
                                 StringBuffer kukaId, IDownloadPublisher<String> publisher, String contentType, TaskInfo taskInfo,
                                 List<BasicNameValuePair> md5Params, String[] urls, int[] sizes, RedirectHandler redirectHandler) throws Exception {
        return delegate.downloadVideo(method, url, retCookie, retReferer, kukaId, publisher, contentType, taskInfo, md5Params, urls, sizes, redirectHandler);
    }
}
