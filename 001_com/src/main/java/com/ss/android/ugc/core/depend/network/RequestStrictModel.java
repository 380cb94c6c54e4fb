/*
 * Holds a Gson-mapped strict-request switch and a list of allowed paths, and checks whether a path
 * or a full URL is on that list by exact path match.
 */
package com.ss.android.ugc.core.depend.network;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RequestStrictModel {
    @SerializedName("is_enable_request_strict")
    public boolean isStrict;

    @SerializedName("white_paths")
    public ArrayList<String> whitePaths = new ArrayList<>();

    /**
     * Strict mode counts only when the flag is on and the list has entries, so a null or empty
     * white_paths from JSON turns it off even if the flag is true.
     */
    public boolean isStrictMode(){
        return isStrict && whitePaths!=null && !whitePaths.isEmpty();
    }

    /**
     * Gson uses this no-arg constructor, so these defaults stay unless the JSON supplies
     * white_paths, which replaces the whole list.
     */
    public RequestStrictModel(){
        whitePaths.add("/hotsoon/feed/");
        whitePaths.add("/hotsoon/settings/");
        whitePaths.add("/api/plugin/config/v1/");
        whitePaths.add("/tfe/api/request_combine/v1/");
        whitePaths.add("/service/2/app_log/");
        whitePaths.add("/service/2/app_alert_check/");
        whitePaths.add("/service/2/app_alert/");
    }

    public boolean isInWhitePaths(String path){
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Exact, case-sensitive match: "/hotsoon/feed/" passes but "/hotsoon/feed" does not.
        return whitePaths.contains(path);
    }

    public boolean isInWhiteUrls(String url){
        boolean inWhiteList = false;
        if(!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                inWhiteList = isInWhitePaths(uri.getPath());
            }
        }

        return inWhiteList;

    }
}
