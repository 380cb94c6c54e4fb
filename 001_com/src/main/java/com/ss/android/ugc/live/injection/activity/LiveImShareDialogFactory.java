/*
 * Provides a ShareDialogFactory by calling provideLiveImShareDialog on the ShareSplashModule it
 * holds. That method returns a new ShareDialogProvider every time it is called.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.share.dialog.ShareDialogFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveImShareDialogFactory implements Factory<ShareDialogFactory> {
    private final ShareSplashModule module;

    public LiveImShareDialogFactory(ShareSplashModule module) {
        this.module = module;
    }

    @Override
    public ShareDialogFactory get() {
        return provideLiveImShareDialog(module);
    }

    public static LiveImShareDialogFactory create(ShareSplashModule module) {
        return new LiveImShareDialogFactory(module);
    }

    /**
     * Because that module method is unscoped, every get() yields a distinct ShareDialogProvider; a
     * null result would raise NullPointerException here.
     */
    public static ShareDialogFactory provideLiveImShareDialog(ShareSplashModule instance) {
        return Preconditions.checkNotNull(instance.provideLiveImShareDialog(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
