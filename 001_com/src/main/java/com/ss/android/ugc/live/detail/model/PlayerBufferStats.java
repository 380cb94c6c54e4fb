/*
 * Gson model for player buffering statistics, serialized as buffer_cnt and buffer_dur; the
 * no-argument constructor leaves both at zero.
 */
package com.ss.android.ugc.live.detail.model;

import com.google.gson.annotations.SerializedName;

public class PlayerBufferStats {
    @SerializedName("buffer_cnt")
    public int bufferCnt;
    @SerializedName("buffer_dur")
    public long bufferDur;

    public PlayerBufferStats() {
    }

    public PlayerBufferStats(int bufferCnt, long bufferDur) {
        this.bufferCnt = bufferCnt;
        this.bufferDur = bufferDur;
    }
}
