package com.ss.android.ugc.live.shortvideo.bridge.depend.model;

import java.util.List;

/**
 * What the host reads of a short video QualityModel; shortvideo.model.QualityModel implements it.
 */
public interface IQualityModel {
    int getBitRate();

    String getGearName();

    int getQualityType();

    String getUri();

    List<String> getUrls();
}
