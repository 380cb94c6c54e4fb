package com.ss.android.ugc.core.commerce;

import com.ss.android.ugc.core.model.ad.SSAdDislikeReason;

import java.util.Set;

/**
 * A user's dislike of an ad: the id it is reported by, its type (2 for an ad id, 4 for a native
 * ad's media id), the ad's log extra and the reasons picked, if any.
 */
public class AdDislikeEvent {
    private long id;
    private int type;
    private String logExtra;
    private Set<SSAdDislikeReason> reasons;

    public AdDislikeEvent(long id, int type) {
        this.id = id;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public String getLogExtra() {
        return logExtra;
    }

    public void setLogExtra(String logExtra) {
        this.logExtra = logExtra;
    }

    public Set<SSAdDislikeReason> getReasons() {
        return reasons;
    }

    public void setReasons(Set<SSAdDislikeReason> reasons) {
        this.reasons = reasons;
    }
}
