/*
 * Listens to the preload service for video cache hits and keeps one reused VideoCacheHit record in
 * the block's shared data. When the view is created the listener is added and the still-empty
 * record is published, so readers find it before any hit arrives. The listener is removed when the
 * view is destroyed. A hit is stored only while the visible-hint flag is true, a playable with a
 * video model is present, and the hit key is non-empty.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.text.TextUtils;

import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.live.detail.guide.VideoCacheHit;

import javax.inject.Inject;

public class DetailPlayerCacheBlock extends NoLayoutBlock implements IPreloadService.CacheHitListener {
    @Inject
    IPreloadService preloadService;

    private final VideoCacheHit cacheInfo = new VideoCacheHit();

    @Override
    protected BlockType getBlockType() {
        return BlockType.DefaultBlockType2.INSTANCE;
    }

    @Override
    protected boolean isRetainedOnDetach() {
        return false;
    }

    @Override
    protected String getBlockTag() {
        return "DetailPlayerCacheBlock";
    }

    @Override
    protected void doOnViewCreated() {
        preloadService.addOnVideoCacheHitListener(this);
        putData(cacheInfo);
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        preloadService.removeOnVideoCacheHitListener(this);
    }

    @Override
    public void onCacheHit(String hitKey, boolean fullCacheHit, long cacheSize, long reqSize) {
        if (!getBoolean("FRAGMENT_USE_VISIBLE_HINT")) return;
        IPlayable playable = getData(IPlayable.class);
        if (playable == null || playable.getVideoModel() == null || TextUtils.isEmpty(hitKey)) {
            return;
        }
        // A hit is taken only if its key differs from the stored one and contains the video
        // model's URI, so repeated callbacks for the same key cause no new update.
        if (!TextUtils.equals(hitKey, cacheInfo.getHitKey()) && hitKey.contains(playable.getVideoModel().getUri())) {
            cacheInfo.setCacheHit(fullCacheHit);
            cacheInfo.setCacheSize(cacheSize);
            cacheInfo.setTotalSize(reqSize);
            cacheInfo.setHitKey(hitKey);
            putData(cacheInfo);
        }
    }
}
