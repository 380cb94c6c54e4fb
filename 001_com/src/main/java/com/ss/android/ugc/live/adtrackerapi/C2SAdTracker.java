/*
 * Contract for client-side ad event reporting. Each onC2S method carries one kind of event:
 * exposure, click, or a playback stage. Every method takes the ad's view, its tracking URLs and
 * the event data. sendAdsStats sends a URL list directly and flags whether the event was a click.
 */
package com.ss.android.ugc.live.adtrackerapi;

import android.content.Context;
import android.view.View;
import com.ss.android.ugc.core.model.ad.SSAdEventData;
import java.util.List;

public interface C2SAdTracker {
    void onC2SExpose(View view, List<String> urls, SSAdEventData eventData);

    void onC2SClick(View view, List<String> urls, SSAdEventData eventData);

    void onC2SPlay(View view, List<String> urls, SSAdEventData eventData);

    void onC2SPlayActively(View view, List<String> urls, SSAdEventData eventData);

    void onC2SPlayOver(View view, List<String> urls, SSAdEventData eventData);

    void onC2SPlayEffectively(View view, List<String> urls, SSAdEventData eventData);

    boolean isEnableC2SSDK();

    void sendAdsStats(List<String> urls, Context context, boolean click, SSAdEventData event);
}
