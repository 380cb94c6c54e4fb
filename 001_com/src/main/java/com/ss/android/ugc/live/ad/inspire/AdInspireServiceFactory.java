/*
 * Dagger factory for IAdDownloadInspireService. On each get() it resolves the repository directly,
 * wraps the network monitor provider in a lazy holder, and passes both to AdInspireModule,
 * rejecting a null result.
 */
package com.ss.android.ugc.live.ad.inspire;

import com.ss.android.ugc.core.ad.IAdDownloadInspireService;
import com.ss.android.ugc.core.depend.network.INetworkMonitor;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdInspireServiceFactory implements Factory<IAdDownloadInspireService> {
    private final Provider<AdInspireRepository> repositoryProvider;
    private final Provider<INetworkMonitor> networkMonitorProvider;

    public AdInspireServiceFactory(Provider<AdInspireRepository> repositoryProvider, Provider<INetworkMonitor> networkMonitorProvider) {
        this.repositoryProvider = repositoryProvider;
        this.networkMonitorProvider = networkMonitorProvider;
    }

    public static AdInspireServiceFactory create(Provider<AdInspireRepository> repositoryProvider,
                                                 Provider<INetworkMonitor> networkMonitorProvider) {
        return new AdInspireServiceFactory(repositoryProvider, networkMonitorProvider);
    }

    @Override
    public IAdDownloadInspireService get() {
        // DoubleCheck.lazy wraps the provider so the monitor is created on the first Lazy.get()
        // and that same instance is returned afterwards. Each call to get() here builds a fresh
        // Lazy, so two services would not share one monitor through it.
        return provideIAdDownloadInspireService(repositoryProvider.get(), DoubleCheck.lazy
                (networkMonitorProvider));
    }

    public static IAdDownloadInspireService provideIAdDownloadInspireService(AdInspireRepository
            adInspireRepository, Lazy<INetworkMonitor> iNetworkMonitor) {
        // Throws a NullPointerException with this message if the module method returns null.
        return Preconditions.checkNotNull(
                AdInspireModule.provideIAdDownloadInspireService(adInspireRepository,
                        iNetworkMonitor),"Cannot return null from a non-@Nullable @Provides method");
    }
}
