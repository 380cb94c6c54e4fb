package com.ss.android.ugc.core.utils;

/**
 * {@link TimeTracker} under the name that some callers use.
 */
public class CostTimeHelper extends TimeTracker {

    public static CostTimeHelper get() {
        return new CostTimeHelper();
    }
}
