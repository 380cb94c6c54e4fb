/*
 * Implements the NetworkService contract by forwarding each call to static helpers: locale request
 * parameters, cookie preference reads and writes, cookie initialization, and GET/POST requests
 * through NetworkRequests. Two feature switches come from SettingKeys, and the URL dispatcher
 * switch is read once and then cached in a field. ensureCookieInited reads that switch through the
 * combination graph's network service rather than through this instance. The two login callbacks
 * set the cookie store mode and the saved flag that says whether the app cookie store may be
 * enabled.
 */
package com.ss.android.ugc.live.network;

import android.content.Context;

import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.ugc.core.depend.network.SettingKeys;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.network.LocaleParamsInitializer;
import com.ss.android.ugc.core.network.cookie.CookieInitializer;
import com.ss.android.ugc.core.network.cookie.CookiePreferences;
import com.ss.android.ugc.core.network.http.NetworkRequests;
import com.ss.android.ugc.core.network.provider.NetworkService;
import com.ss.android.ugc.core.utils.ResourceUtils;

import java.util.List;

public class NetworkDependImpl implements NetworkService {

    /**
     * Boxed so that null means the switch has not been read yet. The first isEnableUrlDispatcher
     * call stores the setting here, and later calls return the stored value, so a later change to
     * the setting is not seen by this instance.
     */
    private Boolean enableUrlDispatcher;

    @Override
    public void initAntiSpam(Context context) {
    }

    @Override
    public void intRequestCommonParams(Context context) {
        LocaleParamsInitializer.initialize(context);
    }

    @Override
    public boolean isEnableAppCookieStore(Context context) {
        return CookiePreferences.isEnableAppCookieStore(context);
    }

    @Override
    public void ensureCookieInited(Context context) {
        // Cookies are initialized here only when the URL dispatcher switch is off. The switch
        // comes from the service held by the combination graph, which need not be this object.
        if (!GraphProvider.combinationGraph().netWorkService().isEnableUrlDispatcher()) {
            CookieInitializer.ensureCookieInited(context);
        }
    }

    @Override
    public void saveEnableAppCookieStore(Context context, boolean canEnable) {
        CookiePreferences.saveEnableAppCookieStore(context, canEnable);
    }

    @Override
    public <T> T executeGet(String url, Class<T> cls) throws Exception {
        // Unlike executeGetResponse, this overload passes NetworkRequests.dataParser. The result
        // therefore goes through that parser rather than the two-argument path.
        return NetworkRequests.executeGet(url, cls, NetworkRequests.dataParser);
    }

    @Override
    public <T> T executeGetResponse(String url, Class<T> cls) throws Exception {
        return NetworkRequests.executeGet(url, cls);
    }

    @Override
    public <T> T executePost(String url, List<BasicNameValuePair> params, Class<T> cls) throws Exception {
        return NetworkRequests.executePost(url, params, cls, NetworkRequests.dataParser);
    }

    @Override public boolean isEnableSettingCombine() {
        return SettingKeys.IS_ENABLE_SETTING_COMBINE.getValue();
    }

    @Override
    public boolean isEnableUrlDispatcher() {
        return enableUrlDispatcher != null ? enableUrlDispatcher : (enableUrlDispatcher = SettingKeys.IS_ENABLE_URL_DISPATCHER.getValue());
    }

    @Override
    public void onSSOLoginSuccess() {
        // Mode 2 is set only if the app cookie store is already enabled. Either way, the app is
        // then marked as allowed to enable it.
        if (CookiePreferences.isEnableAppCookieStore(ResourceUtils.getContext())) {
            CookiePreferences.setCookeStoreMode(2);
        }
        CookiePreferences.saveCanEnableAppCookieStore(ResourceUtils.getContext(), true);
    }

    @Override
    public void onWapLoginSuccess() {
        // Wap login does the reverse of onSSOLoginSuccess. It forces mode 1, wipes every entry in
        // the private cookieStore_switch preferences file, and marks the app cookie store as not
        // allowed.
        CookiePreferences.setCookeStoreMode(1);
        ResourceUtils.getContext().getSharedPreferences("cookieStore_switch", 0).edit().clear().apply();
        CookiePreferences.saveCanEnableAppCookieStore(ResourceUtils.getContext(), false);
    }
}
