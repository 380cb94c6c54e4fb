/*
 * Implements IAdDownloadInspireService. The only state it holds is a PublishSubject of (ad id,
 * status) pairs, which inspireStatus exposes to callers as an Observable.
 */
package com.ss.android.ugc.live.ad.inspire;

import android.support.v4.app.FragmentActivity;
import android.util.Pair;

import com.ss.android.ugc.core.ad.IAdDownloadInspireService;
import com.ss.android.ugc.core.depend.network.INetworkMonitor;
import com.ss.android.ugc.core.model.ad.SSAdEventData;
import com.ss.android.ugc.core.model.ad.SSAdInspireData;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class AdInspireServiceImpl implements IAdDownloadInspireService {
    /**
     * A PublishSubject keeps no history, so subscribers receive only pairs emitted after they
     * subscribe.
     */
    private PublishSubject<Pair<Long, Integer>> statusSubject;

    public AdInspireServiceImpl(AdInspireRepository adInspireRepository, Lazy<INetworkMonitor> iNetworkMonitor) {
        this.statusSubject = PublishSubject.create();
    }

    @Override
    public void fetchInspires() {
    }

    @Override
    public void fetchInspire(long adId) {

    }

    @Override
    public void fetchInspire(final long adId, String adLabel, final SSAdEventData adEventData) {

    }

    @Override
    public int getDownloadInspireStatus(long adId) {
        // Reports status 0 for every ad id.
        return 0;
    }

    @Override
    public void onInspireClick(FragmentActivity activity, long adId, int style, int lastIntervalTime, InspireClickListener listener) {
    }

    @Override
    public void onInstalled(long adId, String videoTitle, String videoUrl) {
    }

    @Override
    public synchronized void addInspireTask(long adId, String action, String packageName, String clickUrl, SSAdEventData adEventData) {
    }

    @Override
    public synchronized void removeInspireTask(long adId) {
    }

    @Override
    public void removeInspireTask(long adId, String videoTitle) {
    }

    @Override
    public String getInspireLabel(long adId, int actionType, SSAdInspireData inspireData) {
        String label = "";
        return label;
    }

    @Override
    public Observable<Pair<Long, Integer>> inspireStatus() {
        // Returns the same subject instance every time, so all callers observe one shared stream.
        return this.statusSubject;
    }
}
