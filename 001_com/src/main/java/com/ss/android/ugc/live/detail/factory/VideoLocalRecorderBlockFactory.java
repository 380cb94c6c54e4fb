/*
 * Wraps DetailBlockModule.provideVideoLocalRecorderBlock. get() reads the injector for
 * VideoGrandBlock from its provider, passes it to the module and returns the null-checked result
 * as a raw MembersInjector. Nothing is cached, so every get() repeats both steps, while create and
 * the constructor just hold the references.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.ad.detail.ui.block.VideoGrandBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoLocalRecorderBlockFactory implements Factory<MembersInjector> {
  private final DetailFragmentModule3.DetailBlockModule module;

  /**
   * The injected type is VideoGrandBlock, which the factory name does not reflect.
   */
  private final Provider<MembersInjector<VideoGrandBlock>> injectorProvider;

  @Override
  public MembersInjector get() {
    return provideVideoLocalRecorderBlock(module, injectorProvider.get());
  }

  public VideoLocalRecorderBlockFactory(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<VideoGrandBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  public static VideoLocalRecorderBlockFactory create(
      DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<VideoGrandBlock>> injectorProvider) {
    return new VideoLocalRecorderBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideVideoLocalRecorderBlock(
      DetailFragmentModule3.DetailBlockModule module, MembersInjector<VideoGrandBlock> injector) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(module.provideVideoLocalRecorderBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
