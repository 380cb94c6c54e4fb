/*
 * Supplies ToutiaoVerifyApi to the graph. get() pulls a ServiceFactory from its provider and
 * passes it to the static provideToutiaoVerifyApi, which delegates to ToutiaoVerifyProvidesModule
 * and rejects a null result. Nothing is held between calls, so each get() asks the module again.
 */
package com.ss.android.ugc.live.account.verify.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.account.verify.api.ToutiaoVerifyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ToutiaoVerifyApiFactory implements Factory<ToutiaoVerifyApi> {
  private final Provider<ServiceFactory> apiProvider;

  public ToutiaoVerifyApiFactory(Provider<ServiceFactory> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ToutiaoVerifyApi get() {
    return provideToutiaoVerifyApi(apiProvider.get());
  }

  public static ToutiaoVerifyApiFactory create(Provider<ServiceFactory> apiProvider) {
    return new ToutiaoVerifyApiFactory(apiProvider);
  }

  public static ToutiaoVerifyApi provideToutiaoVerifyApi(ServiceFactory api) {
    // checkNotNull throws a NullPointerException with this message if the module returns null,
    // because the binding is not declared @Nullable.
    return Preconditions.checkNotNull(ToutiaoVerifyModule.ToutiaoVerifyProvidesModule.provideToutiaoVerifyApi(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
