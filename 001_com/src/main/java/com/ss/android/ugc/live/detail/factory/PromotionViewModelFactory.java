/*
 * Supplies a ViewModel from DetailCommodityModule.providePromotionViewModel, which takes no
 * dependencies, so the factory holds only the module.
 */
package com.ss.android.ugc.live.detail.factory;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PromotionViewModelFactory implements Factory<ViewModel> {
  private final DetailCommodityModule module;
  
  public PromotionViewModelFactory(DetailCommodityModule detailCommodityModule)
  {
    this.module = detailCommodityModule;
  }
  
  public static PromotionViewModelFactory create(DetailCommodityModule detailCommodityModule)
  {
    return new PromotionViewModelFactory(detailCommodityModule);
  }
  
  /**
   * Null from the module raises NullPointerException with the message shown.
   */
  public static ViewModel providePromotionViewModel(DetailCommodityModule detailCommodityModule)
  {
    return Preconditions.checkNotNull(detailCommodityModule.providePromotionViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public ViewModel get()
  {
    // Every call asks the module again; this class keeps no instance between calls.
    return providePromotionViewModel(this.module);
  }
}
