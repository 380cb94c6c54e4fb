/*
 * Network settings read by Gson: timeout, file and slice retry counts, max fail time, chunk size
 * and socket count. The setters store values unchanged, but every getter swaps a zero or negative
 * value for a default, so a missing key or a bad value reads as that default.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.google.gson.annotations.SerializedName;

public class NetConf {
    @SerializedName("timeout")
    int timeOut;
    @SerializedName("file_retry_count")
    int fileRetryCount;
    @SerializedName("slice_retry_count")
    int sliceRetryCount;
    @SerializedName("max_fail_time")
    int maxFailTime;
    @SerializedName("chunk_size")
    int chunkSize;
    @SerializedName("socket_num")
    int socketNum;

    /**
     * The defaults are 512 for chunk size, 1 for file and slice retries, 120 for max fail time, 1
     * for sockets and 60 for timeout. For example, a stored timeOut of 0 or -5 returns 60, while
     * 30 returns 30.
     */
    public int getChunkSize() {
        return this.chunkSize <= 0 ? 512 : this.chunkSize;
    }

    public int getFileRetryCount() {
        return this.fileRetryCount <= 0 ? 1 : this.fileRetryCount;
    }

    public int getMaxFailTime() {
        return this.maxFailTime <= 0 ? 120 : this.maxFailTime;
    }

    public int getSliceRetryCount() {
        return this.sliceRetryCount <= 0 ? 1 : this.sliceRetryCount;
    }

    public int getSocketNum() {
        return this.socketNum <= 0 ? 1 : this.socketNum;
    }

    public int getTimeOut() {
        return this.timeOut <= 0 ? 60 : this.timeOut;
    }

    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    public void setFileRetryCount(int fileRetryCount) {
        this.fileRetryCount = fileRetryCount;
    }

    public void setMaxFailTime(int maxFailTime) {
        this.maxFailTime = maxFailTime;
    }

    public void setSliceRetryCount(int sliceRetryCount) {
        this.sliceRetryCount = sliceRetryCount;
    }

    public void setSocketNum(int socketNum) {
        this.socketNum = socketNum;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }
}
