/*
 * Builds a ViewModel from a MusicRepository via MinorDetailBlockModule.provideMusicViewModel. On
 * each get() the repository provider is resolved and its value forwarded, with the held module, to
 * the static provide method. With MusicApiFactory and MusicApiRepositoryFactory, the types line up
 * from ServiceFactory to MusicApi to MusicRepository to ViewModel.
 */
package com.ss.android.ugc.live.minor.detail.injection;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.music.data.MusicRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MusicViewModelFactory2 implements Factory<ViewModel> {
  private final MinorDetailModule.MinorDetailBlockModule module;

  private final javax.inject.Provider<MusicRepository> musicRepositoryProvider;

  public MusicViewModelFactory2(MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<MusicRepository> musicRepositoryProvider) {
    this.module = module;
    this.musicRepositoryProvider = musicRepositoryProvider;
  }

  @Override
  public ViewModel get() {
    return provideMusicViewModel(module, musicRepositoryProvider.get());
  }

  public static MusicViewModelFactory2 create(MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<MusicRepository> musicRepositoryProvider) {
    return new MusicViewModelFactory2(module, musicRepositoryProvider);
  }

  public static ViewModel provideMusicViewModel(MinorDetailModule.MinorDetailBlockModule instance,
      MusicRepository musicRepository) {
    // A null ViewModel from the module is turned into NullPointerException here.
    return Preconditions.checkNotNull(instance.provideMusicViewModel(musicRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
