// Stand-in for the common network library's legacy HTTP client (not served by any registry).
package com.ss.android.common.http;

import com.ss.android.common.http.body.RequestBody;
import com.ss.android.common.util.IDownloadPublisher;
import com.ss.android.common.util.IUploadPublisher;
import com.ss.android.common.util.TaskInfo;
import com.ss.android.http.legacy.Header;
import com.ss.android.http.legacy.QueryParam;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.http.legacy.message.HeaderGroup;

import java.io.InputStream;
import java.util.List;

import org.apache.http.client.RedirectHandler;

public interface HttpClient2 extends HttpClient {
    InputStream downloadFile(String url) throws Exception;

    byte[] downloadFile(int maxLength, String url) throws Exception;

    InputStream doPost(int maxLength, String url, List<BasicNameValuePair> params, boolean trace,
                       HttpHeader[] headers) throws Exception;

    String uploadFile(int maxLength, String url, RequestBody body, IUploadPublisher<Long> publisher,
                      long contentLength, HttpHeader[] headers) throws Exception;

    String doPost(int maxLength, int timeout, String url, List<BasicNameValuePair> params, RequestBody body,
                  HttpHeader[] headers) throws Exception;

    String doPost(int maxLength, int timeout, String url, List<BasicNameValuePair> params, boolean trace,
                  HttpHeader[] headers) throws Exception;

    String doPost(int maxLength, int timeout, String url, byte[] content, String contentType, String encoding)
            throws Exception;

    InputStream doGet(int maxLength, String url, List<QueryParam> params, boolean trace, boolean debug,
                      HeaderGroup headers, boolean supportCompress) throws Exception;

    default InputStream doGet(int maxLength, String url, List<Header> headers, boolean trace, boolean debug,
                              String contentType, boolean supportCompress) throws Exception {
        HeaderGroup group = new HeaderGroup();
        if (headers != null) {
            for (Header h : headers) {
                group.addHeader(h);
            }
        }
        return doGet(maxLength, url, null, trace, debug, group, supportCompress);
    }

    boolean downloadFile(int maxLength, String url, String saveDir, String fileName, String md5,
                         IDownloadPublisher<String> publisher, String publisherParam, TaskInfo taskInfo,
                         List<BasicNameValuePair> headers, String[] forwardUrl, int[] status) throws Exception;

    boolean downloadVideo(int maxLength, String url, StringBuffer fileName, StringBuffer inBuffer,
                          StringBuffer deBuffer, IDownloadPublisher<String> publisher, String publisherParam,
                          TaskInfo taskInfo, List<BasicNameValuePair> headers, String[] forwardUrl, int[] status,
                          RedirectHandler redirectHandler) throws Exception;
}
