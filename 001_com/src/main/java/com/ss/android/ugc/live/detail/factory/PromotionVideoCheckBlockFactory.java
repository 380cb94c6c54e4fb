/*
 * Supplies a raw MembersInjector obtained from
 * DetailCommodityModule.providePromotionVideoCheckBlock, which is given the MembersInjector for
 * PromotionInjectKey.VideoCheck. Each get() resolves that injector afresh, passes it to the
 * module, and rejects a null result.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.commerce.promotion.PromotionInjectKey;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PromotionVideoCheckBlockFactory implements Factory<MembersInjector> {
  private final DetailCommodityModule module;
  /**
   * Holds the VideoCheck-keyed injector provider; nothing is fetched from it until get() runs.
   */
  private final Provider<MembersInjector<PromotionInjectKey.VideoCheck>> injector;
  
  public PromotionVideoCheckBlockFactory(DetailCommodityModule detailCommodityModule, Provider<MembersInjector<PromotionInjectKey.VideoCheck>> provider)
  {
    this.module = detailCommodityModule;
    this.injector = provider;
  }
  
  public static PromotionVideoCheckBlockFactory create(DetailCommodityModule detailCommodityModule, Provider<MembersInjector<PromotionInjectKey.VideoCheck>> provider)
  {
    return new PromotionVideoCheckBlockFactory(detailCommodityModule, provider);
  }
  
  /**
   * Callable without an instance; throws NullPointerException with this message when the module
   * returns null, and the raw return type loses the VideoCheck type argument.
   */
  public static MembersInjector providePromotionVideoCheckBlock(DetailCommodityModule detailCommodityModule, MembersInjector<PromotionInjectKey.VideoCheck> membersInjector)
  {
    return Preconditions.checkNotNull(detailCommodityModule.providePromotionVideoCheckBlock(membersInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public MembersInjector get()
  {
    return providePromotionVideoCheckBlock(this.module, this.injector.get());
  }
}
