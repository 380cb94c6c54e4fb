/*
 * Fetches the current user's profile QR code data from the hotsoon qrcode endpoint as a
 * QrCodeUrlModel.
 */
package com.ss.android.ugc.live.qrcode.api;

import com.bytedance.ies.api.ApiExecutor;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.core.config.ApiConstants;
import com.ss.android.ugc.live.qrcode.encode.ShareUrlUtils;

public class QrCodeApi {
    private static final String urlPrefix = ApiConstants.API_URL_PREFIX_I + "/hotsoon/qrcode/";

    public static QrCodeUrlModel getQrcodeUrl() throws Exception {
        UrlBuilder urlBuilder = new UrlBuilder(urlPrefix);
        urlBuilder.addParam("type", "user_profile");
        // The params value is the JSON string from ShareUrlUtils. Its second argument here is the
        // URL built so far, with the type parameter included.
        String params = ShareUrlUtils.getShareUrl(GlobalContext.getContext(), urlBuilder.build(), "");
        urlBuilder.addParam("params", params);
        // Runs a GET and parses the JSON into QrCodeUrlModel. Network or parse failures propagate
        // as exceptions, and callers such as QrCodeUrlPresenter run this on a worker task.
        return ApiExecutor.executeGetJSONObject(urlBuilder.build(), QrCodeUrlModel.class);
    }
}
