/*
 * Posts a change to one conversation's settings and can later apply the same change to a local
 * session object. Settings is a key-value map built with chained setters. request() sends the
 * conversation id as "conv_id" and the map as a JSON object under "update_data". After a
 * successful reply, the response handler calls resetSession with the stored settings.
 */
package com.ss.android.im.idl.sessionsetting;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.ies.api.ApiClient;
import com.ss.android.http.legacy.params.NameValuePair;
import com.ss.android.im.idl.base.Request;
import com.ss.android.im.message.ChatSession;
import com.ss.android.im.util.ImUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class SessionSettingsRequest extends Request<SessionSettingsResponse> {

    private final static String URL = "https://app.example/app/ichat/convs/update_setting/";

    private final static ApiClient.ResponseParser<SessionSettingsResponse> parser = new ApiClient.JsonResponseParser<>(SessionSettingsResponse.class);

    private final String sessionId;
    private final Settings settings;

    public String getSessionId() {
        return sessionId;
    }

    public Settings getSettings() {
        return settings;
    }

    /**
     * 更新会话设置，暂时仅用于通知设置
     *
     * @param sessionId 会话ID
     */
    public SessionSettingsRequest(String sessionId, Settings settings) {
        this.sessionId = sessionId;
        this.settings = settings;
    }

    @Override public SessionSettingsResponse request() throws Exception {
        // The list starts with the id pair, and the settings pair is added after it, giving two
        // form fields.
        List params = ImUtils.genSingleList(new NameValuePair("conv_id", sessionId));
        params.add(new NameValuePair("update_data", JSONObject.toJSONString(settings)));
        return ApiClient.executePost(URL, params, parser);
    }

    @Override public String getName() {
        return "SessionSettingsRequest";
    }

    public static class Settings extends HashMap<String, Object> {
        /**
         * Stores the value as a boxed Integer. For example, pushStatus(1) puts allow_push=1, which
         * is sent as {"allow_push":1} and is later cast back to Integer in resetSession.
         */
        public Settings pushStatus(int allowPush) {
            put("allow_push", allowPush);
            return this;
        }

        /**
         * 根据设置项更新session对象
         */
        public void resetSession(ChatSession session) {
            if(session == null) {
                return;
            }else {
                Set<String> keys = keySet();
                for(String key : keys) {
                    Object o = get(key);
                    // Null keys and null values are skipped, so they never reach a setter.
                    if(key == null || o == null) {
                        continue;
                    }
                    switch(key) {
                        case "allow_push":
                            session.setAllowPush((Integer)o);
                            break;
                        // Keys with no matching session setter are ignored; only allow_push is
                        // applied.
                        default:
                            break;
                    }
                }
            }
        }
    }
}
