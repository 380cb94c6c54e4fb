/*
 * Fills the injectable fields of a KaraokeWholePlayActivity from five Dagger providers.
 * injectMembers first sets the three fields handled by ActivityMembersInjector, then the
 * activity's own feedRepository and player fields through the two static methods at the end.
 */
package com.ss.android.ugc.live.detail;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class KaraokeWholePlayActivityMembersInjector implements
    MembersInjector<KaraokeWholePlayActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Supplies the map from LightBlock subclasses to their member-injector providers; the activity
   * receives it only as a lazy wrapper.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<FeedDataManager> feedDataManagerProvider;

  private final Provider<ListenableMediaPlayer> playerManagerProvider;

  /**
   * Keeps the providers without querying them; each injectMembers call queries them again.
   */
  public KaraokeWholePlayActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<FeedDataManager> feedDataManagerProvider,
      Provider<ListenableMediaPlayer> playerManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.feedDataManagerProvider = feedDataManagerProvider;
    this.playerManagerProvider = playerManagerProvider;
  }

  public static MembersInjector<KaraokeWholePlayActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<FeedDataManager> feedDataManagerProvider,
      Provider<ListenableMediaPlayer> playerManagerProvider) {
    return new KaraokeWholePlayActivityMembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, feedDataManagerProvider, playerManagerProvider);
  }

  /**
   * The Android injector, FeedDataManager and player are fetched immediately, while the view model
   * factory and block injector map are wrapped in DoubleCheck.lazy, so each is fetched on its
   * first get() and then reused.
   */
  @Override
  public void injectMembers(KaraokeWholePlayActivity instance) {
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
    injectFeedDataManager(instance, feedDataManagerProvider.get());
    injectPlayerManager(instance, playerManagerProvider.get());
  }

  /**
   * Stores the FeedDataManager in the activity field feedRepository, without any check.
   */
  public static void injectFeedDataManager(KaraokeWholePlayActivity instance,
      FeedDataManager feedRepository) {
    instance.feedRepository = feedRepository;
  }

  /**
   * Stores the ListenableMediaPlayer in the field named player; a null argument is stored as is.
   */
  public static void injectPlayerManager(KaraokeWholePlayActivity instance,
      ListenableMediaPlayer player) {
    instance.player = player;
  }
}
