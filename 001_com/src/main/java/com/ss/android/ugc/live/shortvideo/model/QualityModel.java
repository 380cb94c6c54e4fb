/*
 * Holds one quality option of a media item: a uri, a list of urls, a bit rate, a quality type and
 * a gear name, exposed through IQualityModel getters. Only fastjson names are given. There is no
 * equals or hashCode, so instances compare by identity.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IQualityModel;

import java.util.List;

public class QualityModel implements IQualityModel {
    @JSONField(name = "uri")
    String uri;
    @JSONField(name = "urls")
    List<String> urls;
    @JSONField(name = "bit_rate")
    int bitRate;
    /**
     * The field reads from the key qulity_type exactly as spelled here; editing the string changes
     * which payload key fills qualityType.
     */
    @JSONField(name = "qulity_type")
    int qualityType;
    @JSONField(name = "gear_name")
    String gearName;

    @Override
    public int getBitRate() {
        return bitRate;
    }

    @Override
    public String getGearName() {
        return gearName;
    }

    @Override
    public int getQualityType() {
        return qualityType;
    }

    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public List<String> getUrls() {
        return urls;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public void setGearName(String gearName) {
        this.gearName = gearName;
    }

    public void setQualityType(int qualityType) {
        this.qualityType = qualityType;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
