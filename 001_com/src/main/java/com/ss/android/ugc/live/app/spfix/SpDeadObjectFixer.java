/*
 * A static entry point whose call does no work and changes no state.
 */
package com.ss.android.ugc.live.app.spfix;

public class SpDeadObjectFixer {

    public static void fixSpDeadObjectException() {
        // Intentionally a no-op.
    }
}
