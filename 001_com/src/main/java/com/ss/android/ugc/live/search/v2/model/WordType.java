package com.ss.android.ugc.live.search.v2.model;

/**
 * The kinds of a hot word, in the order of the server's word type (1 is the first constant). No
 * caller tells one kind from another yet, so no kind is named and {@link Word#getWordType()} gives
 * null.
 */
public enum WordType {
}
