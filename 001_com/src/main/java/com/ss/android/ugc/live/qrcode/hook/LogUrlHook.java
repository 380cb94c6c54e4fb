/*
 * Claims scan results that are http links to one of two log-view paths. For such a result, it
 * records the full scanned text as the event send host.
 */
package com.ss.android.ugc.live.qrcode.hook;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.ss.android.ugc.live.manager.block.EventSendHostHelper;
import com.ss.android.ugc.live.tools.utils.AdsAppLauncher;
import com.ss.android.ugc.live.tools.utils.ChannelUtils;

public class LogUrlHook implements QrHook {
    @Override
    public Intent hookQrResult(Context context, BarcodeResult result) {
        EventSendHostHelper.setEventSendHost(context, result.getText());
        // The returned Intent is empty and carries no target or extras.
        return new Intent();
    }

    @Override
    public boolean when(Context context, BarcodeResult result) {
        // ChannelUtils.isOpen is checked first, so when it is false the URL is never examined.
        return ChannelUtils.isOpen() && isLogUrl(result);
    }

    private boolean isLogUrl(BarcodeResult result) {
        if (result == null || TextUtils.isEmpty(result.getText())) {
            return false;
        }
        if (AdsAppLauncher.isHttpUrl(result.getText())) {
            Uri uri = Uri.parse(result.getText());
            String path = uri.getPath();
            // The path must match exactly, trailing slash included, so "/bytedance/log" and
            // "/bytedance/log/x" are rejected. The host and query are not checked.
            if (TextUtils.equals(path, "/bytedance/log/") ||
                    TextUtils.equals(path, "/et_api/logview/verify/")) {
                return true;
            }
        }
        return false;
    }
}
