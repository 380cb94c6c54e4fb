/*
 * Notifies a listener of an id string and a boolean dislike flag.
 */
package com.ss.android.ugc.core.events;

public interface DislikeListener {

    void onDislike(String id, boolean dislike);
}
