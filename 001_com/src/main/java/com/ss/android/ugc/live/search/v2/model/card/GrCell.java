/*
 * Gson model of the gr_result block with a title, description, icon and url; appendResults adds it
 * as a single row, and its constructor sets cell type 6689.
 */
package com.ss.android.ugc.live.search.v2.model.card;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

public class GrCell extends BaseSearchCell {
    @SerializedName("description")
    public String description;
    @SerializedName("icon")
    public ImageModel icon;
    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;

    public GrCell() {
        setCellType(6689);
    }
}
