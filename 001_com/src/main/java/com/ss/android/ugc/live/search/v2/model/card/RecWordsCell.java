/*
 * A Gson-mapped search cell whose words list fills one row.
 */
package com.ss.android.ugc.live.search.v2.model.card;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A row of recommended search words.
 */
public class RecWordsCell extends BaseSearchCell {
    @SerializedName("words")
    public List<RecWordItem> mWordDataStruct;

    /**
     * Gson uses this no-arg constructor, so every parsed row carries cell type 6679.
     */
    public RecWordsCell() {
        setCellType(6679);
    }
}
