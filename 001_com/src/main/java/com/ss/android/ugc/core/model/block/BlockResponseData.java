/*
 * Gson mapping of a user id and an int block status, both 0 when their keys are missing.
 */
package com.ss.android.ugc.core.model.block;

import com.google.gson.annotations.SerializedName;

public class BlockResponseData {
    @SerializedName("user_id")
    private long userId;

    @SerializedName("block_status")
    private int blockStatus;

    public long getUserId() {
        return userId;
    }

    public int getBlockStatus() {
        return blockStatus;
    }
}
