/*
 * Dagger members injector for HashTagFeedBlock: injectMembers pulls a MusicUnionAdapter and a
 * FeedViewModelFactory from their providers and writes them into the block's @Inject fields, and
 * create() builds the injector from the two providers.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory;
import com.ss.android.ugc.live.hashtag.union.adapter.MusicUnionAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HashTagFeedBlockMembersInjector implements MembersInjector<HashTagFeedBlock> {
    @Override
    public void injectMembers(HashTagFeedBlock instance) {
        // Each call asks the providers again, so the scope of the bindings decides whether
        // different blocks share instances.
        injectMusicVideoAdapter(instance, musicVideoAdapterProvider.get());
        injectFactory(instance, factoryProvider.get());
    }

    public static void injectMusicVideoAdapter(
            HashTagFeedBlock instance, MusicUnionAdapter musicVideoAdapter) {
        // Writes the field directly, which is why the block's @Inject fields are not private.
        instance.musicVideoAdapter = musicVideoAdapter;
    }

    public static void injectFactory(
            HashTagFeedBlock instance, FeedViewModelFactory feedDataViewModelFactory) {
        instance.feedDataViewModelFactory = feedDataViewModelFactory;
    }

    private final Provider<MusicUnionAdapter> musicVideoAdapterProvider;

    private final Provider<FeedViewModelFactory> factoryProvider;

    public HashTagFeedBlockMembersInjector(
            Provider<MusicUnionAdapter> musicVideoAdapterProvider,
            Provider<FeedViewModelFactory> factoryProvider) {
        this.musicVideoAdapterProvider = musicVideoAdapterProvider;
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<HashTagFeedBlock> create(
            Provider<MusicUnionAdapter> musicVideoAdapterProvider,
            Provider<FeedViewModelFactory> factoryProvider) {
        return new HashTagFeedBlockMembersInjector(musicVideoAdapterProvider, factoryProvider);
    }
}
