/*
 * Wraps a list of Poi objects from the poi_list key, with equality and hash taken from the list
 * itself.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PoiNearbySearch implements Serializable {
    private static final long serialVersionUID = 243702411052048078L;

    @JSONField(name = "poi_list")
    @SerializedName("poi_list")
    private List<Poi> poiList;

    @Override
    public int hashCode() {
        // List hashCode combines each Poi's hash in order, so the same places in another order
        // give a different value; a null list gives 0.
        return poiList != null ? poiList.hashCode() : 0;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }

    public void setPoiList(List<Poi> poiList) {
        this.poiList = poiList;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PoiNearbySearch that = (PoiNearbySearch) o;

        return poiList != null ? poiList.equals(that.poiList) : that.poiList == null;
    }
}
