/*
 * Gson wrapper for circle_result, holding the circle cells and the optional entrance that
 * buildCircleCells turns into rows.
 */
package com.ss.android.ugc.live.search.v2.model.card;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CircleSearchData {
    @SerializedName("circles")
    public List<CircleCell> circleCellDataStructs;
    @SerializedName("entrance")
    public CircleCreateEntrance circleCreateEntrance;
}
