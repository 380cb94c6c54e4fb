/*
 * Routes the typed injector for VideoAdDynamicColorActionBlock through
 * DetailBlockModule.provideVideoAdDynamicColorActionBlock and returns the module's non-null result
 * as a raw MembersInjector. Construction only stores the module and the provider, and each get()
 * reads the provider and calls the module again. The static method offers the same call for code
 * that already holds an injector.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.ad.detail.ui.block.VideoAdDynamicColorActionBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoAdDynamicColorActionBlockFactory implements Factory<MembersInjector> {
  private final DetailFragmentModule3.DetailBlockModule module;

  private final Provider<MembersInjector<VideoAdDynamicColorActionBlock>> injectorProvider;

  @Override
  public MembersInjector get() {
    // No result is cached between calls.
    return provideVideoAdDynamicColorActionBlock(module, injectorProvider.get());
  }

  public VideoAdDynamicColorActionBlockFactory(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<VideoAdDynamicColorActionBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  public static VideoAdDynamicColorActionBlockFactory create(
      DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<VideoAdDynamicColorActionBlock>> injectorProvider) {
    return new VideoAdDynamicColorActionBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideVideoAdDynamicColorActionBlock(
      DetailFragmentModule3.DetailBlockModule module,
      MembersInjector<VideoAdDynamicColorActionBlock> injector) {
    // A null result from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideVideoAdDynamicColorActionBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
