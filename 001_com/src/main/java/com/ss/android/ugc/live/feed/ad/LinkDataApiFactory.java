/*
 * Supplies LinkDataApi instances for Dagger by delegating to LinkDataModule. Each get call asks
 * its provider for a ServiceFactory and passes it to the module's provideLinkDataApi. A null
 * result makes Preconditions.checkNotNull throw with the quoted message instead of returning null.
 * The static provideLinkDataApi applies the same check when called directly.
 */
package com.ss.android.ugc.live.feed.ad;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.feed.ad.api.LinkDataApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LinkDataApiFactory implements Factory<LinkDataApi> {
  private final LinkDataModule module;

  private final Provider<ServiceFactory> linkDataApiProvider;

  public LinkDataApiFactory(LinkDataModule module, Provider<ServiceFactory> linkDataApiProvider) {
    this.module = module;
    this.linkDataApiProvider = linkDataApiProvider;
  }

  @Override
  public LinkDataApi get() {
    return provideLinkDataApi(module, linkDataApiProvider.get());
  }

  public static LinkDataApiFactory create(LinkDataModule module, Provider<ServiceFactory> linkDataApiProvider) {
    return new LinkDataApiFactory(module, linkDataApiProvider);
  }

  public static LinkDataApi provideLinkDataApi(LinkDataModule instance, ServiceFactory factory) {
    return Preconditions.checkNotNull(instance.provideLinkDataApi(factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
