/*
 * Extends DislikeReason with a name and a selected flag, mapped from the name and is_selected
 * keys. Setters exist as well, so the selected flag can change in memory after parsing.
 */
package com.ss.android.ugc.core.model.ad;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.feed.DislikeReason;

public class SSAdDislikeReason extends DislikeReason {
    @SerializedName("name")
    private String name;

    @SerializedName("is_selected")
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
