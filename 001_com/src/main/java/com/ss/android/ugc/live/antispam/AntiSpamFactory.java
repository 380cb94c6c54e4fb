/*
 * Dagger factory that assembles the IAntiSpam service from seven dependencies through
 * AntiSpamModule.provideAntiSpam. get() resolves the settings, Context, location and activity
 * monitor providers at once. The client, HTTP client and AppContext are wrapped in
 * DoubleCheck.lazy, so they are built only when the returned service first uses them. The static
 * provideAntiSpam throws a NullPointerException if the module returns null.
 */
package com.ss.android.ugc.live.antispam;

import android.content.Context;

import com.ss.android.common.AppContext;
import com.ss.android.common.applog.IClient;
import com.ss.android.common.http.HttpClient3;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.location.ILocation;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.retrofit.ServiceProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AntiSpamFactory implements Factory<IAntiSpam> {
  private final AntiSpamModule module;

  private final Provider<IClient> clientProvider;
  /**
   * Typed as HttpClient3; AntiSpamModule.provideUrlProcessor builds this type as a UrlProcessor
   * from a Context.
   */
  private final Provider<HttpClient3> urlProcessorProvider;
  private final Provider<AppContext> commonProvider;
  private final Provider<ServiceProvider> settingsProvider;
  private final Provider<Context> contextProvider;
  private final Provider<ILocation> locationProvider;
  private final Provider<ActivityMonitor> monitorProvider;

  public AntiSpamFactory(AntiSpamModule module, Provider<IClient> clientProvider,
      Provider<HttpClient3> urlProcessorProvider, Provider<AppContext> commonProvider,
      Provider<ServiceProvider> settingsProvider, Provider<Context> contextProvider,
      Provider<ILocation> locationProvider, Provider<ActivityMonitor> monitorProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.urlProcessorProvider = urlProcessorProvider;
    this.commonProvider = commonProvider;
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
    this.locationProvider = locationProvider;
    this.monitorProvider = monitorProvider;
  }

  @Override public IAntiSpam get() {
    // Argument order follows provideAntiSpam: the three Lazy wrappers come first, then the four
    // values resolved now. A failure while building the eager four surfaces here in get(), while a
    // failure in the lazy three surfaces only on their first use.
    return provideAntiSpam(module, DoubleCheck.lazy(clientProvider), DoubleCheck.lazy(urlProcessorProvider),
        DoubleCheck.lazy(commonProvider), settingsProvider.get(), contextProvider.get(),
        locationProvider.get(), monitorProvider.get());
  }

  /**
   * The parameters named client and monitor here are passed by position into the same slots as the
   * constructor's clientProvider and monitorProvider.
   */
  public static AntiSpamFactory create(AntiSpamModule module, Provider<IClient> client,
      Provider<HttpClient3> urlProcessorProvider, Provider<AppContext> commonProvider,
      Provider<ServiceProvider> settingsProvider, Provider<Context> contextProvider,
      Provider<ILocation> locationProvider, Provider<ActivityMonitor> monitor) {
    return new AntiSpamFactory(module, client, urlProcessorProvider, commonProvider, settingsProvider,
        contextProvider, locationProvider, monitor);
  }

  public static IAntiSpam provideAntiSpam(AntiSpamModule instance, Lazy<IClient> client,
      Lazy<HttpClient3> urlProcessorLazy, Lazy<AppContext> commonLazy, ServiceProvider settings,
      Context context, ILocation location, ActivityMonitor monitor) {
    return Preconditions.checkNotNull(
        instance.provideAntiSpam(client, urlProcessorLazy, commonLazy, settings, context, location, monitor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
