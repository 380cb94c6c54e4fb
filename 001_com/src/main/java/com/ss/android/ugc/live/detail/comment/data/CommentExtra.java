/*
 * Comment-list metadata that adds one filter counter to the shared Extra model, read and written
 * under the JSON key aweme_filter_count by both Gson and fastjson.
 */
package com.ss.android.ugc.live.detail.comment.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.Extra;

public class CommentExtra extends Extra {

    @SerializedName("aweme_filter_count")
    @JSONField(name = "aweme_filter_count")
    public int awemeFilterCount;

    public int getAwmeFilterCount() {
        return awemeFilterCount;
    }

    public void setAwmeFilterCount(int awemeFilterCount) {
        this.awemeFilterCount = awemeFilterCount;
    }


}
