/*
 * Recognizes and rewrites app deep-link schemes. The app's own scheme is "snssdk" followed by
 * AppConfig2.AID, and "sslocal" also counts as its own. tryConvertScheme maps "sslocal" and
 * "localsdk" URLs onto the own scheme. getPushIDMediaID pulls a push id and a media id out of an
 * item link.
 */
package com.ss.android.ugc.core.utils;

import android.net.Uri;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.ugc.core.config.AppConfig2;

public class SchemeUtils {
    public static String getSchema() {
        return "snssdk" + AppConfig2.AID;
    }

    private static boolean isItemHost(String host) {
        return TextUtils.equals(host, "item");
    }

    public static boolean isSelfScheme(String scheme) {
        if (!TextUtils.isEmpty(scheme))
            if ("sslocal".equals(scheme))
                return true;
            else {
                String selfScheme = "snssdk" + AppConfig2.AID;
                return !StringUtils.isEmpty(selfScheme) && selfScheme.equals(scheme);
            }
        return false;
    }

    public static String tryConvertScheme(String originUrl) {
        if (!TextUtils.isEmpty(originUrl))
            try {
                Uri uri = Uri.parse(originUrl);
                String urlScheme = uri.getScheme();
                String currentScheme = getSchema();
                if ("sslocal".equals(urlScheme) || "localsdk".equals(urlScheme))
                    originUrl = originUrl.replace(urlScheme, currentScheme);
            } catch (Exception e) {
            }
        return originUrl;
    }

    public static Pair<String, Long> getPushIDMediaID(String url) {
        Pair result = null;
        if (!TextUtils.isEmpty(url)) {
            Uri schemaUri = null;
            try {
                schemaUri = Uri.parse(url);
            } catch (Exception e) {
            }
            if (schemaUri != null) {
                String pushID = schemaUri.getQueryParameter("push_id");
                String scheme = schemaUri.getHost();
                // The host, held in scheme, and the push_id query value must both be non-empty.
                if (!TextUtils.isEmpty(pushID) && !TextUtils.isEmpty(scheme)) {
                    long media_id = -1;
                    if (isItemHost(scheme)) {
                        try {
                            media_id = Long.parseLong(schemaUri.getQueryParameter("id"));
                        } catch (NumberFormatException ignored) {
                        }
                    }
                    if (media_id != -1) {
                        result = new Pair(pushID, media_id);
                    }
                }
            }
        }
        return result;
    }
}
