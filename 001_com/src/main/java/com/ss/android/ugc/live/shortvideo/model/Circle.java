/*
 * Holds one circle's data as read from JSON: a numeric id, a title, a visibility flag and an
 * ordered list of feed orders. Each of these four fields has the same key for fastjson and Gson,
 * so either library fills it. The attached debate model has no key annotation and is only reached
 * through its getter and setter. Equality and hashing cover the four mapped fields and ignore the
 * debate model.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.circle.CircleFeedOrder;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子的实体类
 */
public class Circle implements Serializable {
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
    @JSONField(name = "orders")
    @SerializedName("orders")
    private List<CircleFeedOrder> feedOrders;
    /**
     * Not part of equals or hashCode, so two circles that differ only in their debate model are
     * equal.
     */
    private DebateModel debateModel;

    public DebateModel getDebateModel() {
        return debateModel;
    }

    public List<CircleFeedOrder> getFeedOrders() {
        return feedOrders;
    }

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
        // Folds the 64-bit id into an int by XOR of its high and low halves; for example id
        // 4294967297 (high half 1, low half 1) hashes to 0.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (visible ? 1 : 0);
        result = 31 * result + (feedOrders != null ? feedOrders.hashCode() : 0);
        return result;
    }

    public void setDebateModel(DebateModel debateModel) {
        this.debateModel = debateModel;
    }

    public void setFeedOrders(List<CircleFeedOrder> feedOrders) {
        this.feedOrders = feedOrders;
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
        // Comparing getClass rather than using instanceof means a subclass instance is never equal
        // to a plain Circle.
        if (o == null || getClass() != o.getClass()) return false;

        Circle circle = (Circle) o;

        if (id != circle.id) return false;
        if (visible != circle.visible) return false;
        // Two null titles count as equal; a null title never equals a non-null one.
        if (title != null ? !title.equals(circle.title) : circle.title != null) return false;
        return feedOrders != null ? feedOrders.equals(circle.feedOrders) : circle.feedOrders == null;

    }
}
