package com.ss.android.ugc.live.tools.gesture;

/**
 * A widget registered with GestureObserverManager; it gets the same touches as a GestureListener.
 */
public interface GestureObserver extends GestureListener {
}
