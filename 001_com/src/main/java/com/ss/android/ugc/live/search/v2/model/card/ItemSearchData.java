/*
 * Gson wrapper for item_result, holding the media cells that buildItemCells turns into rows.
 */
package com.ss.android.ugc.live.search.v2.model.card;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemSearchData {
    @SerializedName("items")
    public List<ItemCell> mItemCellDataStructs;
}
