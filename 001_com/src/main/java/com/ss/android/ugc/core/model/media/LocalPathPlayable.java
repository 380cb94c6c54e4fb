/*
 * Presents a local file path as an IPlayable by wrapping it in a VideoModel whose uri, url list
 * and local path all hold that path. The path also serves as the mix id and the play key, and its
 * String hash becomes the id. Author and cover images are null, and the bitrate and deleted flags
 * are false.
 */
package com.ss.android.ugc.core.model.media;

import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.IPlayable;

import java.util.Collections;

public class LocalPathPlayable implements IPlayable {
    private final String path;
    private final VideoModel videoModel;
    private boolean mute;

    /**
     * The url list comes from Collections.singletonList, which cannot be resized; a null path
     * gives a list whose only element is null.
     */
    public LocalPathPlayable(String path) {
        this.path = path;
        this.videoModel = new VideoModel();
        this.videoModel.setUri(path);
        this.videoModel.setUrlList(Collections.singletonList(path));
        this.videoModel.setVideoLocalPath(path);
    }

    public String getPath() {
        return path;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    @Override
    public long getId() {
        // String.hashCode widened to long, so the id can be negative and two paths with equal
        // hashes share an id; a null path gives 0.
        return path != null ? path.hashCode() : 0;
    }

    @Override
    public String getMixId() {
        return path;
    }

    @Override
    public VideoModel getVideoModel() {
        return videoModel;
    }

    @Override
    public String getPlayKey() {
        return path;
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
