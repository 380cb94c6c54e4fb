/*
 * Keeps ad data by list position; a lookup also takes a mix id.
 */
package com.ss.android.ugc.core.ad;

import com.ss.android.ugc.core.model.ad.SSAd;

public interface IAdDataService {
    void updateAdData(int position, SSAd data);

    SSAd getAdData(int position, String mixId);
}
