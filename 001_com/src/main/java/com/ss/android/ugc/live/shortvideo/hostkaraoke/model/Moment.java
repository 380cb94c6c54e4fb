/*
 * Holds an id, a title and a visibility flag, and maps each field to the same JSON key for both
 * Gson and fastjson, so either library reads and writes the same names. Equality and hashing
 * compare all three fields, so two instances with the same values act as one key in hash-based
 * collections.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Moment implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable across builds for as long
     * as the fields stay compatible.
     */
    private static final long   serialVersionUID = -107907616729752193L;
    @SerializedName("id")
    @JSONField(name = "id")
    private              long   id;
    @SerializedName("title")
    @JSONField(name = "title")
    private              String title;
    @SerializedName("is_visible")
    @JSONField(name = "is_visible")
    private              boolean visible;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public int hashCode() {
        // The 64-bit id is folded into an int by XORing its high and low halves; e.g. id 1, a null
        // title and visible true give 1, then 31*1+0 = 31, then 31*31+1 = 962.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (visible ? 1 : 0);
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


    /**
     * 比较是否相等
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Moment moment = (Moment) o;

        if (id != moment.id) return false;
        if (visible != moment.visible) return false;
        // This title comparison is null-safe: two null titles count as equal, and a null title
        // never equals a non-null one.
        return title != null ? title.equals(moment.title) : moment.title == null;

    }
}
