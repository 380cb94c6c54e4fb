/*
 * Contract for playable content: id, mix id, VideoModel, play key, bit-rate flag, author and cover
 * images, and a deleted flag.
 */
package com.ss.android.ugc.core.model.feed;

import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.media.VideoModel;

public interface IPlayable {
    long getId();

    String getMixId();

    VideoModel getVideoModel();

    String getPlayKey();

    boolean isBitRate();

    ImageModel getAuthorImage();

    ImageModel get360PCoverImage();

    ImageModel getVideoCoverImage();

    boolean isDeleted();
}
