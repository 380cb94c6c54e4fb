/*
 * Supplies NoticeCountApi to Dagger: get() takes a ServiceFactory from its provider and passes it,
 * with the stored module instance, to MainModule2.provideNoticeCountApi. No instance is cached, so
 * every get() repeats both steps.
 */
package com.ss.android.ugc.live.main.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.notice.redpoint.api.NoticeCountApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NoticeCountApiFactory implements Factory<NoticeCountApi> {
  private final MainModule2 module;

  private final Provider<ServiceFactory> serviceFactoryProvider;

  public NoticeCountApiFactory(MainModule2 module, Provider<ServiceFactory> serviceFactoryProvider) {
    this.module = module;
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public NoticeCountApi get() {
    return provideNoticeCountApi(module, serviceFactoryProvider.get());
  }

  public static NoticeCountApiFactory create(MainModule2 module,
      Provider<ServiceFactory> serviceFactoryProvider) {
    // Only stores its arguments; the ServiceFactory is not resolved here.
    return new NoticeCountApiFactory(module, serviceFactoryProvider);
  }

  public static NoticeCountApi provideNoticeCountApi(MainModule2 instance,
      ServiceFactory serviceFactory) {
    // A null API from the module fails fast with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideNoticeCountApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
