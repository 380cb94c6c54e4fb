package com.ss.android.ugc.live.shortvideo.bridge.depend.model;

/**
 * What the host reads of a short video MediaAdInfo; shortvideo.model.MediaAdInfo implements it.
 */
public interface IMediaAdInfo {
    String getTitle();

    String getSchemaUrl();
}
