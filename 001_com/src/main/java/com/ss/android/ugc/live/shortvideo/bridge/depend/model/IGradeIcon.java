package com.ss.android.ugc.live.shortvideo.bridge.depend.model;

import com.ss.android.ugc.live.shortvideo.model.ImageModel;

/**
 * What the host reads of a short video GradeIcon; shortvideo.model.GradeIcon implements it.
 */
public interface IGradeIcon {
    ImageModel getIcon();

    int getIconDiamond();

    int getLevel();

    String getLevelStr();
}
