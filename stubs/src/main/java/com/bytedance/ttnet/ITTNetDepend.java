// Stand-in for TTNet's host-app dependency interface (not served by any registry).
package com.bytedance.ttnet;

import android.content.Context;
import android.location.Address;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

public interface ITTNetDepend {
    String getApiIHostPrefix();

    String getCdnHostSuffix();

    boolean isPrivateApiAccessEnabled();

    String getShareCookieMainDomain();

    ArrayList<String> getCookieFlushPathList();

    Address getLocationAdress(Context context);

    String getProviderString(Context context, String key, String defaultValue);

    int getProviderInt(Context context, String key, int defaultValue);

    void saveMapToProvider(Context context, Map<String, ?> map);

    boolean isCronetPluginInstalled();

    void onColdStartFinish();

    void onAppConfigUpdated(Context context, JSONObject data);

    void onNetConfigUpdate(JSONObject data, boolean isFirst);

    void mobOnEvent(Context context, String tag, String event, JSONObject params);

    void monitorLogSend(String jsonRawData, JSONObject extraInfo);

    String getHostSuffix();

    Context getContext();

    int checkHttpRequestException(Throwable throwable, String[] remoteIp);

    String[] getConfigServers();

    String executeGet(int timeoutMs, String url) throws Exception;

    Map<String, String> getHostReverseMap();
}
