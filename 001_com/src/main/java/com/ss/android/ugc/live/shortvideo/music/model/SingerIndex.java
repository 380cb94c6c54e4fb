/*
 * Pairs one index key with the singers listed under it, as found in a SingerClassify's
 * author_index_list. The key is parsed from index_key here, but Singer leaves its own indexKey
 * unmapped, so parsing alone does not copy this key into the singers.
 */
package com.ss.android.ugc.live.shortvideo.music.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SingerIndex implements Serializable {
    private static final long serialVersionUID = -1446883372152132085L;
    @SerializedName("index_key")
    @JSONField(name = "index_key")
    private String indexKey;
    @SerializedName("author_list")
    @JSONField(name = "author_list")
    private List<Singer> singerList;

    public String getIndexKey() {
        return this.indexKey;
    }

    public List<Singer> getSingerList() {
        return this.singerList;
    }

    public void setIndexKey(String indexKey) {
        this.indexKey = indexKey;
    }

    public void setSingerList(List<Singer> singerList) {
        this.singerList = singerList;
    }
}
