/*
 * Wraps a single Poi under the JSON key poi_info and hands equals and hashCode wholly to that Poi,
 * so two details are equal exactly when their Poi objects are, or when both are null.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PoiDetail implements Serializable {
    private static final long serialVersionUID = 1870629773120992119L;

    @JSONField(name = "poi_info")
    @SerializedName("poi_info")
    private Poi poi;

    @Override
    public int hashCode() {
        // A null poi hashes to 0.
        return poi != null ? poi.hashCode() : 0;
    }

    public Poi getPoi() {
        return poi;
    }

    public void setPoi(Poi poi) {
        this.poi = poi;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PoiDetail that = (PoiDetail) o;

        return poi != null ? poi.equals(that.poi) : that.poi == null;
    }
}
