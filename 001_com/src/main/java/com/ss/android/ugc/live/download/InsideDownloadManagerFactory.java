/*
 * Supplies IInsideDownloadManager from a DownloadManagerModule: get() delegates to the static
 * provideInsideDownloadManager, which calls the module method and throws a NullPointerException
 * with the quoted message if that method returns null.
 */
package com.ss.android.ugc.live.download;

import com.ss.android.ugc.core.depend.update.IInsideDownloadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InsideDownloadManagerFactory implements Factory<IInsideDownloadManager> {
    private final DownloadManagerModule module;

    public InsideDownloadManagerFactory(DownloadManagerModule module) {
        this.module = module;
    }

    @Override
    public IInsideDownloadManager get() {
        // Nothing is cached here; every get() runs the module method again and so yields a new
        // InsideDownloadManager.
        return provideInsideDownloadManager(module);
    }

    public static InsideDownloadManagerFactory create(DownloadManagerModule module) {
        return new InsideDownloadManagerFactory(module);
    }

    public static IInsideDownloadManager provideInsideDownloadManager(DownloadManagerModule instance) {
        return Preconditions.checkNotNull(instance.provideInsideDownloadManager(),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
