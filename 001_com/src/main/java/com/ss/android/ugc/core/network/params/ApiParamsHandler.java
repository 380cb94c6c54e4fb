/*
 * Supplies network parameter hooks in which only URL rewriting does work; the init, map and API
 * result callbacks are empty. addCommonParams appends passport flags to passport URLs in
 * non-international builds. It then adds AppLog common parameters only to an allow-list of domain,
 * crash, logout, token and silent-login paths. addRequestVertifyParams strips a configured
 * substring from URLs.
 */
package com.ss.android.ugc.core.network.params;

import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.setting.CoreSettingKeys;

import java.util.Map;

public class ApiParamsHandler implements NetworkParams.b<com.bytedance.ttnet.b.b> {

    private String appendPassportParams(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("/passport/")) {
            StringBuilder sb = new StringBuilder(url);
            // Uses '&' when a '?' appears after the first character and otherwise starts the
            // query; e.g. '/passport/login?a=1' with KEY_VCD_START false and CLOSE_MULTI_LOGIN
            // false becomes '/passport/login?a=1&is_vcd=0&multi_login=1'.
            sb.append(url.indexOf("?") > 0 ? "&" : "?");
            sb.append("is_vcd");
            sb.append("=");
            sb.append(CoreSettingKeys.KEY_VCD_START.getValue().booleanValue() ? 1 : 0);
            sb.append("&multi_login");
            sb.append("=");
            // multi_login is inverted: it is 1 when the close setting is false.
            sb.append(!CoreSettingKeys.CLOSE_MULTI_LOGIN.getValue().booleanValue() ? 1 : 0);
            url = sb.toString();
        }
        return url;
    }

    /**
     * Plain substring matches, so these paths count wherever they appear in the URL, including
     * inside the query.
     */
    private boolean isSilentLoginUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.contains("/oauth/authorize/") || url.contains("/passport/user/get_silent_token/") || url.contains("/passport/user/silent_register/") || url.contains("/passport/auth/update_authorize_info/") || url.contains("/oauth/auth_info/") || url.contains("/passport/user/can_silent_register/") || url.contains("/passport/user/silent_bind_mobile/") || url.contains("/passport/user/can_silent_bind/");
    }

    @Override
    public void onTryInit() {
    }

    @Override // com.bytedance.frameworks.baselib.network.http.NetworkParams.b
    public void putCommonParams(Map<String, String> map, boolean isApi) {
    }

    @Override // com.bytedance.frameworks.baselib.network.http.NetworkParams.b
    public String addCommonParams(String url, boolean isApi) {
        if (!TextUtils.isEmpty(url)) {
            if (!AppConfig2.IS_I18N) {
                // Runs before the allow-list check, so passport paths such as logout carry both
                // the passport flags and the AppLog parameters.
                url = appendPassportParams(url);
            }
            if (url.contains("/get_domains/") || url.contains("/ttnet_crash/") || url.contains("/passport/user/logout") || url.contains("/passport/token/beat") || url.contains("/passport/token/change/") || isSilentLoginUrl(url)) {
                return AppLog.addCommonParams(url, isApi);
            }
        }
        return url;
    }

    @Override // com.bytedance.frameworks.baselib.network.http.NetworkParams.b
    public void handleApiOk(String url, long duration, com.bytedance.ttnet.b.b requestInfo) {
    }

    @Override // com.bytedance.frameworks.baselib.network.http.NetworkParams.b
    public String addRequestVertifyParams(String url, boolean isApi, Object... extras) {
        String value = CoreSettingKeys.TRACKING_SKIP_PARAMS.getValue();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(value) || !url.contains(value)) {
            return url;
        }
        // Removes every occurrence; e.g. a value of '&x=1' turns 'a?b=2&x=1' into 'a?b=2'.
        return url.replace(value, "");
    }

    @Override // com.bytedance.frameworks.baselib.network.http.NetworkParams.b
    public void handleApiError(String url, Throwable throwable, long duration, com.bytedance.ttnet.b.b requestInfo) {
    }
}
