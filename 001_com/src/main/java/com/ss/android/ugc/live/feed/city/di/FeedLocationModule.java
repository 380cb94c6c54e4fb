/*
 * Registers a fragment-scoped Dagger subcomponent that injects FeedLocationFragment. It combines
 * the location feed, feed item, feed API and tab-time modules.
 */
package com.ss.android.ugc.live.feed.city.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.feed.di.FeedApiModule;
import com.ss.android.ugc.live.feed.di.FeedItemModule;
import com.ss.android.ugc.live.feed.di.LocationFeedModule;
import com.ss.android.ugc.live.feed.moc.TabTimeMocModule;
import com.ss.android.ugc.live.feed.ui.FeedLocationFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FeedLocationModule.FeedLocationSubcomponent.class)
public abstract class FeedLocationModule {

  @PerFragment
  @Subcomponent(modules = {LocationFeedModule.class, FeedItemModule.class, FeedApiModule.class, TabTimeMocModule.class})
  public interface FeedLocationSubcomponent extends AndroidInjector<FeedLocationFragment> {
    // This factory is how dagger.android builds a new subcomponent, and so a new injector, for
    // each FeedLocationFragment instance.
    @Subcomponent.Factory
    interface CityDataSource extends AndroidInjector.Factory<FeedLocationFragment> {}
  }
}
