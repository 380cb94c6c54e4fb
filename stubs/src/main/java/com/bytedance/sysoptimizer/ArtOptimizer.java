// Stand-in for the system-optimizer library's ArtOptimizer (not served by any registry); changes nothing.
package com.bytedance.sysoptimizer;

import android.content.Context;

public final class ArtOptimizer {
    private ArtOptimizer() {
    }

    public static void optSuspendTimeout(Context context) {
    }
}
