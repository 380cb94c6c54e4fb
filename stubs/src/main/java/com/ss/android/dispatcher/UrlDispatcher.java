// Stand-in for the network SDK's URL dispatcher (host selection by server-pushed rules): no rules ever arrive, so URLs pass unchanged.
package com.ss.android.dispatcher;

import android.content.Context;

import com.ss.android.dispatcher.monitor.MonitorListener;

public class UrlDispatcher {
    private static volatile UrlDispatcher instance;

    private volatile boolean enable = true;
    private volatile MonitorListener linkMonitor;

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new UrlDispatcher();
        }
    }

    public static UrlDispatcher getInstance() {
        if (instance == null) {
            init(null);
        }
        return instance;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setLinkMonitor(MonitorListener listener) {
        this.linkMonitor = listener;
    }

    public String filterUrl(String url) {
        return url;
    }

    public void onApiError(String url, Throwable throwable) {
    }
}
