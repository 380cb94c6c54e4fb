package com.bytedance.ies.web.jsbridge2;

/**
 * Told once when its bridge is released.
 */
public interface ReleaseListener {
    void onReleased();
}
