/*
 * Groups singers under a named, typed heading and holds a list of SingerIndex entries, each of
 * which carries its own singers. getStrType turns the numeric group_type into a fixed string
 * label.
 */
package com.ss.android.ugc.live.shortvideo.music.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SingerClassify extends SingerItem {
    private static final long serialVersionUID = 3636465060845959040L;
    @SerializedName("author_index_list")
    @JSONField(name = "author_index_list")
    private List<SingerIndex> indexList;
    @SerializedName("group_name")
    @JSONField(name = "group_name")
    private String name;
    @SerializedName("group_type")
    @JSONField(name = "group_type")
    private int type;

    public List<SingerIndex> getIndexList() {
        return this.indexList;
    }

    public String getName() {
        return this.name;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Maps types 1 to 5 onto fixed labels, for example type 4 gives "huayu_female"; any other
     * value, 0 included, yields an empty string rather than null.
     */
    public String getStrType() {
        switch (this.type) {
            case 1:
                return "hot";
            case 2:
                return "all";
            case 3:
                return "huayu_male";
            case 4:
                return "huayu_female";
            case 5:
                return "huayu_group";
            default:
                return "";
        }
    }

    public void setIndexList(List<SingerIndex> indexList) {
        this.indexList = indexList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
