/*
 * A Dagger Factory that supplies the ViewHolderFactory for CircleDiscoveryBannerViewHolder through
 * DiscoveryModule.provideBannerViewHolder. Each get() reads a members injector from its Provider
 * and passes it, with the module, to the static provide method, which turns a null result into an
 * exception.
 */
package com.ss.android.ugc.live.community.discovery.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryBannerViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BannerViewHolderFactory implements Factory<ViewHolderFactory> {
  private final DiscoveryModule module;

  /**
   * The module receives the MembersInjector itself, not an injected holder, so it decides when the
   * banner holder's members are injected.
   */
  private final Provider<MembersInjector<CircleDiscoveryBannerViewHolder>> injectorProvider;

  public BannerViewHolderFactory(DiscoveryModule module,
      Provider<MembersInjector<CircleDiscoveryBannerViewHolder>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The injector is looked up again on every get(); nothing is cached here, so reuse depends on
    // the Provider passed in.
    return provideBannerViewHolder(module, injectorProvider.get());
  }

  public static BannerViewHolderFactory create(DiscoveryModule module,
      Provider<MembersInjector<CircleDiscoveryBannerViewHolder>> injectorProvider) {
    return new BannerViewHolderFactory(module, injectorProvider);
  }

  public static ViewHolderFactory provideBannerViewHolder(DiscoveryModule instance,
      MembersInjector<CircleDiscoveryBannerViewHolder> injector) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so callers never see null.
    return Preconditions.checkNotNull(instance.provideBannerViewHolder(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
