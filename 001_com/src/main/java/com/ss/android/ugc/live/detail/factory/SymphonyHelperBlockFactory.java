/*
 * Passes the injector for AdVideoTrackingBlock through
 * DetailBlockModule.provideSymphonyHelperBlock and returns the module's result, null-checked, as a
 * raw MembersInjector. get() resolves the typed injector each time it runs, while create and the
 * constructor only store references.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.ad.detail.ui.block.AdVideoTrackingBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SymphonyHelperBlockFactory implements Factory<MembersInjector> {
  private final DetailFragmentModule3.DetailBlockModule module;

  /**
   * The target type is AdVideoTrackingBlock; neither the factory name nor the module method name
   * matches it.
   */
  private final Provider<MembersInjector<AdVideoTrackingBlock>> injectorProvider;

  @Override
  public MembersInjector get() {
    return provideSymphonyHelperBlock(module, injectorProvider.get());
  }

  public SymphonyHelperBlockFactory(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<AdVideoTrackingBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  public static SymphonyHelperBlockFactory create(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<AdVideoTrackingBlock>> injectorProvider) {
    return new SymphonyHelperBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideSymphonyHelperBlock(
      DetailFragmentModule3.DetailBlockModule module,
      MembersInjector<AdVideoTrackingBlock> injector) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNull(module.provideSymphonyHelperBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
