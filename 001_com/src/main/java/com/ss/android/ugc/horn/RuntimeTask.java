/*
 * A task run with an Event. Task and LancetWeaver extend it.
 */
package com.ss.android.ugc.horn;

public interface RuntimeTask {
    void run(Event event);
}
