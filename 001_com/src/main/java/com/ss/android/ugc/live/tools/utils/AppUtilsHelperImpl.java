/*
 * Implements AppUtilsHelper by forwarding each call to the app's avatar, ad-event, ad-opening and
 * tracker helpers. The exception is the mini-app status, which it broadcasts itself through an Rx
 * subject. Callers subscribe through getMiniAppStatusChangeEvent and are notified each time
 * updateMiniAppStatus runs.
 */
package com.ss.android.ugc.live.tools.utils;

import android.content.Context;
import android.net.Uri;

import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ad.SSAdEventData;
import com.ss.android.ugc.core.utils.AppUtilsHelper;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper;
import com.ss.android.ugc.live.profile.edit.uploadavatar.AvatarCacheProvider;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class AppUtilsHelperImpl implements AppUtilsHelper {

    /**
     * A PublishSubject holds no value, so subscribers see only statuses pushed after they
     * subscribe; each instance has its own subject.
     */
    private PublishSubject<Boolean> miniAppStatusSubject = PublishSubject.create();

    @Override
    public Observable<Boolean> getMiniAppStatusChangeEvent() {
        return miniAppStatusSubject;
    }

    @Override
    public boolean updateMiniAppStatus(Boolean miniAppStatus) {
        // The status goes to current subscribers, and the method returns false whatever happens.
        miniAppStatusSubject.onNext(miniAppStatus);
        return false;
    }

    @Override
    public String getPathFromUri(Context context, Uri uri) {
        return AvatarCacheProvider.getPathFromUri(context, uri);
    }

    @Override
    public SSAdEventData buildTrackEvent(long adId, String knowledgeType, String knowledgeText){
        return AdEventReporter2.buildTrackEventData(adId, knowledgeType, knowledgeText);
    }

    @Override
    public SSAdEventData.Builder getTrackEventBuilder(long adId, String knowledgeType, String knowledgeText){
        return AdEventReporter2.getCommonTrackEventBuilder(adId, knowledgeType, knowledgeText, null);
    }

    @Override
    public void sendAdsStats(List<String> callbackUrlList, Context context, boolean isTimeout, SSAdEventData ssAdEventData){
        // The tracker service is looked up from the graph on every call rather than held in a
        // field.
        GraphProvider.combinationGraph().provideIC2STrackerService().sendAdsStats(callbackUrlList, context, isTimeout, ssAdEventData);
    }

    @Override
    public void openWebUrlFromMini(Context context, String url, String refererUrl, long adId, String eventTag, String refer){
        AdOpenHelper.openWebUrlFromMini(context, url, refererUrl, adId, eventTag, refer);
    }
}
