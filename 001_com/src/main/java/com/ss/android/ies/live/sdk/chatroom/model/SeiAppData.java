/*
 * Models app data decoded by fastjson: vendor, version, timestamp and a list of SeiRegion grids.
 * Each key is named on both the private field and its setter, so the two must stay in step.
 * INTERACT_VERSION is a constant 1 that callers can compare with getVersion; nothing here checks
 * it.
 */
package com.ss.android.ies.live.sdk.chatroom.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class SeiAppData {

    public static final int INTERACT_VERSION = 1;
    public static ChangeQuickRedirect changeQuickRedirect;

    @JSONField(name = "vendor")
    private String vendor;

    /**
     * The JSON key is the short ver, while the Java name is version.
     */
    @JSONField(name = "ver")
    private int version;

    @JSONField(name = "timestamp")
    private long timestamp;

    @JSONField(name = "grids")
    private List<SeiRegion> grids;

    public String getVendor() {
        return vendor;
    }

    @JSONField(name = "vendor")
    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public int getVersion() {
        return version;
    }

    @JSONField(name = "ver")
    public void setVersion(int version) {
        this.version = version;
    }

    public List<SeiRegion> getGrids() {
        return grids;
    }

    @JSONField(name = "grids")
    public void setGrids(List<SeiRegion> grids) {
        this.grids = grids;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @JSONField(name = "timestamp")
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
