// Stand-in for the common utility library's weak handler under its short name (not served by any registry).
package com.bytedance.common.utility.collection;

import android.os.Looper;

public class f extends WeakHandler {
    public interface a_2 extends WeakHandler.IHandler {
    }

    public f(a_2 handler) {
        super(handler);
    }

    public f(Looper looper, a_2 handler) {
        super(looper, handler);
    }
}
