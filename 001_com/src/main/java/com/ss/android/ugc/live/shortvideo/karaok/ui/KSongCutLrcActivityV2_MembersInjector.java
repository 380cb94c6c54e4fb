/*
 * Dagger members injector that fills the package-visible logService field of
 * KSongCutLrcActivityV2. injectMembers asks the stored Provider for a value on each call. The
 * static injectLogService sets the field directly.
 */
package com.ss.android.ugc.live.shortvideo.karaok.ui;

import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KSongCutLrcActivityV2_MembersInjector implements MembersInjector<KSongCutLrcActivityV2> {
    private final Provider<ILogService> logServiceProvider;

    public KSongCutLrcActivityV2_MembersInjector(Provider<ILogService> logServiceProvider) {
        this.logServiceProvider = logServiceProvider;
    }

    public static MembersInjector<KSongCutLrcActivityV2> create(Provider<ILogService> logServiceProvider) {
        return new KSongCutLrcActivityV2_MembersInjector(logServiceProvider);
    }

    @Override
    public void injectMembers(KSongCutLrcActivityV2 instance) {
        injectLogService(instance, logServiceProvider.get());
    }

    public static void injectLogService(KSongCutLrcActivityV2 instance, ILogService logService) {
        instance.logService = logService;
    }
}
