/*
 * Receives a media so the host can record a hashtag's first media.
 */
package com.ss.android.ugc.live.hashtag.union;

import com.ss.android.ugc.core.model.media.Media;

public interface HashTagFirstMediaSink {
    void setHashtagFirstMedia(Media media);
}
