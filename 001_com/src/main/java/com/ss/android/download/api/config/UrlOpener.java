package com.ss.android.download.api.config;

import android.content.Context;

/**
 * Returns whether the integrator handled the URL.
 */
public interface UrlOpener {

    /**
     * 通过集成方进行Url的处理
     * @param context context
     * @param url 待处理链接
     */
    boolean openUrl(Context context, String url);

}
