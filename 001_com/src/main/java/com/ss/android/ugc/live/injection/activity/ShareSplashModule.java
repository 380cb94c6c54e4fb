/*
 * Binds two implementations: an ISplashAdHelper limited to one instance within the PerApplication
 * scope, and a ShareDialogFactory built afresh on every request.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.depend.live.ISplashAdHelper;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.share.dialog.ShareDialogFactory;
import com.ss.android.ugc.live.share.dialog.ShareDialogProvider;
import com.ss.android.ugc.live.tools.SplashAdHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class ShareSplashModule {
    public ShareSplashModule() {
    }

    @PerApplication
    @Provides
    public ISplashAdHelper provideSplashAdHelper() {
        return new SplashAdHelper();
    }

    /**
     * Unscoped, so each injection of ShareDialogFactory gets a new ShareDialogProvider.
     */
    @Provides
    public ShareDialogFactory provideLiveImShareDialog() {
        return new ShareDialogProvider();
    }
}
