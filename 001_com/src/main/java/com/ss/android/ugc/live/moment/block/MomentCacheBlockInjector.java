/*
 * Dagger members injector that sets the cacheData field of a MomentCommentBlock, taking a
 * CommunityMediaRepository from its single provider on each injectMembers call.
 */
package com.ss.android.ugc.live.moment.block;

import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MomentCacheBlockInjector implements MembersInjector<MomentCommentBlock> {
    private final Provider<CommunityMediaRepository> cacheDataProvider;

    public MomentCacheBlockInjector(Provider<CommunityMediaRepository> cacheDataProvider) {
        this.cacheDataProvider = cacheDataProvider;
    }

    public static MembersInjector<MomentCommentBlock> create(
            Provider<CommunityMediaRepository> cacheDataProvider) {
        return new MomentCacheBlockInjector(cacheDataProvider);
    }

    /**
     * One provider lookup per call, so injecting the same block twice overwrites cacheData with
     * whatever the provider returns the second time.
     */
    @Override
    public void injectMembers(MomentCommentBlock instance) {
        injectCacheData(instance, cacheDataProvider.get());
    }

    public static void injectCacheData(MomentCommentBlock instance,
            CommunityMediaRepository cacheData) {
        instance.cacheData = cacheData;
    }
}
