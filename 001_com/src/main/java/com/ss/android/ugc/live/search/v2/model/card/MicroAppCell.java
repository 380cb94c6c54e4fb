/*
 * Gson model of one micro app hit with name, description, icon, scheme url, a numeric type and
 * highlight strings; the constructor sets cell type 6687, which buildMicroAppCells reapplies
 * through markCellType.
 */
package com.ss.android.ugc.live.search.v2.model.card;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

import java.util.List;

public class MicroAppCell extends BaseSearchCell {
    @SerializedName("description")
    public String description;
    @SerializedName("highlight")
    public List<String> highlightArray;
    @SerializedName("icon")
    public ImageModel icon;
    @SerializedName("name")
    public String name;
    @SerializedName("scheme_url")
    public String schemeUrl;
    @SerializedName("type")
    public long type;

    public MicroAppCell() {
        setCellType(6687);
    }
}
