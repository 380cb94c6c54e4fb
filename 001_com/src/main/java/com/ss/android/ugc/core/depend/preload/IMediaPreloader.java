package com.ss.android.ugc.core.depend.preload;

import com.ss.android.ugc.core.model.media.Media;

/**
 * Media fetched ahead of opening its detail page, e.g. from a push.
 */
public interface IMediaPreloader {
    Media getPreloadMedia(long mediaId);
}
