/*
 * Crash categories that callers pass to CrashHandlerManager.registerForCrashHandler, which
 * compares their numbers rather than the constants themselves.
 */
package com.ss.android.ugc.live.crash;

public class CrashCallBackConstants {

    public enum CrashType {

        JAVA_CRASH(1),
        ANR(2),
        NATIVE_CRASH(3),
        LAUNCH_CRASH(4);

        final int priority;

        public int getValue() {
            return this.priority;
        }

        CrashType(int priority) {
            this.priority = priority;
        }

    }
}
