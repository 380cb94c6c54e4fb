/*
 * Immutable description of one experiment group. The constructor rejects any local id of 0 or
 * below with IllegalStateException, because BaseAbExperiment.getLocalId returns 0 to mean the user
 * has no group. The percent is measured against a hit scaled to the range 0 to 100.
 */
package com.ss.android.ugc.live.ab.base;

public class AbGroup {

    /**
     * 服务端实验组ID
     */
    private final String serverId;
    /**
     * 该ID占总量百分比
     */
    private final float percent;

    /**
     * 客户端组ID，不能为0
     */
    private final int localId;

    /**
     * The description is used only in toString.
     */
    private final String description;

    public int getLocalId() {
        return localId;
    }

    public float getPercent() {
        return percent;
    }

    public String getServerId() {
        return serverId;
    }

    @Override
    public String toString() {
        return "ABGroup{" +
                "serverId='" + serverId + '\'' +
                ", percent=" + percent +
                ", localId=" + localId +
                ", description='" + description + '\'' +
                '}';
    }

    public AbGroup(String serverId, float percent, int localId) {
        // This constructor leaves description null, so toString prints description='null'.
        this(serverId, percent, localId, null);
    }

    public AbGroup(String serverId, float percent, int localId, String description) {
        this.serverId = serverId;
        this.percent = percent;
        this.localId = localId;
        this.description = description;
        if (localId <= 0) {
            throw new IllegalStateException("localId should > 0");
        }
    }


}
