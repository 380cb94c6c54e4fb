/*
 * Holds one named group of suggested search results as mapped by Gson. The id and name label the
 * group, data holds its SearchResultItem entries, and extra holds an accompanying Extra object.
 */
package com.ss.android.ugc.live.search.v2.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.Extra;

import java.util.List;

public class SearchTagGroup {
    /**
     * This list is null rather than empty when the JSON omits "data", so callers iterating it must
     * check for null.
     */
    @SerializedName("data")
    private List<SearchResultItem> data;
    @SerializedName("extra")
    private Extra extra;
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public List<SearchResultItem> getData() {
        return data;
    }

    public Extra getExtra() {
        return extra;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setData(List<SearchResultItem> data) {
        this.data = data;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
