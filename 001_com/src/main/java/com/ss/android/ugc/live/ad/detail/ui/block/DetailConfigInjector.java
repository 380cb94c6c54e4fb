/*
 * Dagger members injector for SymphonyDescBlock with a single provider: injectMembers resolves a
 * FeedDetailConfig and passes it to the static setter of AdBottomVideoDescBlock_MembersInjector,
 * the injector of its parent block.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import com.ss.android.ugc.live.feed.FeedDetailConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailConfigInjector implements MembersInjector<SymphonyDescBlock> {
    private final Provider<FeedDetailConfig> detailConfig;

    public DetailConfigInjector(Provider<FeedDetailConfig> detailConfig) {
        this.detailConfig = detailConfig;
    }

    public static MembersInjector<SymphonyDescBlock> create(Provider<FeedDetailConfig> detailConfig) {
        return new DetailConfigInjector(detailConfig);
    }

    @Override
    public void injectMembers(SymphonyDescBlock instance) {
        AdBottomVideoDescBlock_MembersInjector.injectDetailConfig(instance, this.detailConfig.get());
    }
}
