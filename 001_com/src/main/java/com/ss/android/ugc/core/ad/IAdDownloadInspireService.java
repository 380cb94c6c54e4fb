/*
 * Declares the download incentive tasks, keyed by ad creative id. Tasks are added with a package,
 * an app name, a download URL and event data. They are removed by id alone or by id and package,
 * and an installed app is reported with its package and URL. A creative's status is read as an int
 * tagged IAdDownloadInspireStatus and is also emitted as creative-id and status pairs on an
 * observable. Labels and click handling take that status as input.
 */
package com.ss.android.ugc.core.ad;

import android.support.v4.app.FragmentActivity;
import android.util.Pair;

import com.ss.android.ugc.core.model.ad.SSAdEventData;
import com.ss.android.ugc.core.model.ad.SSAdInspireData;

import io.reactivex.Observable;

public interface IAdDownloadInspireService {

    Observable<Pair<Long, Integer>> inspireStatus();

    @IAdDownloadInspireStatus
    int getDownloadInspireStatus(long creativeId);

    String getInspireLabel(long creativeId, @IAdDownloadInspireStatus int status, SSAdInspireData
                           inspireData);

    void onInstalled(long creativeId, String pkgName, String downloadUrl);

    void onInspireClick(FragmentActivity activity, long creativeId, int position,
                        @IAdDownloadInspireStatus int status, InspireClickListener clickListener);

    void fetchInspire(long creativeId, String source, SSAdEventData eventData);

    void fetchInspire(long creativeId);

    void fetchInspires();

    void addInspireTask(long creativeId, String pkgName, String appName, String downloadUrl,
                        SSAdEventData ssAdEventData);

    void removeInspireTask(long creativeId, String pkgName);

    void removeInspireTask(long creativeId);

    /**
     * Callbacks that onInspireClick uses to ask for login, a download, or a fresh fetch.
     */
    interface InspireClickListener {
        void onLogin();

        void onDownload();

        void fetchInspire();
    }

    /**
     * Marker annotation with no members, used only to tag int status parameters and return values.
     */
    @interface IAdDownloadInspireStatus {
    }
}
