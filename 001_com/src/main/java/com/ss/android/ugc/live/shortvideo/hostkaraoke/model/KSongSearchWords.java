/*
 * Wraps the list of search words read from JSON under the search_words key.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class KSongSearchWords {

    @JSONField(name="search_words")
    private List<String> searchWords;

    public KSongSearchWords() { }

    public List<String> getSearchWords() {
        return searchWords;
    }

    /**
     * Appends the list through List.toString. For ["a","b"] this gives {"searchWords":[a, b]}, and
     * a null list gives {"searchWords":null}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"searchWords\":").append(searchWords);
        builder.append('}');
        return builder.toString();
    }

    public void setSearchWords(List<String> searchWords) {
        this.searchWords = searchWords;
    }

    public KSongSearchWords(List<String> searchWords) {
        this.searchWords = searchWords;
    }
}
