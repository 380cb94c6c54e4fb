/*
 * Getters for one music item: ids, names, album, four cover ImageModels, a play UrlModel, share
 * strings and int timing, source and status fields.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend.model;

import com.ss.android.ugc.live.shortvideo.model.ImageModel;
import com.ss.android.ugc.live.shortvideo.model.UrlModel;

/**
 * What the host reads of a short video Music; shortvideo.model.Music implements it.
 */
public interface IMusic {
    String getAlbum();

    String getAuthorName();

    ImageModel getConverHd();

    ImageModel getCoverLarge();

    ImageModel getCoverMedium();

    ImageModel getCoverThumb();

    /**
     * getDuration, getStartTime and getEndTime are separate ints; nothing here ties the duration
     * to the start and end values.
     */
    int getDuration();

    int getEndTime();

    String getExtra();

    long getId();

    String getMid();

    String getMusicName();

    String getOriginalTitelTpl();

    long getOroginalUserId();

    UrlModel getPlayUrl();

    String getSchema();

    String getShareDescription();

    String getShareTitle();

    String getShareUrl();

    int getSource();

    int getStartTime();

    int getStatus();
}
