/*
 * Declares app-level services that callers reach through this interface. They cover opening a web
 * URL from the mini app, reading and updating a mini-app status flag along with an Observable of
 * its changes, building ad tracking events or their builders from a group id, tag and log extra,
 * sending ad stat URLs, and resolving a file path from a Uri.
 */
package com.ss.android.ugc.core.utils;

import android.content.Context;
import android.net.Uri;

import com.ss.android.ugc.core.model.ad.SSAdEventData;

import io.reactivex.Observable;

import java.util.List;

public interface AppUtilsHelper {
    void openWebUrlFromMini(
            Context context, String url, String label, long groupId, String extraJson, String target);

    Observable<Boolean> getMiniAppStatusChangeEvent();

    boolean updateMiniAppStatus(Boolean status);

    SSAdEventData buildTrackEvent(long groupId, String tag, String logExtra);

    SSAdEventData.Builder getTrackEventBuilder(long groupId, String tag, String logExtra);

    void sendAdsStats(final List<String> urls, final Context context, boolean clickOrAppear,
                             SSAdEventData eventData);

    String getPathFromUri(Context context, Uri uri);
}
