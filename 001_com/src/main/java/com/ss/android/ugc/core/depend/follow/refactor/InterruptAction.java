package com.ss.android.ugc.core.depend.follow.refactor;

public interface InterruptAction {
    /**
     * Returns true when the action must wait: the interrupter then resumes or cancels it.
     */
    boolean interrupt(Interruptable interruptable);
}
