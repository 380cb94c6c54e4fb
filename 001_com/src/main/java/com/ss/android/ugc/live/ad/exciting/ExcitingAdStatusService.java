/*
 * ExcitingAdCdService that gives fixed answers: never in cooldown, a time unit of minutes and an
 * empty description. Its action and log methods have empty bodies, and the constructor arguments
 * are not stored.
 */
package com.ss.android.ugc.live.ad.exciting;

import android.content.Context;

import com.ss.android.ugc.core.ad.ExcitingAdCdService;
import com.ss.android.ugc.core.ad.ExcitingAdService;
import com.ss.android.ugc.live.ad.inspire.AdInspireRepository;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public class ExcitingAdStatusService implements ExcitingAdCdService {
    public ExcitingAdStatusService(Context context, ExcitingAdService excitingAd ,
                                   AdInspireRepository adInspireRepository) {

    }

    @Override
    public Observable<Boolean> inspireStatus() {
        // Returns a PublishSubject, so a subscriber sees only values emitted after it subscribes;
        // nothing in this class emits one.
        return inspireSubject;
    }

    @Override
    public boolean isCd() {
        return false;
    }

    @Override
    public TimeUnit getCdTimeUnit() {
        return TimeUnit.MINUTES;
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public void startExcitingVideoAd(Context context) {

    }

    @Override
    public void updateNavExcitingInfo(int ad_id, int coins, long get_coin_time, String ad_name) {

    }

    /**
     * The field initializer runs during construction, so the subject exists before any method is
     * called even though it is declared after them.
     */
    private PublishSubject<Boolean> inspireSubject = PublishSubject.create();

    @Override
    public void log(String message) {

    }

    @Override
    public void log(String message, Throwable throwable) {

    }
}
