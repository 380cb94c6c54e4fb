/*
 * Wraps one URL as a playable item, built only through the static get factory. The private
 * constructor makes a VideoModel whose uri is the URL and whose url list holds just that URL. The
 * URL also serves as mix id and play key. Covers and author image are null, and the bitrate and
 * deleted flags are always false.
 */
package com.ss.android.ugc.core.model.media;

import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.IPlayable;

import java.util.Collections;

public class SinglePathPlayable implements IPlayable {
    private final String url;
    private final VideoModel videoModel;

    private SinglePathPlayable(String url) {
        this.url = url;
        this.videoModel = new VideoModel();
        this.videoModel.setUri(url);
        this.videoModel.setUrlList(Collections.singletonList(url));
    }

    public static SinglePathPlayable get(String url) {
        return new SinglePathPlayable(url);
    }

    @Override
    public long getId() {
        // The id is the String hashCode widened to long, so ids stay within int range, and a null
        // URL gives 0.
        return url != null ? url.hashCode() : 0;
    }

    @Override
    public String getMixId() {
        return url;
    }

    @Override
    public VideoModel getVideoModel() {
        return videoModel;
    }

    @Override
    public String getPlayKey() {
        return url;
    }

    @Override
    public boolean isBitRate() {
        return false;
    }

    @Override
    public ImageModel getAuthorImage() {
        return null;
    }

    @Override
    public ImageModel get360PCoverImage() {
        return null;
    }

    @Override
    public ImageModel getVideoCoverImage() {
        return null;
    }

    @Override
    public boolean isDeleted() {
        return false;
    }
}
