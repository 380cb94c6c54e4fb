/*
 * Dagger module that gives each fragment scope a new FeedBackBinder as its FeedBackInhouseService.
 */
package com.ss.android.ugc.live.main.feedback;

import com.ss.android.ugc.core.di.scope.PerFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class FeedBackModule {
  @Provides
  @PerFragment
  public static FeedBackInhouseService provideFeedBackInHouse() {
    return new FeedBackBinder();
  }
}
