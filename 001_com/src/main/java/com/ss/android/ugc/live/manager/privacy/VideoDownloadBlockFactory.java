/*
 * Dagger factory that yields a raw MembersInjector for VideoDownloadBlock by passing the typed
 * block injector, fetched from its provider on each get(), to
 * PrivacyModule2.provideVideoDownloadBlock. A null result from the module becomes a
 * NullPointerException with the non-@Nullable message.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.live.manager.privacy.block.VideoDownloadBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoDownloadBlockFactory implements Factory<MembersInjector> {
  /**
   * Fixed at construction and used by every get() call.
   */
  private final PrivacyModule2 module;

  private final Provider<MembersInjector<VideoDownloadBlock>> blockInjectorProvider;

  public VideoDownloadBlockFactory(PrivacyModule2 module,
      Provider<MembersInjector<VideoDownloadBlock>> blockInjectorProvider) {
    this.module = module;
    this.blockInjectorProvider = blockInjectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The provider is asked again on each call; nothing is cached in this factory.
    return provideVideoDownloadBlock(module, blockInjectorProvider.get());
  }

  public static VideoDownloadBlockFactory create(PrivacyModule2 module,
      Provider<MembersInjector<VideoDownloadBlock>> blockInjectorProvider) {
    return new VideoDownloadBlockFactory(module, blockInjectorProvider);
  }

  public static MembersInjector provideVideoDownloadBlock(PrivacyModule2 instance,
      MembersInjector<VideoDownloadBlock> blockInjector) {
    return Preconditions.checkNotNull(instance.provideVideoDownloadBlock(blockInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
