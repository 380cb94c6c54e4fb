/*
 * Contract for a local experiment: its chosen local and server group ids, and whether it applies.
 */
package com.ss.android.ugc.live.ab.base;

public interface AbExperiment {

    int getLocalId();

    String getServerId();

    boolean enable();
}
