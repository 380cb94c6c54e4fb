/*
 * Holds a process-wide upload status behind a lazily created singleton; callers get it from inst()
 * and then read or write the status, which is stored without locking or range checks.
 */
package com.ss.android.ugc.live.shortvideo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UploadStatusManager {
    public static final int STATUS_START_UPLOAD = 0x11;
    public static final int STATUS_END_UPLOAD = 0x22;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so a thread that sees a non-null instance also sees it fully constructed.
     */
    private volatile static UploadStatusManager sInstance;
    private int uploadStatus = STATUS_END_UPLOAD;

    public static UploadStatusManager inst() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16321, new Class[0], UploadStatusManager.class)) {
            return (UploadStatusManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16321, new Class[0], UploadStatusManager.class);
        } else {
            // The second null check inside the lock stops two racing threads from creating two
            // instances.
            if (sInstance == null) {
                synchronized (UploadStatusManager.class) {
                    if (sInstance == null) {
                        sInstance = new UploadStatusManager();
                    }
                }
            }
            return sInstance;
        }
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
