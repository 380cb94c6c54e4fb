/*
 * Serves the effect library's network requests by sorting each URL into an effect-API call or a
 * resource download. A URL whose host matches none of the configured effect hosts goes to
 * downloadRes, which starts the transfer on the main thread, blocks the calling thread on a latch
 * and then opens the temporary file. Every other URL goes to executeGet, which uses the
 * file-operation service when a setting enables it and otherwise sends a POST or GET through the
 * shared HTTP client. Failures are reported to the live monitor and reach the caller as a null
 * stream.
 */
package com.ss.android.ugc.live.shortvideo.presenter;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.ss.android.common.http.HttpClient2;
import com.ss.android.common.http.HttpClientProvider;
import com.ss.android.http.legacy.Header;
import com.ss.android.http.legacy.message.BasicHeader;
import com.ss.android.ugc.effectmanager.common.EffectRequest;
import com.ss.android.ugc.effectmanager.common.listener.IEffectNetWorker;
import com.ss.android.ugc.live.shortvideo.bridge.DownServiceConfig;
import com.ss.android.ugc.live.shortvideo.bridge.provide.OnDownloadListener;
import com.ss.android.ugc.live.shortvideo.karaok.util.MonitorUtils;
import com.ss.android.ugc.live.shortvideo.manager.DownloadManager;
import com.ss.android.ugc.live.shortvideo.manager.ShortVideoEffectManager;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public class ImplNetWorker implements IEffectNetWorker {
    public ImplNetWorker() {
    }

    /**
     * Serializes the params map to JSON and encodes it as UTF-8 for the POST body. The catch
     * branch, which would return null, is reached only if UTF-8 is unsupported, and Java requires
     * every platform to support it.
     */
    private byte[] genPostParams(Map<String, Object> params) {
        Gson gson = new Gson();
        String json = gson.toJson(params);
        byte[] bytes = null;

        try {
            bytes = json.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            ;
        }

        return bytes;
    }

    @Override
    public InputStream execute(EffectRequest request) {
        InputStream stream;
        // A null request or a null URL returns null without any network activity.
        if (request != null && request.getUrl() != null) {
            if (this.checkIsDownloadUrl(request.getUrl())) {
                stream = this.downloadRes(request);
            } else {
                long startTime = System.currentTimeMillis();
                stream = this.executeGet(request);
                if (this.checkIsDownloadUrl(request.getUrl())) {
                    this.mobDownLoadTime(System.currentTimeMillis() - startTime);
                }
            }
        } else {
            stream = null;
        }

        return stream;
    }

    /**
     * Resolves the URL's host through a DNS lookup on the calling thread. A malformed URL or a
     * failed lookup leaves the result null.
     */
    private static String getRemoteIp(String url) {
        String ip = null;

        try {
            URL parsedUrl = new URL(url);
            ip = InetAddress.getByName(parsedUrl.getHost()).getHostAddress();
        } catch (Exception e) {
            ;
        }

        return ip;
    }

    /**
     * Builds a failure report with the URL, resolved IP, headers (serialized with fastjson), error
     * text and request kind, and submits it with status -1. A failing put is swallowed, so a
     * partial report is still sent.
     */
    private static void mointerHttpUrl(EffectRequest request, String content, String errorDesc) {
        JSONObject object = new JSONObject();

        try {
            object.put("url", request.getUrl());
            object.put("remoteIP", getRemoteIp(request.getUrl()));
            object.put("header", JSON.toJSONString(request.getHeaders()));
            object.put("errorDesc", errorDesc);
            object.put("content", content);
            object.put("networkType", "ttnet");
        } catch (Exception e) {
            ;
        }

        EnvUtils.graph().getLiveMonitor().monitorStatusRate("sticker_http_statue_rate", -1, object);
    }

    private static byte[] readFully(InputStream stream) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        int read;
        while((read = stream.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }

        return output.toByteArray();
    }

    /**
     * Reports the elapsed milliseconds under process_time with status 0.
     */
    public void mobDownLoadTime(long time) {
        JSONObject object = new JSONObject();

        try {
            object.put("process_time", time);
        } catch (JSONException e) {
            ;
        }

        EnvUtils.graph().getLiveMonitor().monitorStatusRate("hotsoon_effect_download_speed_rate", 0, object);
    }

    // Returns false when the url's host belongs to the effect API hosts, true otherwise.
    private boolean checkIsDownloadUrl(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        List hostUrls = ShortVideoEffectManager.inst().getEffectHostUrls();
        Iterator iterator = hostUrls.iterator();

        String hostUrl;
        // The loop stops at the first entry that equals the host or contains it as a substring, so
        // an entry holding a full base URL still matches. An empty host list makes every URL a
        // download.
        do {
            if (!iterator.hasNext()) {
                return true;
            }

            hostUrl = (String)iterator.next();
        } while(!TextUtils.equals(hostUrl, host) && !hostUrl.contains(host));

        return false;
    }

    // Starts the download on the main thread and blocks until it finishes.
    private InputStream downloadRes(final EffectRequest request) {
        final String dirPath = ToolsSourceProvider.TMP_DIR;
        // Joining a random UUID with the current time gives each download its own file in the
        // shared temporary directory.
        final String fileName = UUID.randomUUID().toString().trim() + "_" + System.currentTimeMillis() + ".tmp";
        // This method must not run on the main thread, because the posted runnable could never run
        // while the latch blocks that thread.
        final CountDownLatch latch = new CountDownLatch(1);
        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            public void run() {
                this.realDownLoad();
            }

            void notifyDone() {
                latch.countDown();
            }

            private void realDownLoad() {
                DownServiceConfig config = (new DownServiceConfig.Builder(request.getUrl(), dirPath, fileName)).enqueueType(DownServiceConfig.EnqueueType.ENQUEUE_HEAD).build();
                DownloadManager.downloadNew(EnvUtils.context(), config, new OnDownloadListener() {
                    long startTime;

                    @Override
                    public void onDownloadStart(String url) {
                        this.startTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onDownloadSuccess(String url) {
                        MonitorUtils.statusRate(1).put("url", url).submit("sv_new_downloader");
                        // The latch is released before the timing report, so the waiting thread
                        // resumes without delay. The elapsed time is measured from
                        // onDownloadStart.
                        notifyDone();
                        ImplNetWorker.this.mobDownLoadTime(System.currentTimeMillis() - this.startTime);
                    }

                    @Override
                    public void onDownloadProgress(String url, int progress) {
                    }

                    @Override
                    public void onDownloadFailed(String url, Exception e, boolean isCanceled) {
                        MonitorUtils.statusRate(0).put("url", url).put("extraInfo", e == null ? "" : e.toString()).submit("sv_new_downloader");
                        // A failure also releases the latch. If no file was written, opening it
                        // below fails and the method returns null.
                        notifyDone();
                    }
                });
            }
        });

        try {
            // An interrupt is swallowed, and the method goes straight on to open the file.
            latch.await();
        } catch (InterruptedException e) {
            ;
        }

        FileInputStream stream = null;

        try {
            // The caller owns the returned stream and must close it, and the temporary file is not
            // deleted here.
            File file = new File(dirPath, fileName);
            stream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            ;
        }

        return stream;
    }

    private InputStream executeGet(EffectRequest request) {
        boolean useOkHttp = false;

        try {
            // Any failure to read the setting, including a missing or non-integer value, keeps the
            // HTTP-client path.
            int enableValue = (Integer)ShortVideoSettingKeys.ENABLE_STICKER_OKHTTP.getValue();
            useOkHttp = enableValue == 1;
        } catch (Throwable e) {
            ;
        }

        Object stream;
        if (useOkHttp) {
            stream = EnvUtils.graph().getFileOperation().urlExcute(request);
        } else {
            HttpClient2 httpClient = HttpClientProvider.getHttpClient();
            if (this.checkIsDownloadUrl(request.getUrl())) {
                try {
                    InputStream downloadStream = httpClient.downloadFile(request.getUrl());
                    stream = new FilterInputStream(downloadStream) {
                        public void close() throws IOException {
                            super.close();
                        }
                    };
                } catch (Exception e) {
                    mointerHttpUrl(request, "download", e.toString());
                    stream = null;
                }
            } else if (httpClient != null) {
                try {
                    Object source;
                    // A POST sends the params as a JSON body with the request's content type and
                    // buffers the whole response string. getBytes then encodes that string with
                    // the platform default charset.
                    if ("POST".equals(request.getHttpMethod())) {
                        String response = httpClient.doPost(0, Integer.MAX_VALUE, request.getUrl(), this.genPostParams(request.getParams()), "UTF-8", request.getContentType());
                        source = new ByteArrayInputStream(response.getBytes());
                    } else {
                        // A GET forwards the request headers after genHeaders converts them. The
                        // literal flags are passed through exactly as written.
                        source = httpClient.doGet(0, request.getUrl(), this.genHeaders(request.getHeaders()), true, false, (String)null, true);
                    }

                    Object rawStream = source;
                    stream = new FilterInputStream((InputStream)rawStream) {
                        public void close() throws IOException {
                            super.close();
                        }
                    };
                } catch (Exception e) {
                    // Any exception from either call is reported with the kind httpget and becomes
                    // a null stream.
                    mointerHttpUrl(request, "httpget", e.toString());
                    stream = null;
                }
            } else {
                // When no HTTP client is available, the result is a null stream and no report is
                // sent.
                stream = null;
            }
        }

        return (InputStream)stream;
    }

    /**
     * Copies each map entry into a header. A null map gives an empty list, so doGet always
     * receives a list rather than null.
     */
    private List<Header> genHeaders(Map<String, String> headerMap) {
        ArrayList headers = new ArrayList();
        if (headerMap != null) {
            Iterator iterator = headerMap.keySet().iterator();

            while(iterator.hasNext()) {
                String name = (String)iterator.next();
                headers.add(new BasicHeader(name, (String)headerMap.get(name)));
            }
        }

        return headers;
    }
}
