/*
 * Injects a DetailIntentFactory into HashTagMusicBlock's detailJumper field. injectMembers takes a
 * value from the provider on every call and assigns it through injectDetailActivityJumper, which
 * callers can also use alone.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HashTagMusicBlockInjector implements MembersInjector<HashTagMusicBlock> {
    /**
     * Despite its name, this provides the DetailIntentFactory that ends up in detailJumper.
     */
    private final Provider<DetailIntentFactory> detailActivityJumperProvider;

    public HashTagMusicBlockInjector(Provider<DetailIntentFactory> detailActivityJumperProvider) {
        this.detailActivityJumperProvider = detailActivityJumperProvider;
    }

    public static MembersInjector<HashTagMusicBlock> create(
            Provider<DetailIntentFactory> detailActivityJumperProvider) {
        return new HashTagMusicBlockInjector(detailActivityJumperProvider);
    }

    @Override
    public void injectMembers(HashTagMusicBlock instance) {
        injectDetailActivityJumper(instance, detailActivityJumperProvider.get());
    }

    public static void injectDetailActivityJumper(HashTagMusicBlock instance,
            DetailIntentFactory detailActivityJumper) {
        instance.detailJumper = detailActivityJumper;
    }
}
