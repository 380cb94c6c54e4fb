/*
 * Answers a camera permission check by opening the camera through the shared CameraInfo instance
 * and returning what open reports, then closing the camera again once it has opened.
 */
package com.ss.android.ugc.live.shortvideo;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.medialib.camera.CameraInfo;
import com.ss.android.medialib.camera.CameraOpenListener;
import com.ss.android.permission.checker.PermissionChecker;

public class CameraCheckImpl implements PermissionChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean checkCameraPermission() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16514, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16514, new Class[0], Boolean.TYPE)).booleanValue();
        }
        final CameraInfo manager = CameraInfo.getInstance();
        // Any camera already held is closed first; a failure here is only printed, so the check
        // still goes on to open.
        try {
            manager.close();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // Opening the camera succeeds only when the permission is granted; close it again right away
        return manager.open(new CameraOpenListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onOpenSuccess() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16515, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16515, new Class[0], Void.TYPE);
                    return;
                }
                try {
                    // Closing right after a successful open releases the camera, so the check
                    // leaves no camera held; onOpenFail has nothing to release and stays empty.
                    manager.close();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

            @Override
            public void onOpenFail() {
            }
        });
    }
}
