// Stand-in for the common network library's cancellable request handle under its short name (not served by any registry).
package com.ss.android.common.http;

public class e {
    private volatile boolean mAborted;

    public void abort() {
        mAborted = true;
    }
}
