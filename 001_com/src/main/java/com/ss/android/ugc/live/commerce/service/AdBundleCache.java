/*
 * Caches ad bundles in memory, keyed by the id of each bundle's ad. The first bundle saved for an
 * id stays, and later saves with that id are ignored. Null bundles are skipped, and getAd returns
 * null for unknown ids.
 */
package com.ss.android.ugc.live.commerce.service;

import android.support.v4.util.LongSparseArray;

import com.ss.android.ugc.core.commerce.CommerceDataCache;
import com.ss.android.ugc.core.model.ad.SSAdBundle;

public class AdBundleCache implements CommerceDataCache {
    private LongSparseArray ads = new LongSparseArray();

    @Override
    public SSAdBundle getAd(long id) {
        return ads.containsKey(id) ? (SSAdBundle) ads.get(id) : null;
    }

    @Override
    public boolean saveAd(SSAdBundle bundle) {
        if (bundle != null && !ads.containsKey(bundle.getAd().getId())) {
            ads.append(bundle.getAd().getId(), bundle);
        }
        return false;
    }
}
