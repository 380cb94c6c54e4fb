// Stand-in for the system-optimizer library's DvmOptimizer (not served by any registry); changes nothing.
package com.bytedance.sysoptimizer;

import android.content.Context;

public final class DvmOptimizer {
    private DvmOptimizer() {
    }

    public static void optDvmLinearAllocBuffer(Context context) {
    }
}
