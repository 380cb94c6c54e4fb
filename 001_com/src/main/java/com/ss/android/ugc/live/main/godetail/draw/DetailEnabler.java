/*
 * Single-method rule deciding whether a trigger value enables the direct detail launch.
 */
package com.ss.android.ugc.live.main.godetail.draw;

public interface DetailEnabler {

    boolean enable(int triggerType);

}
