/*
 * Dagger factory that yields a raw MembersInjector for VideoDownloadShareBlock by passing the
 * typed block injector, fetched from its provider on each get(), to
 * PrivacyModule2.provideVideoDownloadShareBlock. A null result from the module becomes a
 * NullPointerException with the non-@Nullable message.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.live.manager.privacy.block.VideoDownloadShareBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoDownloadShareBlockFactory implements Factory<MembersInjector> {
  /**
   * Fixed at construction and used by every get() call.
   */
  private final PrivacyModule2 module;

  private final Provider<MembersInjector<VideoDownloadShareBlock>> blockInjectorProvider;

  public VideoDownloadShareBlockFactory(PrivacyModule2 module,
      Provider<MembersInjector<VideoDownloadShareBlock>> blockInjectorProvider) {
    this.module = module;
    this.blockInjectorProvider = blockInjectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The provider is asked again on each call; nothing is cached in this factory.
    return provideVideoDownloadShareBlock(module, blockInjectorProvider.get());
  }

  public static VideoDownloadShareBlockFactory create(PrivacyModule2 module,
      Provider<MembersInjector<VideoDownloadShareBlock>> blockInjectorProvider) {
    return new VideoDownloadShareBlockFactory(module, blockInjectorProvider);
  }

  /**
   * Static so that generated code can call the module directly without building a factory
   * instance.
   */
  public static MembersInjector provideVideoDownloadShareBlock(PrivacyModule2 instance,
      MembersInjector<VideoDownloadShareBlock> blockInjector) {
    return Preconditions.checkNotNull(instance.provideVideoDownloadShareBlock(blockInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
