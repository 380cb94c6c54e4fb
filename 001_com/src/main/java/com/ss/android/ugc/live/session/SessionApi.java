/*
 * Blocking HTTP calls for the session layer. isSessionExpired queries the user or account info
 * endpoint and decides from the JSON whether the session is gone. requestLogout calls the logout
 * endpoint and returns its success flag together with the log id and session key. Both send an
 * X-TT-LOGID header, then read it back from the same header group, and both throw on an empty
 * body; UserSessionImpl wraps them in Rx streams.
 */
package com.ss.android.ugc.live.session;

import android.util.Pair;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.http.legacy.Header;
import com.ss.android.http.legacy.message.BasicHeader;
import com.ss.android.http.legacy.message.HeaderGroup;
import com.ss.android.ugc.core.config.ApiConstants;
import com.ss.android.ugc.core.di.GraphProvider;

import org.json.JSONObject;

public class SessionApi {
    private static final String logoutUrl = ApiConstants.API_URL_PREFIX_I + "/2/user/logout/";
    private static final String userInfoUrl = ApiConstants.API_URL_PREFIX_I + "/2/user/info/";
    private static final String accountInfoUrl = ApiConstants.API_URL_PREFIX_I + "/passport/account/info/";


    static boolean isSessionExpired() throws Exception {
        HeaderGroup headerGroup = new HeaderGroup();
        headerGroup.addHeader(new BasicHeader("X-TT-LOGID", "0"));

        // When the disableUserInfoApi setting is on, the passport account info URL is queried
        // instead of the user info URL.
        String response = NetworkUtils.executeGet(4096,
                GraphProvider.combinationGraph().provideIUserSession().disableUserInfoApi() ? accountInfoUrl : userInfoUrl,
                true, true, null, headerGroup, true);
        Header logIdHeader = headerGroup.getLastHeader("X-TT-LOGID");
        if (logIdHeader != null) {
            String logId = logIdHeader.getValue();
        }
        if (response == null || response.length() == 0) {
            throw new RuntimeException("response is empty");
        }
        JSONObject jsonObj = new JSONObject(response);
        // getString and getJSONObject throw JSONException when message or data is missing, which
        // reaches the caller instead of returning false.
        String msg = jsonObj.getString("message");
        JSONObject jsonD = jsonObj.getJSONObject("data");
        // An error reply counts as expired only when data.name is session_expired; any other error
        // name falls through to false.
        if ("error".equals(msg)) {
            String name = jsonD.optString("name");
            if ("session_expired".equals(name)) {
                return true;
            }
        } else {
            long userId;
            try {
                // A non-numeric user_id yields false, while a missing data or user_id field
                // throws; a negative id such as -1 means expired.
                userId = Long.parseLong(jsonObj.getJSONObject("data").get("user_id").toString());
            } catch (NumberFormatException e) {
                return false;
            }
            if (userId < 0L) {
                return true;
            }
        }
        return false;
    }

    static Pair<Boolean, LoginSessionInfo> requestLogout(String invokeSource) throws Exception {
        UrlBuilder urlBuilder = new UrlBuilder(logoutUrl);
        urlBuilder.addParam("invoke_source", invokeSource);
        HeaderGroup headerGroup = new HeaderGroup();
        headerGroup.addHeader(new BasicHeader("X-TT-LOGID", "0"));

        String response = NetworkUtils.executeGet(1024, urlBuilder.build(), true, true, null, headerGroup, true);
        Header logIdHeader = headerGroup.getLastHeader("X-TT-LOGID");
        String logId = "";
        if (logIdHeader != null) {
            logId = logIdHeader.getValue();
        }
        if (StringUtils.isEmpty(response)) {
            throw new IllegalArgumentException("empty response");
        }
        JSONObject jsonObject = new JSONObject(response);
        // success is true only for the exact message success; a failed reply still returns a pair,
        // and session_key defaults to an empty string.
        boolean success = "success".equals(jsonObject.getString("message"));
        String sessionKey = jsonObject.optString("session_key", "");
        LoginSessionInfo loginSessionInfo = new LoginSessionInfo(logId, sessionKey);
        return Pair.create(success, loginSessionInfo);
    }
}
