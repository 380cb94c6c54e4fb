package com.ss.android.ugc.live.search.v2.model.card;

/**
 * The recommended-words part of a search result; it is shown as one {@link RecWordsCell} row.
 */
public class RecWordsSearchData extends RecWordsCell {
}
