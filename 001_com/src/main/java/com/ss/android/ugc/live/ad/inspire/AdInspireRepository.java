/*
 * Contract for fetching an inspire result as an Observable, either from a link or from an ad id,
 * group id and download URL.
 */
package com.ss.android.ugc.live.ad.inspire;

import com.ss.android.ugc.core.model.ad.SSAdInspireResult;

import io.reactivex.Observable;

public interface AdInspireRepository {
    Observable<SSAdInspireResult> fetchInspire(String link);

    Observable<SSAdInspireResult> fetchInspire(long adId, long groupId, String downloadUrl);
}
