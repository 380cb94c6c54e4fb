/*
 * Gson model of one circle search hit with its highlight strings; the constructor sets cell type
 * 6682, the same type buildCircleCells assigns again through markCellType.
 */
package com.ss.android.ugc.live.search.v2.model.card;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.circle.Circle;

import java.util.List;

public class CircleCell extends BaseSearchCell {
    @SerializedName("circle")
    public Circle circle;
    @SerializedName("highlight")
    public List<String> highlightArray;

    public CircleCell() {
        setCellType(6682);
    }
}
