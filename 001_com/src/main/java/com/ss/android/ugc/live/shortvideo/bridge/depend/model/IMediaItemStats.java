package com.ss.android.ugc.live.shortvideo.bridge.depend.model;

/**
 * What the host reads of a short video MediaItemStats; shortvideo.model.MediaItemStats implements it.
 */
public interface IMediaItemStats {
    long getId();

    int getDiggCount();

    int getCommentCount();

    int getShareCount();

    int getPlayCount();
}
