/*
 * Gson model of the err_correct_result block, holding the corrected query, the original query and
 * a numeric correction type; the constructor sets cell type 6678, and appendResults adds the cell
 * as one row.
 */
package com.ss.android.ugc.live.search.v2.model.card;

import com.google.gson.annotations.SerializedName;

public class ErrorCorrectCell extends BaseSearchCell {
    @SerializedName("correct_type")
    int correctType;
    @SerializedName("correct_query")
    String rightQuery = "";
    @SerializedName("err_query")
    String errorQuery = "";

    public int getCorrectType() {
        return this.correctType;
    }

    public String getErrorQuery() {
        return this.errorQuery;
    }

    public String getRightQuery() {
        return this.rightQuery;
    }

    public ErrorCorrectCell() {
        setCellType(6678);
    }

    public void setCorrectType(int correctType) {
        this.correctType = correctType;
    }
}
