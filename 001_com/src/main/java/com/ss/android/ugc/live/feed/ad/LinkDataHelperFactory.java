/*
 * Supplies LinkDataHelper instances for Dagger in the same way. Each get call takes a LinkDataApi
 * from its provider and hands it to LinkDataModule.provideLinkDataHelper. A null result is
 * rejected through Preconditions.checkNotNull, which throws rather than returning null. The static
 * provideLinkDataHelper applies the same check when called directly.
 */
package com.ss.android.ugc.live.feed.ad;

import com.ss.android.ugc.live.feed.ad.api.LinkDataApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LinkDataHelperFactory implements Factory<LinkDataHelper> {
  private final LinkDataModule module;

  private final Provider<LinkDataApi> linkDataApiProvider;

  public LinkDataHelperFactory(LinkDataModule module, Provider<LinkDataApi> linkDataApiProvider) {
    this.module = module;
    this.linkDataApiProvider = linkDataApiProvider;
  }

  @Override
  public LinkDataHelper get() {
    return provideLinkDataHelper(module, linkDataApiProvider.get());
  }

  public static LinkDataHelperFactory create(LinkDataModule module, Provider<LinkDataApi> linkDataApiProvider) {
    return new LinkDataHelperFactory(module, linkDataApiProvider);
  }

  public static LinkDataHelper provideLinkDataHelper(LinkDataModule instance, LinkDataApi api) {
    return Preconditions.checkNotNull(instance.provideLinkDataHelper(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
