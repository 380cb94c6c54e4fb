/*
 * Declares how a rewarded video ad is started for a drama id. Results are reported to an
 * ExcitingAdListener as success, as an error with a code and message, or as completion with status
 * codes.
 */
package com.ss.android.ugc.core.ad;

import android.content.Context;

import com.ss.android.ugc.core.model.ad.SSExcitingAd;

public interface ExcitingAdService {
    void init (Context context);

    void startExcitingVideo(Context context, String dramaId, final ExcitingAdListener listener);

    void log(String message);

    void log(String message, Throwable t);

    /**
     * Callbacks for one rewarded video request passed to startExcitingVideo.
     */
    interface ExcitingAdListener {
        void onSuccess(SSExcitingAd rewardVideoAd);

        void onError(int code, String msg);

        void onComplete(SSExcitingAd excitingAd, int adStatus, int closeType, int taskStatus);
    }
}
