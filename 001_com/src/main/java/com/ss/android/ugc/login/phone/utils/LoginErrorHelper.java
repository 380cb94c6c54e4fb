/*
 * Maps login API error codes to string resources, and reports login status events with optional
 * error details to the status-rate monitor.
 */
package com.ss.android.ugc.login.phone.utils;

import android.text.TextUtils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.MonitorManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginErrorHelper {
    /**
     * Codes 12 to 17 and 19 each get their own string. Code 18 and every other code fall to the
     * default string. LoginException sets 12 when there is no network, so that case gets its own
     * message here.
     */
    public static int getApiErrorStringRes(int errorCode) {
        int errorResId;
        switch (errorCode) {
            case 14:
                errorResId = R.string.kpu;
                break;
            case 12:
                errorResId = R.string.kpv;
                break;
            case 15:
                errorResId = R.string.kpt;
                break;
            case 17:
                errorResId = R.string.kpr;
                break;
            case 13:
                errorResId = R.string.kps;
                break;
            case 19:
                errorResId = R.string.kpx;
                break;
            case 16:
                errorResId = R.string.kpw;
                break;
            default:
                errorResId = R.string.kpy;
                break;
        }
        return errorResId;
    }

    /**
     * Same as the six-argument form with autoFill false, so no auto_fill key is ever sent from
     * here.
     */
    public static void monitor(String key, int status, Integer errorCode, String errorDesc, String label) {
        monitor(key, status, errorCode, errorDesc, label, false);
    }

    /**
     * Only a non-null code, a non-empty description or label, and a true autoFill are added. When
     * none of them is present, null is passed instead of an empty JSON object. Example:
     * monitor("k", 1, null, "", "x") sends {"label":"x"}, and monitor("k", 0, null, null, null)
     * sends null.
     */
    public static void monitor(String key, int status, Integer errorCode, String errorDesc, String label, boolean autoFill) {
        Map<String, Object> extra = new HashMap<>();
        if (errorCode != null) {
            extra.put("errorCode", errorCode);
        }
        if (!TextUtils.isEmpty(errorDesc)) {
            extra.put("errorDesc", errorDesc);
        }
        if (!TextUtils.isEmpty(label)) {
            extra.put("label", label);
        }
        if (autoFill) {
            extra.put("auto_fill", autoFill);
        }
        MonitorManager.monitorStatusRate(key, status, extra.isEmpty() ? null : new JSONObject(extra));
    }
}
