/*
 * Exposes a raw MembersInjector built by DetailCommodityModule.providePromotionBubbleBlock from a
 * MembersInjector keyed to PromotionInjectKey.Bubble. Each get() fetches the typed injector from
 * its provider, hands it to the module, and null-checks the result.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.commerce.promotion.PromotionInjectKey;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PromotionBubbleBlockFactory implements Factory<MembersInjector> {
  private final DetailCommodityModule module;
  /**
   * Provider of the injector for PromotionInjectKey.Bubble targets; read on each get(), never at
   * construction.
   */
  private final Provider<MembersInjector<PromotionInjectKey.Bubble>> injector;
  
  public PromotionBubbleBlockFactory(DetailCommodityModule detailCommodityModule, Provider<MembersInjector<PromotionInjectKey.Bubble>> provider)
  {
    this.module = detailCommodityModule;
    this.injector = provider;
  }
  
  public static PromotionBubbleBlockFactory create(DetailCommodityModule detailCommodityModule, Provider<MembersInjector<PromotionInjectKey.Bubble>> provider)
  {
    return new PromotionBubbleBlockFactory(detailCommodityModule, provider);
  }
  
  /**
   * The return type is the raw MembersInjector, so the Bubble type argument is dropped for
   * callers; a null module result throws NullPointerException with this message.
   */
  public static MembersInjector providePromotionBubbleBlock(DetailCommodityModule detailCommodityModule, MembersInjector<PromotionInjectKey.Bubble> membersInjector)
  {
    return Preconditions.checkNotNull(detailCommodityModule.providePromotionBubbleBlock(membersInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public MembersInjector get()
  {
    return providePromotionBubbleBlock(this.module, this.injector.get());
  }
}
