/*
 * Full-screen activity that hosts a splash ad through TopViewSplashHelper and acts as that
 * helper's callback. onCreate switches the window to full screen, inflates the layout, obtains a
 * SplashViewModel, and registers itself as the end callback before interceptSplash receives the
 * injected lazies and the container id. Most callback methods are empty, isTopView returns false,
 * and getZoomInfo returns null. onTopViewEnd is the callback that acts: it closes the activity.
 * Both finish and onDestroy clear the static callback registration.
 */
package com.ss.android.ugc.live.splash;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.WindowManager;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ad.splash.origin.OriginSplashAd;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.model.media.LocalPathPlayable;
import com.ss.android.ugc.core.splash.SplashService;
import com.ss.android.ugc.live.main.tab.viewmodel.SplashViewModel;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;

import dagger.Lazy;

import javax.inject.Inject;

public class LiveSplashAdActivity extends InjectableActivity implements TopViewSplashCallback {
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    Lazy<SplashMigrationChecker> splashMigrationChecker;
    @Inject
    Lazy<SplashService> splashInteractManager;

    /**
     * Cleared in finish, so it is null after the activity starts closing.
     */
    private SplashViewModel splashViewModel;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null clears the registration made in onCreate, so the helper no longer refers to
        // a destroyed activity.
        TopViewSplashHelper.setSplashAdTopEndCallBack(null);
    }

    @Override
    public boolean isTopView() {
        // Returns false unconditionally, and the media and animation hooks below do nothing, so
        // this host reacts only to the end of the splash.
        return false;
    }

    @Override
    public void onTopViewEnd() {
        finish();
    }

    @Override
    public void showSoundTime(long soundStart) {
    }

    @Override
    public ZoomAnimationUtils.ZoomInfo getZoomInfo(OriginSplashAd ad) {
        // No zoom information is ever supplied for any ad.
        return null;
    }

    @Override
    public void preTopViewAnim() {
    }

    @Override
    public void prepareLocalPath(LocalPathPlayable localPathPlayable, boolean isLive) {
    }

    @Override
    public void registerSurfaceListener(SurfaceTextureProvider surfaceTextureProvider) {
    }

    @Override
    public void unregisterSurfaceListener() {
    }

    @Override
    public void startTopViewPlay(LocalPathPlayable playable, Bitmap bitmap) {
    }

    @Override
    public void prePlay(LocalPathPlayable localPathPlayable, long start, long end, boolean isLive) {
    }

    @Override
    public void finish() {
        // FORCE_NOT_FULLSCREEN overrides the FLAG_FULLSCREEN set in onCreate before the activity
        // closes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        mActivityAnimType = 1;
        // Cleared here as well as in onDestroy, so the registration is dropped as soon as closing
        // begins.
        TopViewSplashHelper.setSplashAdTopEndCallBack(null);
        splashViewModel = null;
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.splash.LiveSplashAdActivity", "onCreate", true);
        mActivityAnimType = 1;
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hc8);
        splashViewModel = ViewModelProviders.of(this).get(SplashViewModel.class);
        // The end callback is registered before interceptSplash runs, so it is in place when the
        // helper starts.
        TopViewSplashHelper.setSplashAdTopEndCallBack(this);
        new TopViewSplashHelper().interceptSplash(this, splashViewModel, splashMigrationChecker, splashInteractManager, R.id.ghr, false, false);
        ActivityAgent.onTrace("com.ss.android.ugc.live.splash.LiveSplashAdActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.splash.LiveSplashAdActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.splash.LiveSplashAdActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.splash.LiveSplashAdActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
