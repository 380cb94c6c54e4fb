/*
 * Gson model of the entrance entry that buildCircleCells places before the circle cells, carrying
 * copywriting, title and highlight text from JSON; the constructor sets cell type 6683, which no
 * builder overwrites because markCellType is never applied to it.
 */
package com.ss.android.ugc.live.search.v2.model.card;

import com.google.gson.annotations.SerializedName;

public class CircleCreateEntrance extends BaseSearchCell {
    @SerializedName("copywriting")
    private String copyWriting;
    @SerializedName("highlight")
    private String highlight;
    @SerializedName("title")
    private String title;

    public String getCopyWriting() {
        return copyWriting;
    }

    public String getHighlight() {
        return highlight;
    }

    public String getTitle() {
        return title;
    }

    public CircleCreateEntrance() {
        setCellType(6683);
    }

    public void setCopyWriting(String copyWriting) {
        this.copyWriting = copyWriting;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
