/*
 * Maps one entry of the fallback setting: a mini-app id, an H5 fallback URL and a flag to disable
 * the mini-app. getFallbackUrl takes the start page from a mini-app schema and appends it to the
 * url query parameter of the stored fallback URL. It keeps the other query parameters.
 */
package com.ss.android.ugc.core.depend.miniapp;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Set;

public class MiniAppFallbackConfig {
    @SerializedName("app_id")
    private String miniAppId;
    @SerializedName("h5_url")
    private String fallbackUrl;
    @SerializedName("disable_micro_app")
    private boolean disableMiniApp;

    public String getMiniAppId() {
        return miniAppId;
    }

    public boolean isDisableMiniApp() {
        return disableMiniApp;
    }

    public void setDisableMiniApp(boolean disableMiniApp) {
        this.disableMiniApp = disableMiniApp;
    }

    public void setFallbackUrl(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
    }

    public void setMiniAppId(String miniAppId) {
        this.miniAppId = miniAppId;
    }

    /**
     * Returns an empty string when no fallback URL is set. If parsing or rebuilding throws, the
     * stored URL is returned as is.
     */
    public String getFallbackUrl(String startPage) {
        String realFallbackUrl = "";
        String realStartPage = "";
        // Only schemas containing "microapp" are parsed. Otherwise, or when start_page is absent,
        // realStartPage stays empty and the url value is rebuilt unchanged.
        if (startPage.contains("microapp")) {
            try {
                Uri uri = Uri.parse(startPage);
                String startPageParams = uri.getQueryParameter("start_page");
                realStartPage = startPageParams == null ? "" : startPageParams;
            } catch (Exception ignored) {
            }
        }
        if (!TextUtils.isEmpty(fallbackUrl)) {
            try {
                // 解析出降级url中的requestUrl，并拼接start_page
                Uri uri = Uri.parse(fallbackUrl);
                // The start page is joined with no separator, e.g. url=abc and start_page=/p give
                // url=abc/p.
                String requestUrl = uri.getQueryParameter("url") + realStartPage;
                // 把降级url的query都提出来，注意一下：把realStartPage拼到了url中
                Set<String> queryParamSet = uri.getQueryParameterNames();
                Uri.Builder builder = uri.buildUpon().clearQuery();
                // A name repeated in the query appears once in the name set and gets only its
                // first value, so repeats collapse to a single parameter.
                for (String param : queryParamSet) {
                    if (param.equals("url")) {
                        builder.appendQueryParameter(param, requestUrl);
                    } else {
                        builder.appendQueryParameter(param, uri.getQueryParameter(param));
                    }
                }
                realFallbackUrl = builder.toString();
            } catch (Exception e) {
                realFallbackUrl = fallbackUrl;
            }
        }
        return realFallbackUrl;
    }

}
