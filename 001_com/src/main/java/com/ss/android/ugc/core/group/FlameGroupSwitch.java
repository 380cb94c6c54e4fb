/*
 * Single query reporting whether the flame group feature is open.
 */
package com.ss.android.ugc.core.group;

public interface FlameGroupSwitch {
    boolean isFlameGroupOpen();
}
