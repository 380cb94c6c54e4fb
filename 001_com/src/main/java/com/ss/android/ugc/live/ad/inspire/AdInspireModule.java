/*
 * Dagger module that wires the inspire feature in three steps: a ServiceFactory creates
 * AdInspireApi, the API backs AdInspireRepositoryImpl, and the repository plus a lazy network
 * monitor back AdInspireServiceImpl. Each binding is marked @PerApplication.
 */
package com.ss.android.ugc.live.ad.inspire;

import com.ss.android.ugc.core.ad.IAdDownloadInspireService;
import com.ss.android.ugc.core.depend.network.INetworkMonitor;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

@Module
public class AdInspireModule {
    public AdInspireModule() {
    }

    /**
     * The network monitor arrives as a Lazy, so it is not built until the service calls get() on
     * it.
     */
    @PerApplication
    @Provides
    public static IAdDownloadInspireService provideIAdDownloadInspireService(AdInspireRepository adInspireRepository, Lazy<INetworkMonitor> iNetworkMonitor) {
        return new AdInspireServiceImpl(adInspireRepository, iNetworkMonitor);
    }

    @PerApplication
    @Provides
    public static AdInspireRepository provideAdInspireRepository(AdInspireApi adInspireApi) {
        return new AdInspireRepositoryImpl(adInspireApi);
    }

    @PerApplication
    @Provides
    public static AdInspireApi provideAdInspireApi(ServiceFactory factory) {
        // Builds the API through the shared ServiceFactory, passing the interface class to create.
        return factory.create(AdInspireApi.class);
    }
}
