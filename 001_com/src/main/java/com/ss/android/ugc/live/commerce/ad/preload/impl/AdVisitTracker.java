/*
 * Implements the ad preload service without keeping any data: visit counts are always 0, visits
 * and preload requests are ignored, and preload resources come back null. getInstance builds a new
 * tracker on every call and does not keep the context.
 */
package com.ss.android.ugc.live.commerce.ad.preload.impl;

import android.content.Context;

import com.ss.android.ugc.core.commerce.ad.AdPreloadService;

import java.util.List;

public class AdVisitTracker implements AdPreloadService {

    private AdVisitTracker(Context context) {
    }
    public static AdVisitTracker getInstance(Context context) {
        return new AdVisitTracker(context);
    }

    @Override
    public int getAdVisitTimes(long adId) {
        return 0;
    }

    @Override
    public void onAdVisited(long adId) {

    }

    @Override
    public List<String> getPreloadResource(long adId) {
        return null;
    }

    @Override
    public void preload(long adId, int count) {

    }
}
