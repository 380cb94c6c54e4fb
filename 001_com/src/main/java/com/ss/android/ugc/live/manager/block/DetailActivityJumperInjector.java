/*
 * Dagger members injector that fills ClipboardItemBlock's detailActivityJumper field with a
 * DetailIntentFactory taken from a provider.
 */
package com.ss.android.ugc.live.manager.block;

import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailActivityJumperInjector
        implements MembersInjector<ClipboardItemBlock> {
    private final Provider<DetailIntentFactory> detailActivityJumperProvider;

    public DetailActivityJumperInjector(Provider<DetailIntentFactory> detailActivityJumperProvider) {
        this.detailActivityJumperProvider = detailActivityJumperProvider;
    }

    public static MembersInjector<ClipboardItemBlock> create(
            Provider<DetailIntentFactory> detailActivityJumperProvider) {
        return new DetailActivityJumperInjector(detailActivityJumperProvider);
    }

    @Override
    public void injectMembers(ClipboardItemBlock instance) {
        // A value is fetched from the provider on each injectMembers call; whether the same
        // instance comes back depends on the provider's binding.
        injectDetailActivityJumper(instance, detailActivityJumperProvider.get());
    }

    /**
     * Static, so the field can be set without an injector instance; it writes whatever is passed,
     * null included.
     */
    public static void injectDetailActivityJumper(
            ClipboardItemBlock instance, DetailIntentFactory detailActivityJumper) {
        instance.detailActivityJumper = detailActivityJumper;
    }
}
