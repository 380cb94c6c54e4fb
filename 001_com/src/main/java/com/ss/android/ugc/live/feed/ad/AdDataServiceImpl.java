/*
 * Stores ads in two levels, first by list position and then by each ad's mix id, so one position
 * can hold several ads. updateAdData ignores null ads, creates a position's map on first use and
 * replaces an earlier ad with the same mix id. getAdData returns null for an empty mix id or an
 * unknown position.
 */
package com.ss.android.ugc.live.feed.ad;

import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.ugc.core.ad.IAdDataService;
import com.ss.android.ugc.core.model.ad.SSAd;

import java.util.HashMap;
import java.util.Map;

public class AdDataServiceImpl implements IAdDataService {
    private SparseArray<Map<String, SSAd>> adDataByPosition = new SparseArray<>();

    @Override
    public void updateAdData(int position, SSAd data) {
        if (data != null) {
            Map<String, SSAd> adMap = adDataByPosition.get(position);
            if (adMap == null) {
                adMap = new HashMap<>();
                adDataByPosition.put(position, adMap);
            }
            adMap.put(data.getMixId(), data);
        }
    }

    @Override
    public SSAd getAdData(int position, String mixId) {
        if (TextUtils.isEmpty(mixId)) return null;
        Map<String, SSAd> adMap = adDataByPosition.get(position);
        if (adMap != null && !adMap.isEmpty()) {
            return adMap.get(mixId);
        }
        return null;
    }
}
