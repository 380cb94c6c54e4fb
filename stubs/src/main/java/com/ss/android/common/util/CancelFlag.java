// Stand-in for the common library's cancel flag (not served by any registry).
package com.ss.android.common.util;

public class CancelFlag {
    private volatile boolean mCanceled;

    public void setCanceled() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }
}
