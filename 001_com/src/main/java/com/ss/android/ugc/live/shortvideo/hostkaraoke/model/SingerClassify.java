/*
 * One singer group read from JSON, with a display name, a numeric type and a list of index
 * entries. KaraokeSingerManager looks groups up by that type, and getStrType maps the type to a
 * fixed text label.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SingerClassify extends SingerItem {

    @SerializedName("group_name")
    @JSONField(name="group_name")
    private String name;

    @SerializedName("group_type")
    @JSONField(name="group_type")
    private int type;

    @SerializedName("author_index_list")
    @JSONField(name="author_index_list")
    private List<SingerIndex> indexList;

    private static final long serialVersionUID = 3636465060845959040L;

    public List<SingerIndex> getIndexList() {
        return indexList;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    /**
     * Maps types 1 to 5 to fixed labels. For example, type 3 gives "huayu_male". Any other value,
     * including the default 0, gives an empty string.
     */
    public String getStrType() {
        String type_s = "";
        switch (type) {
            case 1:
                type_s = "hot";
                break;
            case 2:
                type_s = "all";
                break;
            case 3:
                type_s = "huayu_male";
                break;
            case 4:
                type_s = "huayu_female";
                break;
            case 5:
                type_s = "huayu_group";
                break;
            default:
                type_s = "";
                break;
        }
        return type_s;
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
