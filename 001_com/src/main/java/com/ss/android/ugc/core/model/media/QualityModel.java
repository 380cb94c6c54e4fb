/*
 * Describes one quality option of a media resource as parsed from JSON: a uri and url list, bit
 * rate, quality type, gear name, the int fields useH265 and useSr, and an expire value. Every
 * field carries matching Gson and fastjson keys. Accessors store and return values unchanged.
 */
package com.ss.android.ugc.core.model.media;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QualityModel {
    @SerializedName("uri")
    @JSONField(name = "uri")
    private String uri;

    @SerializedName("urls")
    @JSONField(name = "urls")
    private List<String> urls;

    @SerializedName("bit_rate")
    @JSONField(name = "bit_rate")
    private int bitRate;

    /**
     * The key literal is "qulity_type", which differs from the field name. Both annotations must
     * keep that exact spelling to bind the same JSON key.
     */
    @SerializedName("qulity_type")
    @JSONField(name = "qulity_type")
    private int qualityType;

    @SerializedName("gear_name")
    @JSONField(name = "gear_name")
    private String gearName;

    /**
     * Kept as an int, not a boolean; no code here interprets its values.
     */
    @SerializedName("use_h265")
    @JSONField(name = "use_h265")
    private int useH265;

    @SerializedName("use_sr")
    @JSONField(name = "use_sr")
    private int useSr;

    @SerializedName("expire")
    @JSONField(name = "expire")
    private long expire;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Returns this same list object, not a copy; a missing key leaves it null.
     */
    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public int getBitRate() {
        return bitRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public int getQualityType() {
        return qualityType;
    }

    public void setQualityType(int qualityType) {
        this.qualityType = qualityType;
    }

    public String getGearName() {
        return gearName;
    }

    public void setGearName(String gearName) {
        this.gearName = gearName;
    }

    public int getUseH265() {
        return useH265;
    }

    public void setUseH265(int useH265) {
        this.useH265 = useH265;
    }

    public int getUseSr() {
        return useSr;
    }

    public void setUseSr(int useSr) {
        this.useSr = useSr;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

}
