/*
 * Declares how the ad-related services are built for dependency injection and pulls in the track,
 * VAST monitor and inspire modules alongside. Every provider is static and carries the application
 * scope annotation. Most take no inputs and simply construct their implementation class. The
 * gesture provider receives a Context, and the nav-exciting provider also receives the
 * ExcitingAdService and AdInspireRepository bindings.
 */
package com.ss.android.ugc.live.ad;

import android.content.Context;

import com.ss.android.ugc.core.ad.IAdDataService;
import com.ss.android.ugc.core.ad.AdEventLogger;
import com.ss.android.ugc.core.ad.AdJumpService;
import com.ss.android.ugc.core.ad.ExcitingAdService;
import com.ss.android.ugc.core.ad.AdEventListener;
import com.ss.android.ugc.core.ad.ExcitingAdCdService;
import com.ss.android.ugc.core.ad.GestureGuideService;
import com.ss.android.ugc.core.banner.BannerViewFactory;
import com.ss.android.ugc.core.commerce.ad.AdOutService;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.live.ad.deeplink.DeepLinkReporter;
import com.ss.android.ugc.live.ad.adapter.AdEventLoggerImpl;
import com.ss.android.ugc.live.ad.exciting.ExcitingAdStatusService;
import com.ss.android.ugc.live.ad.exciting.StubAdService;
import com.ss.android.ugc.live.ad.gesture.GestureTemplateProvider;
import com.ss.android.ugc.live.ad.inspire.AdInspireModule;
import com.ss.android.ugc.live.ad.inspire.AdInspireRepository;
import com.ss.android.ugc.live.ad.track.AdTrackModule;
import com.ss.android.ugc.live.ad.vast.VastMonitorModule;
import com.ss.android.ugc.live.banner.BannerViewFactoryImpl;
import com.ss.android.ugc.live.feed.ad.AdDataServiceImpl;
import com.ss.android.ugc.live.feed.ad.AdJumpPolicy;

import dagger.Module;
import dagger.Provides;

@Module(
    includes = {
        AdTrackModule.class,
        VastMonitorModule.class,
        AdInspireModule.class,
    }
)
public class AdServiceModule {


    @PerApplication
    @Provides
    public static IAdDataService provideIAdDataService() {
        return new AdDataServiceImpl();
    }

    @PerApplication
    @Provides
    public static ExcitingAdService provideIAdExcitingService() {
        // ExcitingAdService is bound to StubAdService here, and that binding is what
        // provideINavExcitingAdService receives as excitingService.
        return new StubAdService();
    }

    @PerApplication
    @Provides
    public static AdEventLogger provideIAdMobService() {
        return new AdEventLoggerImpl();
    }

    @PerApplication
    @Provides
    public static AdJumpService provideIAdUtilService() {
        return new AdJumpPolicy();
    }

    @PerApplication
    @Provides
    public static BannerViewFactory provideIBannerService() {
        return new BannerViewFactoryImpl();
    }

    @PerApplication
    @Provides
    public static AdEventListener provideIOpenUrlServiceImpl() {
        return new DeepLinkReporter();
    }

    @PerApplication
    @Provides
    public static AdOutService provideISaveVerifyCode() {
        // AdOutService is bound to AdStatusImpl, which keeps splash and click state in fields, so
        // consumers see one another's updates only when they share a single instance.
        return new AdStatusImpl();
    }

    @PerApplication
    @Provides
    public static GestureGuideService provideIAdGestureService(final Context context) {
        return new GestureTemplateProvider(context);
    }

    @PerApplication
    @Provides
    public static ExcitingAdCdService provideINavExcitingAdService(final Context context, final ExcitingAdService excitingService, final AdInspireRepository inspireService) {
        return new ExcitingAdStatusService(context, excitingService, inspireService);
    }

}
