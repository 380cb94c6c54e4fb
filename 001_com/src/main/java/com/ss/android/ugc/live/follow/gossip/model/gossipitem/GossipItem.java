/*
 * Models one gossip feed record parsed by Gson: its content payload, id, creation time and an int
 * type code. A helper turns the creation time into relative-time text.
 */
package com.ss.android.ugc.live.follow.gossip.model.gossipitem;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.live.feed.util.RelativeTimeFormatter;

public class GossipItem {

    @SerializedName("content")
    private GossipContent content;

    @SerializedName("id")
    private long id;

    @SerializedName("create_time")
    private long createTime;

    @SerializedName("type")
    private int type;

    public GossipContent getContent() {
        return content;
    }

    public void setContent(GossipContent content) {
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns an empty string when createTime is 0, which is also what Gson leaves if
     * "create_time" is absent. Any other value goes to RelativeTimeFormatter.convertTime.
     */
    public String howOldReceive(){
        if (createTime == 0) {
            return "";
        }
        return RelativeTimeFormatter.convertTime(createTime);
    }
}
