/*
 * Serializable value object for a moment, holding an id, a title and a visibility flag. These map
 * to the JSON keys id, title and is_visible for both fastjson and Gson. equals and hashCode use
 * all three fields together, so moments that differ in any one of them are unequal, and equal
 * moments hash alike.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Moment implements Serializable {
    private static final long serialVersionUID = -107907616729752193L;
    @JSONField(name = "id")
    @SerializedName("id")
    private long id;
    @JSONField(name = "title")
    @SerializedName("title")
    private String title;
    @JSONField(name = "is_visible")
    @SerializedName("is_visible")
    private boolean visible;

    public long getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high half onto its low half. It then mixes
        // in the title hash (0 for a null title) and 1 or 0 for the flag, using the factor 31.
        int result = (int) (this.id ^ this.id >>> 32);
        result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
        result = 31 * result + (this.visible ? 1 : 0);
        return result;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            Moment moment = (Moment)o;
            // The title is compared only after id and flag match, and two null titles count as
            // equal.
            return this.id == moment.id && this.visible == moment.visible?(this.title != null?this.title.equals(moment.title):moment.title == null):false;
        } else {
            return false;
        }
    }
}
