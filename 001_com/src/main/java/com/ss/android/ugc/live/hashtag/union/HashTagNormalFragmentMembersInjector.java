/*
 * Fills a HashTagNormalFragment's injected members from four Dagger providers. injectMembers first
 * sets the view model factory and the block injector map through
 * InjectableFragmentMembersInjector, then writes the MusicUnionAdapter and FeedViewModelFactory
 * straight onto the fragment's package-visible fields through the static helpers. Each
 * injectMembers call asks every provider for a value afresh, so whether the fragment gets a shared
 * or a new instance depends on how each provider is bound.
 */
package com.ss.android.ugc.live.hashtag.union;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory;
import com.ss.android.ugc.live.hashtag.union.adapter.MusicUnionAdapter;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class HashTagNormalFragmentMembersInjector implements MembersInjector<HashTagNormalFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;
    private final Provider<MusicUnionAdapter> musicVideoAdapter;
    private final Provider<FeedViewModelFactory> feedDataFactory;

    /**
     * setupFeed dereferences feedDataFactory, so this must run before the fragment's view is
     * created.
     */
    @Override
    public void injectMembers(HashTagNormalFragment instance) {
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectors.get());
        injectMusicVideoAdapter(instance, musicVideoAdapter.get());
        injectFactory(instance, feedDataFactory.get());
    }

    /**
     * Plain field writes, which compile only because the fragment's fields are not private and
     * both classes share a package.
     */
    public static void injectFactory(HashTagNormalFragment instance, FeedViewModelFactory factory) {
        instance.feedDataFactory = factory;
    }

    public static void injectMusicVideoAdapter(HashTagNormalFragment instance, MusicUnionAdapter adapter) {
        instance.musicVideoAdapter = adapter;
    }

    /**
     * Returns an injector that holds the providers themselves, not their values, until
     * injectMembers runs.
     */
    public static MembersInjector<HashTagNormalFragment> create(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<MusicUnionAdapter> musicVideoAdapter, Provider<FeedViewModelFactory> feedDataFactory) {
        return new HashTagNormalFragmentMembersInjector(viewModelFactory, blockInjectors, musicVideoAdapter, feedDataFactory);
    }

    public HashTagNormalFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<MusicUnionAdapter> musicVideoAdapter, Provider<FeedViewModelFactory> feedDataFactory) {
        this.viewModelFactory = viewModelFactory;
        this.blockInjectors = blockInjectors;
        this.musicVideoAdapter = musicVideoAdapter;
        this.feedDataFactory = feedDataFactory;
    }
}
