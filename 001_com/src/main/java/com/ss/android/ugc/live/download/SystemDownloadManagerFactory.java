/*
 * Supplies ISystemDownloadManager from a DownloadManagerModule: get() delegates to the static
 * provideSystemDownloadManager, which calls the module method and throws a NullPointerException
 * with the quoted message if that method returns null.
 */
package com.ss.android.ugc.live.download;

import com.ss.android.ugc.core.depend.update.ISystemDownloadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemDownloadManagerFactory implements Factory<ISystemDownloadManager> {
    private final DownloadManagerModule module;

    public SystemDownloadManagerFactory(DownloadManagerModule module) {
        this.module = module;
    }

    @Override
    public ISystemDownloadManager get() {
        // Nothing is cached here; every get() runs the module method again and so yields a new
        // SystemDownloadManager.
        return provideSystemDownloadManager(module);
    }

    public static SystemDownloadManagerFactory create(DownloadManagerModule module) {
        return new SystemDownloadManagerFactory(module);
    }

    public static ISystemDownloadManager provideSystemDownloadManager(DownloadManagerModule instance) {
        return Preconditions.checkNotNull(instance.provideSystemDownloadManager(),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
