/*
 * Holds a list of search words that fastjson fills from the "search_words" key. toString renders
 * the list as a short JSON-like string.
 */
package com.ss.android.ugc.live.shortvideo.ksong.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class KSongSearchWords {

    @JSONField(name = "search_words")
    private List<String> searchWords;

    public KSongSearchWords() {
    }

    public List<String> getSearchWords() {
        return searchWords;
    }

    /**
     * The words are appended through List.toString without quotes, so the output is not strict
     * JSON, for example {"searchWords":[a, b]}.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        sb.append("\"searchWords\":")
                .append(searchWords);
        sb.append('}');
        return sb.toString();
    }

    public void setSearchWords(List<String> searchWords) {
        this.searchWords = searchWords;
    }

    public KSongSearchWords(List<String> searchWords) {

        this.searchWords = searchWords;
    }
}
