/*
 * Holds a flame rank number and the schema url it links to, mapped under "rank" and "schema_url"
 * by Gson and fastjson. An absent rank reads as 0, which this class does not tell apart from a
 * real 0.
 */
package com.ss.android.ugc.core.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class FlameRankInfo {
    @SerializedName("rank")
    @JSONField(name = "rank")
    private long rank;

    @SerializedName("schema_url")
    @JSONField(name = "schema_url")
    private String schemaUrl;

    public long getRank() {
        return rank;
    }

    public void setRank(long rank) {
        this.rank = rank;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

}
