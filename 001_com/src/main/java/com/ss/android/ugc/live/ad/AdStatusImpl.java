/*
 * Keeps the in-memory splash-ad and click state behind AdOutService. setSplashShowingAd stores a
 * flag and broadcasts it as 1 or 0, and isShowingAd combines that flag with the foreground
 * activity. The click timestamp is held exactly as set, while the webview config and the
 * advertising id are read on demand.
 */
package com.ss.android.ugc.live.ad;

import android.app.Activity;

import com.ss.android.ugc.core.commerce.ad.AdOutService;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ad.SSAdWebViewConfig;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.setting.AdSettingKeys;
import com.ss.android.ugc.live.splash.LiveSplashAdActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class AdStatusImpl implements AdOutService {

    private boolean splashShowingAd;
    private PublishSubject<Integer> splashAdStatusSubject = PublishSubject.create();
    /**
     * Stays -1 until setClickTimestamp is first called.
     */
    private long clickTimestamp = -1;

    @Override
    public long getClickTimestamp() {
        return clickTimestamp;
    }

    @Override
    public Observable<Integer> getSplashAdStatus() {
        // A PublishSubject replays nothing, so a subscriber sees only changes made after it
        // subscribes.
        return splashAdStatusSubject;
    }

    @Override
    public SSAdWebViewConfig getAdWebViewConfig() {
        return AdSettingKeys.AD_WEBVIEW_CONFIG.getValue();
    }

    @Override
    public String getGAID() {
        final String[] googleAdId = {""};
        try {
            // Any exception from the lookup is swallowed, and the empty default is returned.
            googleAdId[0] = ChatErrorUtils.getGoogleAdId(ResourceUtils.getContext());
        } catch (Exception e) {

        }
        return googleAdId[0];
    }

    @Override
    public boolean isShowingAd() {
        Activity currentActivity = GraphProvider.depends().activityMonitor().currentActivity();
        // With no current activity the answer is false, even if the splash flag is set.
        if (currentActivity == null) {
            return false;
        }

        // The splash activity in front counts as showing an ad whatever the stored flag says.
        if (currentActivity instanceof LiveSplashAdActivity) {
            return true;
        } else {
            return splashShowingAd;
        }
    }

    @Override
    public void setClickTimestamp(long timestamp) {
        clickTimestamp = timestamp;
    }

    @Override
    public void setSplashShowingAd(boolean result) {
        splashShowingAd = result;
        // Emits on every call, including repeats of the same value.
        splashAdStatusSubject.onNext(result ? 1 : 0);
    }
}
