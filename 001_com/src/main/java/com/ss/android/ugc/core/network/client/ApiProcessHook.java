package com.ss.android.ugc.core.network.client;

import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.util.NetworkUtils;

/**
 * Lets the common network utilities append the app's common query parameters (device, app and
 * version ids) to the URLs they build, in the same way the app's own requests get them.
 */
public class ApiProcessHook implements NetworkUtils.ApiProcessHook {

    @Override
    public String addCommonParams(String url, boolean isApi) {
        return NetUtil.addCommonParams(url, isApi);
    }
}
