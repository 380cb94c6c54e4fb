/*
 * Contract pairing a dislikeAd request, which takes a context plus item, ad and log identifiers,
 * with a MutableLiveData of DislikeResult that observers can read.
 */
package com.ss.android.ugc.live.detail.comment;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.ss.android.ugc.live.dislike.model.DislikeResult;

public interface AdDislikeController {
    MutableLiveData<DislikeResult> getAdDislikeResult();

    void dislikeAd(Context context, long itemId, int adId, String logExtra, String lid);
}
