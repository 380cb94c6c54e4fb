/*
 * Supplies a raw MembersInjector that MinorDetailBlockModule.provideSymphonyHelperBlock builds
 * from a MembersInjector for AdVideoTrackingBlock. On each get() the injector is taken from its
 * provider and passed, with the held module, to the static provide method. That method rejects a
 * null result with NullPointerException.
 */
package com.ss.android.ugc.live.minor.detail.injection;

import com.ss.android.ugc.live.ad.detail.ui.block.AdVideoTrackingBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SymphonyHelperBlockFactory implements Factory<MembersInjector> {
  private final MinorDetailModule.MinorDetailBlockModule module;

  /**
   * Provider typed for AdVideoTrackingBlock; the value is only forwarded to the module, never used
   * here to inject anything.
   */
  private final javax.inject.Provider<MembersInjector<AdVideoTrackingBlock>> helperBlockInjectorProvider;

  public SymphonyHelperBlockFactory(MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<MembersInjector<AdVideoTrackingBlock>> helperBlockInjectorProvider) {
    this.module = module;
    this.helperBlockInjectorProvider = helperBlockInjectorProvider;
  }

  @Override
  public MembersInjector get() {
    return provideSymphonyHelperBlock(module, helperBlockInjectorProvider.get());
  }

  public static SymphonyHelperBlockFactory create(MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<MembersInjector<AdVideoTrackingBlock>> helperBlockInjectorProvider) {
    return new SymphonyHelperBlockFactory(module, helperBlockInjectorProvider);
  }

  public static MembersInjector provideSymphonyHelperBlock(
      MinorDetailModule.MinorDetailBlockModule instance,
      MembersInjector<AdVideoTrackingBlock> helperBlockInjector) {
    return Preconditions.checkNotNull(instance.provideSymphonyHelperBlock(helperBlockInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
