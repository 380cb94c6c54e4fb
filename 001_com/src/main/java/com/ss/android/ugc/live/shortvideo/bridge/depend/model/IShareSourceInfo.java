package com.ss.android.ugc.live.shortvideo.bridge.depend.model;

import com.ss.android.ugc.live.shortvideo.model.ImageModel;

/**
 * What the host reads of a short video ShareSourceInfo; shortvideo.model.ShareSourceInfo implements it.
 */
public interface IShareSourceInfo {
    String getAppName();

    String getImgTitle();

    ImageModel getImgUrl();

    String getPkgName();

    String getSchemaUrl();

    String getTitle();
}
