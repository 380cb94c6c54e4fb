package com.ss.android.ugc.core.depend.follow.refactor;

/**
 * A follow action paused by an interrupter, to be resumed or dropped.
 */
public interface Interruptable {
    void resume();

    void cancel();
}
