/*
 * Reports the current user's identity to the page and falls back to placeholder values when nobody
 * is logged in.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.user.api.IUser;

import org.json.JSONObject;

public class GetUserInfoMethod implements IJavaMethod {
    private IUserCenter userCenter;

    public GetUserInfoMethod(IUserCenter userCenter) {
        this.userCenter = userCenter;
    }

    /**
     * Fields keep their defaults (not logged in, user_id -1, short_id "-1", empty encrypted id and
     * profession code) unless there is a current user and the user center also reports a login.
     */
    protected void putUserInfo(JSONObject result) throws Exception {
        IUser user = userCenter.currentUser();
        boolean isLogin = false;
        long user_id = -1;
        String short_id = "-1";
        String sec_id = "";
        String professionCode = "";
        if (user != null) {
            if (userCenter.isLogin()) {
                isLogin = true;
                short_id = String.valueOf(user.getShortId());
                // user_id comes from the user center, while the other fields come from the user
                // object.
                user_id = userCenter.currentUserId();
                sec_id = user.getEncryptedId();
                professionCode = user.getProfessionCode();
            }
        }
        result.put("is_login", isLogin);
        // user_id is sent as a string, so the default -1 becomes "-1", the same type as short_id.
        result.put("user_id", String.valueOf(user_id));
        result.put("short_id", short_id);
        result.put("encrypted_id", sec_id);
        // The same encrypted id is exposed under both keys.
        result.put("sec_user_id", sec_id);
        result.put("profession_code", professionCode);
        result.put("code", 1);  // success
    }

    @Override
    public void call(JsMsg jsMsg, JSONObject jsonObject) throws Exception {
        putUserInfo(jsonObject);
    }
}
