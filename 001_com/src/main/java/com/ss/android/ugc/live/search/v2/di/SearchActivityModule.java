/*
 * Builds the search activity's object graph. It creates one Retrofit-backed SearchApi per activity
 * and feeds that same API into the tag cache, the history repository and the result repository,
 * which in turn back the view models. Including EasterEggBindingModule brings in the easter-egg
 * bindings that the result repository's parameters ask for. Two view models are added to a map
 * multibinding keyed by class, so a view-model factory can look them up.
 */
package com.ss.android.ugc.live.search.v2.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.contacts.ContactsUploadManager;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.profile.invite.FriendRedPointViewModel;
import com.ss.android.ugc.live.profile.invite.InviteRedPointRepository;
import com.ss.android.ugc.live.search.api.SearchApi;
import com.ss.android.ugc.live.search.easteregg.EasterEggCache;
import com.ss.android.ugc.live.search.easteregg.api.EasterEggApi;
import com.ss.android.ugc.live.search.easteregg.di.EasterEggBindingModule;
import com.ss.android.ugc.live.search.v2.repository.SearchHistoryRepository;
import com.ss.android.ugc.live.search.v2.repository.SearchResultRepository;
import com.ss.android.ugc.live.search.v2.repository.SearchTagCache;
import com.ss.android.ugc.live.search.v2.repository.SearchTagCacheImpl;
import com.ss.android.ugc.live.search.v2.viewmodel.SearchTipViewModel;
import com.ss.android.ugc.live.search.v2.viewmodel.SearchViewModelV2;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module(includes = {EasterEggBindingModule.class})
public class SearchActivityModule {

    @PerActivity
    @Provides
    SearchApi provideSearchApi(ServiceFactory retrofit) {
        // ServiceFactory creates the Retrofit implementation of the SearchApi interface. Because
        // the binding is PerActivity, every consumer within one activity component shares that
        // instance.
        return retrofit.create(SearchApi.class);
    }

    @PerActivity
    @Provides
    SearchTagCache provideSearchRepository(SearchApi api) {
        return new SearchTagCacheImpl(api);
    }

    @PerActivity
    @Provides
    SearchHistoryRepository provideSearchSuggestRepo(SearchApi api) {
        return new SearchHistoryRepository(api);
    }

    @PerActivity
    @Provides
    SearchTipViewModel provideSearchTipViewModel(SearchHistoryRepository suggestRepo){
        return new SearchTipViewModel(suggestRepo);
    }

    // IntoMap with ViewModelKey puts this object under SearchViewModelV2.class. Together with
    // PerActivity, that key yields the same view model object throughout one activity component.
    @PerActivity
    @Provides
    @IntoMap
    @ViewModelKey(SearchViewModelV2.class)
    public ViewModel provideSearchViewModel(SearchTagCache repository) {
        return new SearchViewModelV2(repository);
    }

    @PerActivity
    @Provides
    @IntoMap
    @ViewModelKey(FriendRedPointViewModel.class)
    public ViewModel provideFriendRedPointViewModel(ContactsUploadManager contactsUploadManager,
            InviteRedPointRepository inviteRedPointRepository) {
        return new FriendRedPointViewModel(contactsUploadManager, inviteRedPointRepository);
    }

    // This binding has no scope annotation, so each injection builds a new SearchResultRepository,
    // while its SearchApi argument is still the activity-wide instance.
    @Provides
    SearchResultRepository provideSearchResultRepository(SearchApi api, FeedDataManager feedRepository, FeedVideoMonitor feedMonitor, FeedItemCache<FeedDataKey, FeedItem> feedCache, ExtraCache<FeedDataKey, Extra> feedExtraCache, EasterEggCache easterEggCache, EasterEggApi easterEggApi) {
        return new SearchResultRepository(api, feedRepository, feedMonitor, feedCache, feedExtraCache, easterEggCache, easterEggApi);
    }
}
