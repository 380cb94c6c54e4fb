/*
 * Single-method callback for entering a detail view.
 */
package com.ss.android.ugc.live.feed;

public interface DetailEntrance {
    void enterDetail();
}
