/*
 * Dagger module that puts FeedRelateSearchViewModel into the ViewModel multibinding map under its
 * class key, scoped per activity and built from the injected FeedSearchRefresh.
 */
package com.ss.android.ugc.live.feed.relatesearch;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.feed.repository.FeedSearchRefresh;
import com.ss.android.ugc.live.feed.viewmodel.FeedRelateSearchViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class FeedRelateSearchModule {

    @Provides
    @PerActivity
    @ViewModelKey(FeedRelateSearchViewModel.class)
    @IntoMap
    public static ViewModel provideFeedRelateSearchViewModel(FeedSearchRefresh feedSearchRefresh) {
        return new FeedRelateSearchViewModel(feedSearchRefresh);
    }
}
