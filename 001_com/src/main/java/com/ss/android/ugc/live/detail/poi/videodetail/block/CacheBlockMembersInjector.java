/*
 * Sets the comment block's cacheData field from a provider of the shared POI detail data center.
 * injectMembers pulls one value per call and hands it to the static setter, which callers already
 * holding a data center can use directly.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.block;

import com.ss.android.ugc.live.detail.poi.videomodel.PoiDetailDataCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CacheBlockMembersInjector implements MembersInjector<VideoDetailCommentBlock> {
    private final Provider<PoiDetailDataCenter> cacheDataProvider;

    public CacheBlockMembersInjector(Provider<PoiDetailDataCenter> cacheDataProvider) {
        this.cacheDataProvider = cacheDataProvider;
    }

    public static MembersInjector<VideoDetailCommentBlock> create(Provider<PoiDetailDataCenter> cacheDataProvider) {
        return new CacheBlockMembersInjector(cacheDataProvider);
    }

    @Override
    public void injectMembers(VideoDetailCommentBlock instance) {
        // Provider.get() runs on every injection, so each block receives whatever the provider
        // returns at that moment.
        injectCacheData(instance, this.cacheDataProvider.get());
    }

    public static void injectCacheData(VideoDetailCommentBlock instance, PoiDetailDataCenter cacheData) {
        instance.cacheData = cacheData;
    }
}
