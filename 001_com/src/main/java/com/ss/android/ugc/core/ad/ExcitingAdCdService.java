/*
 * Declares the cooldown state for rewarded video ads. It offers an observable Boolean status
 * stream, a check for an active cooldown, a description and time unit, and updates to the play
 * interval, the play count limit, the minimum duration and the icon URL.
 */
package com.ss.android.ugc.core.ad;

import android.content.Context;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public interface ExcitingAdCdService {
    Observable<Boolean> inspireStatus();

    boolean isCd();

    String getDesc();

    TimeUnit getCdTimeUnit();

    /**
     * 激励视频广告计时
     */
    void startExcitingVideoAd(Context context);

    void updateNavExcitingInfo(int playInterval, int maxPlayCount, long minPlayDuration, String adIconURL);

    void log(String message);

    void log(String message, Throwable t);
}
