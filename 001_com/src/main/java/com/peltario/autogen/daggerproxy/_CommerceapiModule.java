/*
 * Binds eight types into Dagger. Each @Provides method obtains CommerceapiService through Graph.as
 * and returns what that service's method of the same name gives. The module has no fields and
 * caches nothing, so the methods are independent and may be called in any order. Null checks
 * happen in the matching factory classes, not here.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.commerce.ad.AdPreloadService;
import com.ss.android.ugc.core.commerce.ad.AdOutService;
import com.ss.android.ugc.core.commerce.ad.track.IAdTrackService;
import com.ss.android.ugc.core.commerce.ad.track.ViewTrackService;
import com.ss.android.ugc.core.commerce.CommerceDataCache;
import com.ss.android.ugc.core.commerce.commodity.ICommercialService;
import com.ss.android.ugc.core.download.CommerceDownloadManager;
import com.ss.android.ugc.graph.Graph;

import dagger.Module;
import dagger.Provides;

@Module
public class _CommerceapiModule {
	/**
	 * Dagger keys this binding by the return type AdOutService; the method name does not decide
	 * where it is injected.
	 */
	@Provides
	public AdOutService provideIAdOutService() {
		// Every call repeats the Graph.as lookup, so whether callers share one instance depends on
		// what CommerceapiService returns.
		return Graph.<CommerceapiService>as(CommerceapiService.class).provideIAdOutService();
	}

	@Provides
	public AdPreloadService provideIAdPreloadService() {
		return Graph.<CommerceapiService>as(CommerceapiService.class).provideIAdPreloadService();
	}

	@Provides
	public IAdTrackService provideIAdTrackService() {
		return Graph.<CommerceapiService>as(CommerceapiService.class).provideIAdTrackService();
	}

	@Provides
	public CommerceDataCache provideICommerceDataCache() {
		return Graph.<CommerceapiService>as(CommerceapiService.class).provideICommerceDataCache();
	}

	/**
	 * The bound type is CommerceDownloadManager, as declared, not a type suggested by the method
	 * name.
	 */
	@Provides
	public CommerceDownloadManager provideICommerceDownloadService() {
		return Graph.<CommerceapiService>as(CommerceapiService.class).provideICommerceDownloadService();
	}

	@Provides
	public ICommerceService provideICommerceService() {
		return Graph.<CommerceapiService>as(CommerceapiService.class).provideICommerceService();
	}

	@Provides
	public ICommercialService provideICommercialService() {
		return Graph.<CommerceapiService>as(CommerceapiService.class).provideICommercialService();
	}

	/**
	 * Requests for ViewTrackService resolve here and pass straight through to CommerceapiService.
	 */
	@Provides
	public ViewTrackService provideIViewTrackService() {
		return Graph.<CommerceapiService>as(CommerceapiService.class).provideIViewTrackService();
	}
}
