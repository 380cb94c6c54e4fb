/*
 * Makes sure the face-track model file exists on disk with the expected content, copying it
 * through CopyRaw2Disk when it is absent or its checksum differs. copyFaceTrack does the check and
 * the copy on the calling thread. copyFaceTrackAsync runs the same work on a TaskManager worker
 * and then posts an optional callback to the main thread.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.text.TextUtils;

import com.bytedance.common.utility.b_2;
import com.bytedance.ies.util.thread.TaskManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.basemodule.ShortVideoContext;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;

import java.io.File;
import java.util.concurrent.Callable;

public class ShortVideoFileHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Lowercase hex MD5 that the on-disk file must match for the copy to be skipped.
     */
    private static String md5OfFaceTrack = "eb645ce9d5f04482c0a8d6ed8b953481";

    public static void copyFaceTrack() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 2126, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 2126, new Class[0], Void.TYPE);
            return;
        }
        File file = new File(ShortVideoConfig.FACE_TRACK);
        if (!file.exists()) {
            // An empty sModelDir only skips creating the directory; the copy below still runs.
            if (!TextUtils.isEmpty(ShortVideoConfig.sModelDir)) {
                ShortVideoContext.inst().getIFileOperation().ensureDirExists(new File(ShortVideoConfig.sModelDir));
            }
        } else {
            // Skip the copy when the file on disk already matches the expected model
            String fileMD5 = b_2.md5Hex(file);
            // The digest is lowercased to match the constant; an empty digest counts as a
            // mismatch, so the file is copied again.
            if (!TextUtils.isEmpty(fileMD5) && fileMD5.toLowerCase().equals(md5OfFaceTrack)) {
                return;
            }
        }
        // Reached when the file is missing or its digest is empty or different.
        CopyRaw2Disk.getInstance().copyFaceTrack(ShortVideoContext.inst().getIApplicationContext().getApplicationContext(), ShortVideoConfig.FACE_TRACK);
    }

    public static void copyFaceTrackAsync(final Runnable callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 2127, new Class[]{Runnable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 2127, new Class[]{Runnable.class}, Void.TYPE);
        } else {
            TaskManager.inst().commit(new Callable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public Object call() throws Exception {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2125, new Class[0], Object.class)) {
                        return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2125, new Class[0], Object.class);
                    } else {
                        // Runs on the worker thread; if the copy throws, the callback is not
                        // posted.
                        ShortVideoFileHelper.copyFaceTrack();
                        // A null callback just means nothing is notified after the copy.
                        if (callback != null) {
                            TaskManager.inst().postMain(callback);
                        }
                        return null;
                    }
                }
            });
        }
    }
}
