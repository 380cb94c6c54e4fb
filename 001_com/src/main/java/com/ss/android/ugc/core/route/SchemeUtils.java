/*
 * Recognizes and rewrites deep-link schemes for this app, whose own scheme is "snssdk" followed by
 * the AppConfig2.AID value. Links that use the generic "sslocal" or "localsdk" schemes can be
 * rewritten to the app scheme. Item links that carry a push ID can be split into that ID and a
 * numeric media ID.
 */
package com.ss.android.ugc.core.route;

import android.net.Uri;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.ugc.core.config.AppConfig2;

public class SchemeUtils {
    private static final String SSLOCAL = "sslocal";
    private static final String LOCALSDK = "localsdk";
    private static final String HOST_ITEM = "item";

    /**
     * 获取scheme
     */
    public static String getSchema() {
        return "snssdk" + AppConfig2.AID;
    }

    /**
     * 是否是item
     */
    private static boolean isItemHost(String host) {
        return TextUtils.equals(HOST_ITEM, host);
    }

    /**
     * 判断是否是本项目的scheme
     */
    public static boolean isSelfScheme(String scheme) {
        // True only for "sslocal" or the app's own scheme; "localsdk" and empty input give false.
        boolean isSelfSch = false;
        if (!TextUtils.isEmpty(scheme)) {
            if (SSLOCAL.equals(scheme)) {
                isSelfSch = true;
            } else {
                String mSchema = getSchema();
                if (!StringUtils.isEmpty(mSchema) && mSchema.equals(scheme)) {
                    isSelfSch = true;
                }
            }
        }
        return isSelfSch;
    }

    public static String tryConvertScheme(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri schemeUri = Uri.parse(url);
                String rawScheme = schemeUri.getScheme();
                String currentScheme = getSchema();
                if (SSLOCAL.equals(rawScheme) || LOCALSDK.equals(rawScheme)) {
                    url = url.replace(rawScheme, currentScheme);
                }
            } catch (Exception e) {
            }
        }
        return url;
    }

    public static Pair<String, Long> getPushIDMediaID(String url) {
        Pair<String, Long> idPair = null;
        if (!TextUtils.isEmpty(url)) {
            Uri schemaUri = null;
            try {
                schemaUri = Uri.parse(url);
            } catch (Exception ignored) {
            }
            if (schemaUri != null) {
                String pushID = schemaUri.getQueryParameter("push_id");
                String host = schemaUri.getHost();
                if (!TextUtils.isEmpty(pushID) && !TextUtils.isEmpty(host)) {
                    // -1 marks "no media ID". It stays when the host is not "item" or when the id
                    // parameter is absent or non-numeric, since Long.parseLong throws
                    // NumberFormatException in both cases, and the method then returns null.
                    long id = -1;
                    if (isItemHost(host)) {
                        try {
                            id = Long.parseLong(schemaUri.getQueryParameter("id"));
                        } catch (NumberFormatException e) {
                        }
                    }
                    if (id != -1) {
                        idPair = new Pair<>(pushID, id);
                    }
                }
            }
        }
        return idPair;
    }
}
