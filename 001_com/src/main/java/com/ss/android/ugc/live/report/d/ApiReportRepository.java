/*
 * ReportDataSource backed by ReportApi network calls. Reason queries and the image auth key unwrap
 * the response's data field, and reason queries also keep its extra. report and reportAd return
 * the API observable unchanged.
 */
package com.ss.android.ugc.live.report.d;

import android.util.Pair;

import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.report.api.ReportApi;
import com.ss.android.ugc.live.report.c.ImageAuthKey;
import com.ss.android.ugc.live.report.c.ReportReason;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ApiReportRepository implements ReportDataSource {
  private ReportApi reportApi;

  public ApiReportRepository(ReportApi reportApi) {
    this.reportApi = reportApi;
  }

  @Override
  public Observable<Pair<List<ReportReason>, Extra>> queryReportReason(String cid, String type) {
    // cid is not used; reasons are fetched by type alone, and the request is subscribed on the io
    // scheduler.
    return reportApi.reportVideoReasons(type)
            .subscribeOn(Schedulers.io())
            .map(reportReasonResponse -> Pair.create(reportReasonResponse.data, reportReasonResponse.extra));
  }

  @Override
  public Observable<Response<Object>> report(String type, long cid, long tabId, int reasonType, String otherDes) {
    return reportApi.report(type, cid, tabId, reasonType, otherDes);
  }

    @Override
    public Observable<Response<Object>> reportAd(String type, long cid, long logExtra, int position, int reportType, String adId, String logExtraMap, String reason) {
        return reportApi.reportAd(type, cid, logExtra, position, reportType, adId, logExtraMap, reason);
    }

    @Override
    public Observable<ImageAuthKey> getImageAuthKey() {
        // The argument 0 is passed as it stands. Results are delivered on the main thread, so the
        // map to response.data also runs there.
        return reportApi.getAuthKey(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> response.data);
    }
}
