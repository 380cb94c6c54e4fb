/*
 * Fills HashTagLaunchBlock's two repository fields from providers. create wraps the providers in
 * an injector. injectMembers asks each provider for a value on every call and assigns it through
 * the static setters, the music repository first and then the hashtag repository. Those setters
 * can also be called alone to set a single field.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import com.ss.android.ugc.live.hashtag.repository.HashTagRepository;
import com.ss.android.ugc.live.music.data.MusicRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HashTagLaunchBlockInjector implements MembersInjector<HashTagLaunchBlock> {
  /**
   * get() on this provider is called once per injectMembers call.
   */
  private final Provider<MusicRepository> musicRepositoryProvider;

  private final Provider<HashTagRepository> hashTagRepositoryProvider;

  public HashTagLaunchBlockInjector(Provider<MusicRepository> musicRepositoryProvider,
      Provider<HashTagRepository> hashTagRepositoryProvider) {
    this.musicRepositoryProvider = musicRepositoryProvider;
    this.hashTagRepositoryProvider = hashTagRepositoryProvider;
  }

  public static MembersInjector<HashTagLaunchBlock> create(
      Provider<MusicRepository> musicRepositoryProvider,
      Provider<HashTagRepository> hashTagRepositoryProvider) {
    return new HashTagLaunchBlockInjector(musicRepositoryProvider, hashTagRepositoryProvider);
  }

  @Override
  public void injectMembers(HashTagLaunchBlock instance) {
    injectMusicRepository(instance, musicRepositoryProvider.get());
    injectHashTagRepository(instance, hashTagRepositoryProvider.get());
  }

  public static void injectMusicRepository(HashTagLaunchBlock instance, MusicRepository musicRepository) {
    instance.musicRepository = musicRepository;
  }

  public static void injectHashTagRepository(HashTagLaunchBlock instance,
      HashTagRepository hashTagRepository) {
    instance.hashTagRepository = hashTagRepository;
  }
}
