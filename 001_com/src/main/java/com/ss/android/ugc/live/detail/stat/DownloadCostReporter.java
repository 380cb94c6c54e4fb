/*
 * Reports to UserStat, under the Detail.Download scene, how long a detail-page download took. It
 * can send an error report first. Both error overloads send the error and then the elapsed time,
 * measured up to the moment of the call.
 */
package com.ss.android.ugc.live.detail.stat;

import android.content.Context;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.ugc.core.qualitystat.QualityStatReporter;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.tt.android.qualitystat.UserStat;

public class DownloadCostReporter {
    public static void downloadCostTime(long downloadStartTime, final String action2) {
        long downloadNowTime = System.currentTimeMillis();
        downloadCostTime(downloadStartTime, downloadNowTime, action2);
    }

    public static void downloadCostTime(long downloadStartTime, long downloadNowTime, final String action2) {
        long timeCost = downloadNowTime - downloadStartTime;
        // Spans that are zero or negative are dropped. Start 1000 and now 1350 reports 350 ms,
        // while now 1000 reports nothing. The long is narrowed to int for the report.
        if (timeCost > 0) {
            UserStat.reportTimeCost(HotsoonUserScene.Detail.Download, (int) timeCost, QualityStatReporter.actionInfo(action2));
        }

    }

    public static void downloadCostTimeWithError(final Context context, final long downloadStartTime, final String action2) {
        boolean isNoNetworkError = !NetworkUtils.isNetworkAvailable(context);
        // Only a missing network gets a reason; any other error is sent with an empty reason.
        String errorReason = isNoNetworkError ? "no_network" : "";
        UserStat.reportError(HotsoonUserScene.Detail.Download, "Reaction", isNoNetworkError, errorReason, QualityStatReporter.actionInfo(action2));
        downloadCostTime(downloadStartTime, action2);
    }
    public static void downloadCostTimeWithError(Throwable throwable, final long downloadStartTime, final String action2) {
        boolean isNoNetworkError = QualityStatReporter.isNetWorkError(throwable);
        // throwable must be non-null because its message is read directly; a null message is
        // passed on as the reason.
        String errorReason = throwable.getMessage();
        UserStat.reportError(HotsoonUserScene.Detail.Download, "Reaction", isNoNetworkError, errorReason, QualityStatReporter.actionInfo(action2));
        downloadCostTime(downloadStartTime, action2);
    }
}
