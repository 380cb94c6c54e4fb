/*
 * Data holder for a hot karaoke entry parsed with fastjson. The @JSONField names map the
 * snake_case keys aggregation_id, entrance_name and top_video_owners onto the camelCase fields.
 * The getters and setters only read and write those fields, and any key missing from the input
 * leaves its field null.
 */
package com.ss.android.ugc.live.shortvideo.ksong.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.ss.android.ugc.core.model.user.User;

import java.util.List;

public class KSongHotResp {
    @JSONField(name = "aggregation_id")
    private String aggregationId;
    @JSONField(name = "entrance_name")
    private String entranceName;
    @JSONField(name = "top_video_owners")
    private List<User> topVideoOwners;

    public String getAggregationId() {
        return aggregationId;
    }

    public String getEntranceName() {
        return entranceName;
    }

    public List<User> getTopVideoOwners() {
        return topVideoOwners;
    }

    public void setAggregationId(String aggregationId) {
        this.aggregationId = aggregationId;
    }

    public void setEntranceName(String entranceName) {
        this.entranceName = entranceName;
    }

    public void setTopVideoOwners(List<User> topVideoOwners) {
        this.topVideoOwners = topVideoOwners;
    }
}
