/*
 * Wraps one typed search result around its SearchContent. It implements SearchItem by delegating
 * to the content, so code written for the older search item interface can display it.
 */
package com.ss.android.ugc.live.search.v2.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.search.model.SearchItem;

import java.util.List;

public class SearchResultItem implements SearchItem {
    @SerializedName("content")
    private SearchContent content;
    @SerializedName("type")
    private int type;

    public SearchContent getContent() {
        return content;
    }

    /**
     * This always returns null, and isNewRecommend always returns false, whatever the content
     * holds.
     */
    @Override
    public String getMetricsPosition() {
        return null;
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean isNewRecommend() {
        return false;
    }

    /**
     * The delegating getters read content directly, so content must be set before they are called.
     * Both getDesc and getRecommendReason return the content's description.
     */
    @Override
    public String getDesc() {
        return content.getDesc();
    }

    @Override
    public List<Media> getMedias() {
        return content.getMedias();
    }

    @Override
    public String getRecommendReason() {
        return content.getDesc();
    }

    @Override
    public User getUser() {
        return content.getUser();
    }

    public void setContent(SearchContent content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }
}
