/*
 * Factory for the DetailDownloadPopBlock binding of AdDetailModule. get() pulls a MembersInjector
 * from the stored provider, hands it to the module's provideDetailDownloadPopBlock, and returns
 * whatever that method yields after a null check. What the module does with the injector decides
 * the value.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.detail.di.AdDetailModules.AdDetailModule;
import com.ss.android.ugc.live.detail.ui.block.DetailDownloadPopBlock;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailDownloadPopBlockFactory implements Factory<MembersInjector> {
  private final AdDetailModule module;

  /**
   * Holds the injector provider given to the constructor. It is asked again on every get(), not
   * cached.
   */
  private final Provider<MembersInjector<DetailDownloadPopBlock>> providerProvider;

  public DetailDownloadPopBlockFactory(
      AdDetailModule module, Provider<MembersInjector<DetailDownloadPopBlock>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public MembersInjector get() {
    return provideDetailDownloadPopBlock(module, providerProvider.get());
  }

  public static DetailDownloadPopBlockFactory create(
      AdDetailModule module, Provider<MembersInjector<DetailDownloadPopBlock>> provider) {
    return new DetailDownloadPopBlockFactory(module, provider);
  }

  public static MembersInjector provideDetailDownloadPopBlock(
      AdDetailModule module, MembersInjector<DetailDownloadPopBlock> injector) {
    // A null from the module method throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideDetailDownloadPopBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
