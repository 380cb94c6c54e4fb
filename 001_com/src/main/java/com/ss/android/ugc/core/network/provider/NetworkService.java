/*
 * Contract for the app-level network service that NetworkModule binds as a singleton. It covers
 * setup steps taking an application context, the app cookie-store switch, login callbacks, flags
 * such as isEnableUrlDispatcher read by the TTNet client on each call, and blocking typed GET and
 * POST helpers.
 */
package com.ss.android.ugc.core.network.provider;

import android.content.Context;

import com.ss.android.http.legacy.message.BasicNameValuePair;

import java.util.List;

public interface NetworkService {

    void intRequestCommonParams(Context applicationContext);

    void ensureCookieInited(Context applicationContext);

    void initAntiSpam(Context applicationContext);

    void saveEnableAppCookieStore(Context applicationContext, boolean enable);

    boolean isEnableAppCookieStore(Context applicationContext);

    void onSSOLoginSuccess();

    void onWapLoginSuccess();

    boolean isEnableSettingCombine();

    boolean isEnableUrlDispatcher();

    <T> T executeGet(String url, Class<T> clazz) throws Exception;

    <T> T executeGetResponse(String url, Class<T> clazz) throws Exception;

    <T> T executePost(String url, List<BasicNameValuePair> parameters, Class<T> clazz) throws Exception;
}
