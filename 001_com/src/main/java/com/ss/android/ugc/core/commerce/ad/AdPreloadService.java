/*
 * Declares preloading keyed by a long ad id: visit counts, the resource strings for an ad, and a
 * preload call with an int count.
 */
package com.ss.android.ugc.core.commerce.ad;

import java.util.List;

public interface AdPreloadService {
    int getAdVisitTimes(long adId);

    void onAdVisited(long adId);

    List<String> getPreloadResource(long adId);

    void preload(long adId, int count);
}
