/*
 * Gson model of one media hit with highlight strings; it sets no cell type itself, so
 * buildItemCells assigns type 3.
 */
package com.ss.android.ugc.live.search.v2.model.card;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.media.Media;

import java.util.List;

public class ItemCell extends BaseSearchCell {
    @SerializedName("highlight")
    public List<String> highlightArray;
    @SerializedName("item")
    public Media mMedia;
}
