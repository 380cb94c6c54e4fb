/*
 * ReportDataSource for ads that answers reason queries from ad data already held by IAdDataService
 * and passes every other call to a wrapped remote source. queryReportReason looks up the ad by cid
 * and turns each of its SSAdReportReason entries into a ReportReason. The image auth key, report
 * and reportAd calls go straight through to the remote source.
 */
package com.ss.android.ugc.live.report.d;

import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.ad.IAdDataService;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdReportReason;
import com.ss.android.ugc.live.report.c.ImageAuthKey;
import com.ss.android.ugc.live.report.c.ReportReason;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class AdReportRepository implements ReportDataSource {
    private IAdDataService adDataService;
    private ReportDataSource remoteSource;

    @Override
    public Observable<ImageAuthKey> getImageAuthKey() {
        return remoteSource.getImageAuthKey();
    }

    public AdReportRepository(ReportDataSource remoteSource, IAdDataService adDataService) {
        this.remoteSource = remoteSource;
        this.adDataService = adDataService;
    }

    @Override
    public Observable<Pair<List<ReportReason>, Extra>> queryReportReason(String cid, String type) {
        // The lookup runs inside Observable.create, so it happens on subscription, on the
        // subscriber's thread, and any exception reaches onError instead of being thrown.
        return Observable.create(emitter -> {
            try {
                if (adDataService == null) {
                    emitter.onError(new IllegalArgumentException("No service found to query report reason"));
                    return;
                }
                SSAd ssAd = adDataService.getAdData(2, cid);
                if (ssAd != null && !Lists.isEmpty(ssAd.getReportReasons())) {
                    List<ReportReason> reasons = new ArrayList<>();
                    for (SSAdReportReason item : ssAd.getReportReasons()) {
                        ReportReason model = new ReportReason();
                        // Only the id and text are copied, so showDetail stays 0 on these reasons.
                        model.setReasonType(item.getId());
                        model.setText(item.getText());
                        reasons.add(model);
                    }
                    // Extra is always null here, while the remote source passes the server's
                    // extra.
                    emitter.onNext(Pair.create(reasons, null));
                    emitter.onComplete();
                } else {
                    // A missing ad or an empty reason list ends as an error; ReasonPageLoader
                    // turns that error into the default resource reasons.
                    emitter.onError(new IllegalArgumentException("No reasons found for " + cid + ", type " + type));
                }
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    @Override
    public Observable<Response<Object>> report(String type, long cid, long tabId, int reasonType, String otherDes) {
        return remoteSource.report(type, cid, tabId, reasonType, otherDes);
    }

    @Override
    public Observable<Response<Object>> reportAd(String type, long cid, long logExtra, int position, int reportType, String adId, String logExtraMap, String reason) {
        return remoteSource.reportAd(type, cid, logExtra, position, reportType, adId, logExtraMap, reason);
    }

}
