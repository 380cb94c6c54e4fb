/*
 * Callback contract that a host screen implements for TopViewSplashHelper. It covers queries
 * (isTopView, getZoomInfo), playback steps that take a LocalPathPlayable, a surface listener that
 * is registered and later unregistered, and onTopViewEnd for when the splash finishes.
 * LiveSplashAdActivity implements it with no-op bodies for everything except the two queries and
 * onTopViewEnd.
 */
package com.ss.android.ugc.live.splash;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

import com.ss.android.ad.splash.origin.OriginSplashAd;
import com.ss.android.ugc.core.model.media.LocalPathPlayable;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;

public interface TopViewSplashCallback {
    boolean isTopView();

    void showSoundTime(long soundStart);

    ZoomAnimationUtils.ZoomInfo getZoomInfo(OriginSplashAd ad);

    void preTopViewAnim();

    void prepareLocalPath(LocalPathPlayable localPathPlayable, boolean isLive);

    /**
     * Paired with unregisterSurfaceListener, which takes no argument, so a host keeps at most the
     * provider it was last given.
     */
    void registerSurfaceListener(SurfaceTextureProvider surfaceTextureProvider);

    void unregisterSurfaceListener();

    void startTopViewPlay(LocalPathPlayable playable, Bitmap bitmap);

    /**
     * start and end are plain long values passed alongside the playable and a live flag.
     */
    void prePlay(LocalPathPlayable localPathPlayable, long start, long end, boolean isLive);

    void onTopViewEnd();

    /**
     * Lets the host fetch a SurfaceTexture on demand, rather than receiving one when it registers.
     */
    interface SurfaceTextureProvider {
        SurfaceTexture getSurfaceTexture();
    }
}
