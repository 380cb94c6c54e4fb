/*
 * Listener contract that receives an event's varargs parameters and returns any object.
 */
package com.ss.android.ugc.live.callback;

public interface Callback2 {
    Object onCallback(Object ... params);
}
