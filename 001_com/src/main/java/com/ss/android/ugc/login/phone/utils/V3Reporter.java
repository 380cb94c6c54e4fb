/*
 * Sends account analytics events through V3Utils. It fills source, enter_from and action_type from
 * the login info's extra data, then adds the caller's params and submits the event under the enter
 * action.
 */
package com.ss.android.ugc.login.phone.utils;

import android.text.TextUtils;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.utils.Setter;
import com.ss.android.ugc.core.utils.V3Utils;

import java.util.Map;

public class V3Reporter {
    /**
     * A non-empty v3_source wins over source. If info or its extra data is null, the setter adds
     * nothing and the event still goes out with the other fields.
     */
    private static Setter<V3Utils.EventBuilder> createExtraSetter(ILogin.LoginInfo info) {
        return builder -> {
            if (info != null && info.getExtraInfo() != null) {
                String source = info.getExtraInfo().getString("source");
                String v3Source = info.getExtraInfo().getString("v3_source");
                builder.putSource(!TextUtils.isEmpty(v3Source) ? v3Source : source).putEnterFrom(info.getExtraInfo().getString("enter_from")).putActionType(info.getExtraInfo().getString("action_type"));
            }
        };
    }

    /**
     * Uses "login" as the enter type.
     */
    public static void mobClickV3(String enterAction, V3Utils.TYPE type, ILogin.LoginInfo info, Map<String, String> extra) {
        mobClickV3(enterAction, type, "login", info, extra);
    }

    public static void mobClickV3(String enterAction, V3Utils.TYPE type, String enterType, ILogin.LoginInfo info, Map<String, String> extra) {
        V3Utils.newEvent(type, V3Utils.BELONG.ACCOUNT, enterType).with(createExtraSetter(info)).put(extra).submit(enterAction);
    }
}
