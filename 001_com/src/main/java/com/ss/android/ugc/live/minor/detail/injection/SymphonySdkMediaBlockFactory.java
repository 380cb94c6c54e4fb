/*
 * Supplies a raw MembersInjector that MinorDetailBlockModule.provideSymphonySdkMediaBlock builds
 * from a MembersInjector for SymphonySdkMediaBlock. On each get() the injector comes from its
 * provider and goes, with the held module, to the static provide method. That method throws
 * NullPointerException if the module returns null.
 */
package com.ss.android.ugc.live.minor.detail.injection;

import com.ss.android.ugc.live.ad.detail.ui.block.SymphonySdkMediaBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SymphonySdkMediaBlockFactory implements Factory<MembersInjector> {
  private final MinorDetailModule.MinorDetailBlockModule module;

  private final javax.inject.Provider<MembersInjector<SymphonySdkMediaBlock>> mediaBlockInjectorProvider;

  public SymphonySdkMediaBlockFactory(MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<MembersInjector<SymphonySdkMediaBlock>> mediaBlockInjectorProvider) {
    this.module = module;
    this.mediaBlockInjectorProvider = mediaBlockInjectorProvider;
  }

  @Override
  public MembersInjector get() {
    return provideSymphonySdkMediaBlock(module, mediaBlockInjectorProvider.get());
  }

  public static SymphonySdkMediaBlockFactory create(MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<MembersInjector<SymphonySdkMediaBlock>> mediaBlockInjectorProvider) {
    return new SymphonySdkMediaBlockFactory(module, mediaBlockInjectorProvider);
  }

  public static MembersInjector provideSymphonySdkMediaBlock(
      MinorDetailModule.MinorDetailBlockModule instance,
      MembersInjector<SymphonySdkMediaBlock> mediaBlockInjector) {
    // The typed injector is handed to the module unchanged; only a null result is checked, and it
    // throws with this message.
    return Preconditions.checkNotNull(instance.provideSymphonySdkMediaBlock(mediaBlockInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
