/*
 * Turns the injector for CommodityCard.Block into the MembersInjector binding that
 * DetailCommodityModule.provideCommodityCardBlock returns. get() pulls the typed injector from its
 * provider and passes it through the module.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.commerce.commodity.CommodityCard;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommodityCardBlockFactory implements Factory<MembersInjector> {
  private final DetailCommodityModule module;

  /**
   * The provider is read only inside get(), not when the factory is constructed.
   */
  private final Provider<MembersInjector<CommodityCard.Block>> injectorProvider;

  @Override
  public MembersInjector get() {
    return provideCommodityCardBlock(module, injectorProvider.get());
  }

  public CommodityCardBlockFactory(DetailCommodityModule module,
      Provider<MembersInjector<CommodityCard.Block>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  public static CommodityCardBlockFactory create(DetailCommodityModule module,
      Provider<MembersInjector<CommodityCard.Block>> injectorProvider) {
    return new CommodityCardBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideCommodityCardBlock(DetailCommodityModule module,
      MembersInjector<CommodityCard.Block> injector) {
    // The result is typed as a raw MembersInjector, so callers lose the Block type parameter; a
    // null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideCommodityCardBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
