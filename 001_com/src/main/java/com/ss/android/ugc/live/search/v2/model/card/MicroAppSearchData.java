/*
 * Gson wrapper for micro_app_result, holding the cells that buildMicroAppCells turns into rows.
 */
package com.ss.android.ugc.live.search.v2.model.card;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MicroAppSearchData {
    @SerializedName("micro_apps")
    public List<MicroAppCell> mMicroCellDataStructs;
}
