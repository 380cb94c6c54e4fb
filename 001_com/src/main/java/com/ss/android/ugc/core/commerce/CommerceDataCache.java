/*
 * Reads ad bundles by long id and saves them, with saveAd reporting a boolean outcome.
 */
package com.ss.android.ugc.core.commerce;

import com.ss.android.ugc.core.model.ad.SSAdBundle;

public interface CommerceDataCache {
    SSAdBundle getAd(long id);

    boolean saveAd(SSAdBundle bundle);
}
