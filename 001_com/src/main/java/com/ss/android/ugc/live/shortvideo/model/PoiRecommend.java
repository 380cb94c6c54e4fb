/*
 * Carries a list of recommended Poi objects together with a PoiRewardStruct read from reward_info.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PoiRecommend implements Serializable{
    private static final long serialVersionUID = -5323650054743667890L;

    @JSONField(name = "poi_list")
    @SerializedName("poi_list")
    private List<Poi>  poiList;

    @JSONField(name = "reward_info")
    @SerializedName("reward_info")
    private PoiRewardStruct  rewardInfo;

    @Override
    public int hashCode() {
        // Only poiList feeds the hash, matching equals below, so rewardInfo can change without
        // altering either.
        return poiList != null ? poiList.hashCode() : 0;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }

    public PoiRewardStruct getRewardInfo() {
        return rewardInfo;
    }

    public void setPoiList(List<Poi> poiList) {
        this.poiList = poiList;
    }

    public void setRewardInfo(PoiRewardStruct rewardInfo) {
        this.rewardInfo = rewardInfo;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PoiRecommend that = (PoiRecommend) o;

        // Two recommendations with the same Poi list in the same order are equal even when their
        // reward info differs; null lists match only each other.
        return poiList != null ? poiList.equals(that.poiList) : that.poiList == null;
    }
}
