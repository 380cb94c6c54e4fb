/*
 * Static download and ad-button helpers keyed by context, SSAd and list position. Every method
 * body is empty, so each call returns at once without touching the ad, the button or any download
 * state.
 */
package com.ss.android.ugc.live.ad.download;

import android.content.Context;

import com.bytedance.android.livesdkproxy.util.AdConvertWidgetProxy;
import com.ss.android.ugc.core.model.ad.SSAd;

public class AdDownloadHelper {

    public static void tryUnBindDownloadManager(Context context, SSAd ssAd, int position) {
    }

    public static void tryBindDownloadManager(
            Context context,
            SSAd ssAd,
            int position,
            int size,
            AdConvertWidgetProxy button) {
    }

    public static void updateAdBtn(SSAd ad, int status, int percent,
                                   AdConvertWidgetProxy button) {
    }

    public static void handleDownload(
            Context context,
            SSAd ssAd,
            int position) {
    }
}
