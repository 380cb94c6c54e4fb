/*
 * A Dagger Factory that builds a MusicViewModel for the ViewModel map. Each get obtains a
 * MusicRepository from its provider and passes it to provideMusicViewModel on the stored module.
 * The result is typed as plain ViewModel so it fits the multibound map, and any reuse across calls
 * depends on scoping applied outside this class.
 */
package com.ss.android.ugc.live.music.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.music.data.MusicRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MusicModule_ProvideMusicViewModelFactory implements Factory<ViewModel> {
  private final MusicModule module;

  private final Provider<MusicRepository> repositoryProvider;

  public MusicModule_ProvideMusicViewModelFactory(MusicModule module,
      Provider<MusicRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel get() {
    return provideMusicViewModel(module, repositoryProvider.get());
  }

  public static MusicModule_ProvideMusicViewModelFactory create(MusicModule module,
      Provider<MusicRepository> repositoryProvider) {
    return new MusicModule_ProvideMusicViewModelFactory(module, repositoryProvider);
  }

  /**
   * Static form of the module call, usable without a factory instance.
   */
  public static ViewModel provideMusicViewModel(MusicModule instance,
      MusicRepository musicRepository) {
    // checkNotNull turns a null from the module into an immediate NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideMusicViewModel(musicRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
