/*
 * Dagger factory producing the DiffStreamStrategySelector from three unread callbacks for city,
 * video and recommend feeds, resolved from their providers on each get and handed to
 * DetailStreamModule.provideDetailMarkUnreadFactory.
 */
package com.ss.android.ugc.live.feed.diffstream.factory;

import com.ss.android.ugc.live.feed.diffstream.DiffStreamStrategySelector;
import com.ss.android.ugc.live.feed.diffstream.model.unread.UnreadCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailMarkUnreadFactory implements Factory<DiffStreamStrategySelector> {
  /**
   * The three providers share one type, so only their position tells them apart; the module
   * method's qualifiers decide which binding feeds each.
   */
  private final Provider<UnreadCallback> cityMarkUnReadProvider;

  private final Provider<UnreadCallback> videoMarkUnReadProvider;

  private final Provider<UnreadCallback> recommendMarkUnReadProvider;

  public DetailMarkUnreadFactory(Provider<UnreadCallback> cityMarkUnReadProvider,
      Provider<UnreadCallback> videoMarkUnReadProvider,
      Provider<UnreadCallback> recommendMarkUnReadProvider) {
    this.cityMarkUnReadProvider = cityMarkUnReadProvider;
    this.videoMarkUnReadProvider = videoMarkUnReadProvider;
    this.recommendMarkUnReadProvider = recommendMarkUnReadProvider;
  }

  @Override
  public DiffStreamStrategySelector get() {
    // Order must stay city, video, recommend to match the module method's parameters; swapping two
    // would pass a callback into another feed's slot with no type error.
    return provideDetailMarkUnreadFactory(cityMarkUnReadProvider.get(), videoMarkUnReadProvider.get(), recommendMarkUnReadProvider.get());
  }

  public static DetailMarkUnreadFactory create(Provider<UnreadCallback> cityMarkUnReadProvider,
      Provider<UnreadCallback> videoMarkUnReadProvider,
      Provider<UnreadCallback> recommendMarkUnReadProvider) {
    return new DetailMarkUnreadFactory(cityMarkUnReadProvider, videoMarkUnReadProvider, recommendMarkUnReadProvider);
  }

  public static DiffStreamStrategySelector provideDetailMarkUnreadFactory(
      UnreadCallback cityMarkUnRead, UnreadCallback videoMarkUnRead,
      UnreadCallback recommendMarkUnRead) {
    // checkNotNull turns a null selector into a NullPointerException.
    return Preconditions.checkNotNull(DetailStreamModule.provideDetailMarkUnreadFactory(cityMarkUnRead, videoMarkUnRead, recommendMarkUnRead), "Cannot return null from a non-@Nullable @Provides method");
  }
}
