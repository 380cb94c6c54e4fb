/*
 * Dagger module that supplies the fake-feed strategy and a layered FeedApi, both once per fragment
 * scope, from Retrofit, the prefeed repository and the activity monitor.
 */
package com.ss.android.ugc.live.feed.api;

import com.google.gson.Gson;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.feed.fake.FakeFeedApi;
import com.ss.android.ugc.live.feed.fake.FakeStrategy;
import com.ss.android.ugc.live.feed.fake.FeedFakeStrategy;
import com.ss.android.ugc.live.feed.prefeed.PreFeedRepository;
import com.ss.android.ugc.live.feed.prefeed.PrefeedFeedApi;

import dagger.Module;
import dagger.Provides;

@Module
public class FeedApiModule {
    /**
     * Builds a FeedFakeStrategy from the app version provider and Gson; provideFeedApi receives it
     * through its FakeStrategy parameter.
     */
    @Provides
    @PerFragment
    public static FakeStrategy provideFeedFakeStrategy(AppVersionProvider data, Gson gson){
        return new FeedFakeStrategy(data,gson);
    }

    @Provides
    @PerFragment
    public static FeedApi provideFeedApi(ServiceFactory retrofit,
                                         FakeStrategy feedStrategy,
                                         PreFeedRepository prefeed,
                                         ActivityMonitor monitor){
        // Callers receive the outer FakeFeedApi, which is built around a PrefeedFeedApi, which in
        // turn wraps the FeedApi service created by ServiceFactory.
        return new FakeFeedApi(
                new PrefeedFeedApi(retrofit.create(FeedApi.class), prefeed, monitor),
                feedStrategy);
    }
}
