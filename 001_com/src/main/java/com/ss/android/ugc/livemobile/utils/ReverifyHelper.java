/*
 * Holds static re-verification state and opens the re-verification web page for server error
 * codes. needReverfy tells whether a code calls for it. Both handleReverify overloads, one taking
 * a parsed commit result and one taking raw JSON, record the code and build the page URL from the
 * code, the verify ticket and code-specific extras. They then add the common network parameters
 * and open the URL through the schema helper with the navigation bar hidden. The auth code, action
 * and version fields are static slots with plain getters and setters, shared across the process.
 */
package com.ss.android.ugc.livemobile.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.livemobile.ApiDataContainer;
import com.ss.android.ugc.livemobile.model.TtVersion;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReverifyHelper {
    private static String ttAuthCode;
    private static int ttAuthAction;
    private static String wxAuthCode;
    private static int wxAuthAction;
    /**
     * Last code recorded by either handleReverify overload; 0 until one of them runs with a
     * non-null context and result.
     */
    private static int errorCode;
    private static TtVersion ttVersion;
    /**
     * Set only by the JSON overload, from profile_key; optString returns an empty string for a
     * missing key, so after that call it is never null.
     */
    private static String profileKey;

    public static String getProfileKey() {
        return profileKey;
    }

    public static int getTtAuthAction() {
        return ttAuthAction;
    }

    public static String getTtAuthCode() {
        return ttAuthCode;
    }

    public static TtVersion getTtVersion() {
        return ttVersion;
    }

    public static int getWxAuthAction() {
        return wxAuthAction;
    }

    public static String getWxAuthCode() {
        return wxAuthCode;
    }

    public static boolean isReverifyAdvance() {
        // Reflects only the most recent handleReverify call; before any call errorCode is 0 and
        // this returns false.
        return errorCode == 2030;
    }

    public static void setTtAuthAction(int action) {
        ttAuthAction = action;
    }

    public static void setTtAuthCode(String code) {
        ttAuthCode = code;
    }

    public static void setTtVersion(TtVersion version) {
        ttVersion = version;
    }

    public static void setWxAuthAction(int action) {
        wxAuthAction = action;
    }

    public static void setWxAuthCode(String code) {
        wxAuthCode = code;
    }

    // error codes for which the account has to be verified again
    public static boolean needReverfy(int errorCode) {
        return errorCode == 2020 || errorCode == 2025 || errorCode == 2022 || errorCode == 2032 || errorCode == 2033 || errorCode == 2030;
    }

    public static void handleReverify(Context context, int code, ApiDataContainer.CommitResult commitResult) {
        // A null context or commit result makes the call do nothing and leaves errorCode
        // unchanged.
        if (context != null && commitResult != null) {
            errorCode = code;
            // The weak reference is read within the same call while the parameter still holds the
            // context, so get returns that context.
            WeakReference<Context> contextWeakReference = new WeakReference<>(context);
            UrlBuilder builder = new UrlBuilder("https://security.account-host.example/passport/mobile/reused/index/");
            builder.addParam("error_code", code);
            builder.addParam("verify_ticket", commitResult.getVerifyTicket());
            // For 2025 the platforms are joined with commas and no trailing comma, so [a, b, c]
            // becomes a,b,c. A null or empty array adds no platforms parameter.
            if (code == 2025) {
                String[] platforms = commitResult.getPlatforms();
                if (platforms != null && platforms.length > 0) {
                    StringBuilder platformStr = new StringBuilder();
                    int i = 0;
                    while (i < platforms.length) {
                        if (i == platforms.length - 1) {
                            platformStr.append(platforms[i]);
                        } else {
                            platformStr.append(platforms[i]).append(",");
                        }
                        i++;
                    }
                    builder.addParam("platforms", platformStr.toString());
                }
            } else if (code == 2022 || code == 2030) {
                builder.addParam("channel_mobile", commitResult.getChannelMobile());
                builder.addParam("sms_content", commitResult.getSmsContent());
            }
            String finalUrl = NetworkUtils.addCommonParams(builder.build(), true);
            Map<String, String> extraMap = new HashMap<>();
            extraMap.put("hide_nav_bar", "1");
            GraphProvider.combinationGraph().provideIHSSchemaHelper().openScheme(contextWeakReference.get(), finalUrl, "", true, extraMap);
        }
    }

    public static void handleReverify(Context context, int code, JSONObject result) {
        if (context != null && result != null) {
            errorCode = code;
            WeakReference<Context> contextWeakReference = new WeakReference<>(context);
            UrlBuilder builder = new UrlBuilder("https://security.account-host.example/passport/mobile/reused/index/");
            builder.addParam("error_code", code);
            // profile_key is kept in the static field even when empty, but it is added to the URL
            // only when non-empty.
            profileKey = result.optString("profile_key");
            if (!TextUtils.isEmpty(profileKey)) {
                builder.addParam("profile_key", profileKey);
            }
            builder.addParam("verify_ticket", result.optString("verify_ticket"));
            if (code == 2025) {
                JSONArray platformJson = result.optJSONArray("platforms");
                StringBuilder platformStr = new StringBuilder();
                // If reading the array throws JSONException, the catch leaves the platforms
                // parameter out and the page still opens with the other parameters.
                try {
                    if (platformJson != null) {
                        if (platformJson.length() > 0) {
                            int i = 0;
                            while (i < platformJson.length()) {
                                String item = (String) platformJson.get(i);
                                if (i == platformJson.length() - 1) {
                                    platformStr.append(item);
                                } else {
                                    platformStr.append(item).append(",");
                                }
                                i++;
                            }
                            builder.addParam("platforms", platformStr.toString());
                        }
                    }
                } catch (JSONException e) {
                }
            } else if (code == 2022 || code == 2030) {
                // optString turns missing keys into empty strings, so both parameters are always
                // added for these two codes.
                builder.addParam("channel_mobile", result.optString("channel_mobile"));
                builder.addParam("sms_content", result.optString("sms_content"));
            }
            String finalUrl = NetworkUtils.addCommonParams(builder.build(), true);
            Map<String, String> extraMap = new HashMap<>();
            extraMap.put("hide_nav_bar", "1");
            GraphProvider.combinationGraph().provideIHSSchemaHelper().openScheme(contextWeakReference.get(), finalUrl, "", true, extraMap);
        }
    }
}
