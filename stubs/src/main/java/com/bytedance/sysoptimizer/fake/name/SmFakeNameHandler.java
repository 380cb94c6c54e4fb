// Stand-in for the system-optimizer library's name handler (not served by any registry); changes nothing.
package com.bytedance.sysoptimizer.fake.name;

import android.content.Context;

public final class SmFakeNameHandler {
    private SmFakeNameHandler() {
    }

    public static void start(Context context) {
    }
}
