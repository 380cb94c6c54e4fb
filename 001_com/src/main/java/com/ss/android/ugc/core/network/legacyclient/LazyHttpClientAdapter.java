/*
 * Defers building the real HttpClient2 until a request first needs it, then forwards every call to
 * that one instance. Each interface method calls ensureClient before delegating, so the factory's
 * cost is paid at the first download, upload, GET or POST rather than at construction. The built
 * client is kept in a volatile field, so a thread that sees it non-null also sees the stored
 * instance. The factory is kept for the life of the adapter.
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
import com.ss.android.ugc.thermometer.annotation.MeasureFunction;

import java.io.InputStream;
import java.util.List;

import org.apache.http.client.RedirectHandler;

/**
 * A HttpClient wrapper that only creates the internal Client object on first use.
 */
public class LazyHttpClientAdapter implements HttpClient2 {

    /**
     * Supplies the real client; it may be invoked more than once if several threads make their
     * first request at the same moment.
     */
    public interface ClientFactory {
        HttpClient2 createClient();
    }

    /**
     * Null until a request first succeeds in building it; once set it is never replaced, and
     * volatile lets the unlocked null check in ensureClient see the stored instance.
     */
    private volatile HttpClient2 client;
    private ClientFactory clientFactory;

    public LazyHttpClientAdapter(ClientFactory factory) {
        this.clientFactory = factory;
    }

    /**
     * Calls the factory outside the lock, so a slow build does not hold the monitor. If two
     * threads race, both may build a client, and the second synchronized block keeps only
     * whichever was stored first, dropping the other.
     */
    private void ensureClient() {
        if (client == null) {
            HttpClient2 tempClient;
            synchronized (this) {
                // Another thread stored a client after the unlocked check, so no new one is built.
                if (client != null) {
                    return;
                }
            }
            // A factory exception propagates to the calling request method and leaves client null,
            // so the next request tries again.
            tempClient = clientFactory.createClient();
            synchronized (this) {
                // Re-checked under the lock so a client stored by a racing thread is not
                // overwritten.
                if (client == null) {
                    client = tempClient;
                }
            }
        }
    }

    @Override
    public InputStream downloadFile(String url) throws Exception {
        ensureClient();
        // Reads the field after ensureClient; if the factory returned null, this call throws
        // NullPointerException.
        return client.downloadFile(url);
    }

    @Override
    public byte[] downloadFile(int timeout, String url) throws Exception {
        ensureClient();
        return client.downloadFile(timeout, url);
    }

    /**
     * The annotation labels this POST with a message and tag for launch profiling; the other
     * doPost overloads carry the same label.
     */
    @MeasureFunction(
            message = "LazyHttpClientAdapter-doPost",
            tag = "launch-profile"
    )
    @Override
    public InputStream doPost(int timeout, String url, List<BasicNameValuePair> nameValuePairs, boolean retry, HttpHeader[] headers) throws Exception {
        ensureClient();
        return client.doPost(timeout, url, nameValuePairs, retry, headers);
    }

    @MeasureFunction(
            message = "LazyHttpClientAdapter-doPost",
            tag = "launch-profile"
    )
    @Override
    public String doPost(int timeout, int connectTimeout, String url, List<BasicNameValuePair> params, RequestBody typedBytes, HttpHeader[] headers) throws Exception {
        ensureClient();
        return client.doPost(timeout, connectTimeout, url, params, typedBytes, headers);
    }

    @MeasureFunction(
            message = "LazyHttpClientAdapter-doPost",
            tag = "launch-profile"
    )
    @Override
    public String doPost(int timeout, int connectTimeout, String url, List<BasicNameValuePair> params, boolean trace, HttpHeader[] headers) throws Exception {
        ensureClient();
        return client.doPost(timeout, connectTimeout, url, params, trace, headers);
    }

    @Override
    public String uploadFile(int timeout, String url, RequestBody filePart, IUploadPublisher<Long> publisher, long crc, HttpHeader[] headers) throws Exception {
        ensureClient();
        return client.uploadFile(timeout, url, filePart, publisher, crc, headers);
    }

    @MeasureFunction(
            message = "LazyHttpClientAdapter-doPost",
            tag = "launch-profile"
    )
    @Override
    public String doPost(int timeout, int connectTimeout, String url, byte[] postData, String method, String useragent) throws Exception {
        ensureClient();
        return client.doPost(timeout, connectTimeout, url, postData, method, useragent);
    }

    @Override
    public InputStream doGet(int timeout, String url, List<QueryParam> params, boolean trace, boolean debug, HeaderGroup headers, boolean find) throws Exception {
        ensureClient();
        return client.doGet(timeout, url, params, trace, debug, headers, find);
    }

    @Override
    public String doGet(int timeout, int connectTimeout, String url, List<QueryParam> params, boolean trace, boolean debug, HeaderGroup headers, boolean find) throws Exception {
        ensureClient();
        return client.doGet(timeout, connectTimeout, url, params, trace, debug, headers, find);
    }

    @Override
    public boolean downloadFile(int timeout, String url, String filePath, String fileName, String subName, IDownloadPublisher<String> p, String label, TaskInfo info, List<BasicNameValuePair> params, String[] urls, int[] required) throws Exception {
        ensureClient();
        return client.downloadFile(timeout, url, filePath, fileName, subName, p, label, info, params, urls, required);
    }

    @Override
    public boolean downloadVideo(int timeout, String url, StringBuffer cookieBuffer, StringBuffer loggedVal, StringBuffer referrerVal, IDownloadPublisher<String> publisher, String filePath, TaskInfo info, List<BasicNameValuePair> params, String[] fileName, int[] lastModified, RedirectHandler handler) throws Exception {
        ensureClient();
        return client.downloadVideo(timeout, url, cookieBuffer, loggedVal, referrerVal, publisher, filePath, info, params, fileName, lastModified, handler);
    }
}
