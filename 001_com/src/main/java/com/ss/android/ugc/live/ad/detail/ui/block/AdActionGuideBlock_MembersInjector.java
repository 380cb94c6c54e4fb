/*
 * Dagger members injector that fills one dependency of an AdActionGuideBlock; injectMembers asks
 * the provider for a value on each call and hands it to the static setter, which can also be
 * called directly.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import com.ss.android.ugc.live.feed.PrimaryFeedFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdActionGuideBlock_MembersInjector implements MembersInjector<AdActionGuideBlock> {
    private final Provider<PrimaryFeedFragment> detailConfigProvider;

    public AdActionGuideBlock_MembersInjector(Provider<PrimaryFeedFragment> detailConfigProvider) {
        this.detailConfigProvider = detailConfigProvider;
    }

    public static MembersInjector<AdActionGuideBlock> create(Provider<PrimaryFeedFragment> detailConfigProvider) {
        return new AdActionGuideBlock_MembersInjector(detailConfigProvider);
    }

    @Override
    public void injectMembers(AdActionGuideBlock instance) {
        injectDetailConfig(instance, this.detailConfigProvider.get());
    }

    public static void injectDetailConfig(AdActionGuideBlock instance, PrimaryFeedFragment detailConfig) {
        // The value obtained through detailConfigProvider is stored in the block's feedConfig
        // field, so this mapping must stay in step with the block's field name.
        instance.feedConfig = detailConfig;
    }
}
