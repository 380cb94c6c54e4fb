/*
 * Holds a circle's id, title and visibility as read from JSON. equals and hashCode both depend on
 * exactly these three fields, so circles work as set or map keys.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Circle implements Serializable {

    @JSONField(name="id")
    @SerializedName("id")
    private long id;

    @JSONField(name="title")
    @SerializedName("title")
    private String title;

    @JSONField(name="is_visible")
    @SerializedName("is_visible")
    private boolean visible;

    /**
     * Pins the serialized form so that Java serialization of this class does not depend on a
     * computed UID.
     */
    private static final long serialVersionUID = -107907616729752193L;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Folds the 64-bit id into 32 bits, then mixes in the title and the flag. For id 1, a null
     * title and visible true: 1, then 31*1+0 = 31, then 31*31+1 = 962.
     */
    @Override
    public int hashCode() {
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Circle circle = (Circle) o;

        if (id != circle.id) return false;
        if (visible != circle.visible) return false;
        // A null title equals only another null title.
        return title != null ? title.equals(circle.title) : circle.title == null;

    }
}
