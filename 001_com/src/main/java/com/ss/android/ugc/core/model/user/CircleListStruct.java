/*
 * A list of circles with a total count. Both fields carry the same key for Gson and fastjson, so
 * either library maps "total" and "circle_list" the same way.
 */
package com.ss.android.ugc.core.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.circle.Circle;

import java.util.List;

public class CircleListStruct {
    /**
     * Stored apart from the list; nothing here keeps it equal to circleList's size.
     */
    @SerializedName("total")
    @JSONField(name = "total")
    private long total;

    @SerializedName("circle_list")
    @JSONField(name = "circle_list")
    private List<Circle> circleList;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public List<Circle> getCircleList() {
        return circleList;
    }

    public void setCircleList(List<Circle> circleList) {
        this.circleList = circleList;
    }

}
