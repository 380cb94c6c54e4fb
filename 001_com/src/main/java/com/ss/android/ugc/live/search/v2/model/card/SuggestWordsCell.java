/*
 * Gson model of the nav bar suggestion block, a list of id and word pairs; both constructors set
 * cell type 6680, and the list constructor does so by chaining to the no-arg one before storing
 * the list.
 */
package com.ss.android.ugc.live.search.v2.model.card;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SuggestWordsCell extends BaseSearchCell {
    @SerializedName("words")
    private List<SuggestWord> suggestWords;

    public List<SuggestWord> getSuggestWords() {
        return this.suggestWords;
    }

    public SuggestWordsCell() {
        setCellType(6680);
    }

    public void setSuggestWords(List<SuggestWord> suggestWords) {
        this.suggestWords = suggestWords;
    }

    public SuggestWordsCell(List<SuggestWord> suggestWords) {
        this();
        this.suggestWords = suggestWords;
    }

    /**
     * One suggestion as read from JSON: a numeric id and the word text.
     */
    public static class SuggestWord {
        @SerializedName("id")
        public long id;
        @SerializedName("word")
        public String word;
    }
}
