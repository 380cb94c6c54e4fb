package com.ss.android.ugc.live.preload;

import android.content.Context;

import com.ss.android.ugc.core.depend.preload.IMediaPreloader;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

/**
 * Answers for media fetched ahead of opening their detail page. Nothing in this app starts such a
 * fetch, so no media is ever held and callers take their normal path.
 */
public class MediaPreloader implements IMediaPreloader {
    private final Context context;
    private final MediaDetailActionModel actionModel;
    private final IPreloadService preloadService;

    public MediaPreloader(Context context, MediaDetailActionModel actionModel, IPreloadService preloadService) {
        this.context = context;
        this.actionModel = actionModel;
        this.preloadService = preloadService;
    }

    @Override
    public Media getPreloadMedia(long mediaId) {
        return null;
    }
}
