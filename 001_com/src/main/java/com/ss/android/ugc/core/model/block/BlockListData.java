/*
 * Gson mapping of a list response: the data array becomes a list of User objects, and the extra
 * key fills a shared Extra block.
 */
package com.ss.android.ugc.core.model.block;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.user.User;

import java.util.List;

public class BlockListData {
    @SerializedName("data")
    private List<User> blockList;

    @SerializedName("extra")
    private Extra extra;

    public List<User> getBlockList() {
        return blockList;
    }

    public Extra getExtra() {
        return extra;
    }
}
