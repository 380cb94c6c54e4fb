/*
 * Builds the JSON params string attached to shared QR links. It carries the user, device and
 * install ids unless the hide-user-info setting is on, plus the app name.
 */
package com.ss.android.ugc.live.qrcode.encode;

import android.content.Context;

import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.setting.CoreSettingKeys;

import org.json.JSONObject;

public class ShareUrlUtils {
    public static String getShareUrl(Context context, String hashTagName, String shareType) {
        // A null context gives an empty string rather than JSON.
        if (context == null) {
            return "";
        }
        JSONObject paramsObj = new JSONObject();
        try {
            // With the setting true, only utm_medium and app are written.
            boolean userHide = CoreSettingKeys.SHARE_HIDE_USER_INFO.getValue();
            if (!userHide) {
                paramsObj.put("share_ht_uid", GraphProvider.combinationGraph().provideIUserManager().getCurUserId());
                paramsObj.put("did", AppLog.getServerDeviceId());
                paramsObj.put("iid", AppLog.getInstallId());
            }
            // utm_medium and app both hold the app name.
            paramsObj.put("utm_medium",GraphProvider.combinationGraph().appContext().getAppName());
            paramsObj.put("app",GraphProvider.combinationGraph().appContext().getAppName());

        } catch (Exception e) {
        }
        // A failure while reading any value keeps the fields added before it, so a partial object
        // can be returned.
        return paramsObj.toString();
    }
}
