/*
 * Launches the system image-capture screen after requesting camera and external-storage
 * permissions, and reports each step of the permission prompt as an analytics event. Once both
 * permissions are granted, it checks that external storage is mounted and makes sure the target
 * directory exists. It then passes a file Uri built from the directory and file name as the
 * capture output, so the photo lands at that path. The result goes to the fragment when one is
 * given, otherwise to the activity, under the caller's request code. Unmounted storage or a failed
 * launch is shown to the user as a toast instead.
 */
package com.ss.android.ugc.live.tools.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.AppUtils;
import com.ss.android.ugc.core.utils.V3Utils;

import java.io.File;

public class CameraLauncher {

    public static void startCameraActivity(final Activity activity, final Fragment fragment,
                                           final int requestCode,
                                           final String localFilePath, final String localFileName) {
        // These callbacks only log events: shown before the prompt, "confirm" when granted now,
        // and "cancel" when denied.
        PermissionRequest.with(activity).noPermissionBefore(new Runnable() {
            @Override
            public void run() {
                AppUtils.onEventV3(Manifest.permission.WRITE_EXTERNAL_STORAGE, V3Utils.TYPE.SHOW, null, null);
            }
        }).grantPermissionNow(new Runnable() {
            @Override
            public void run() {
                AppUtils.onEventV3(Manifest.permission.WRITE_EXTERNAL_STORAGE, V3Utils.TYPE.CLICK, null, "confirm");
            }
        }).request(new PermissionCallback() {
            @Override
            public void onPermissionDenied(String... deniedPermissions) {
                AppUtils.onEventV3(Manifest.permission.WRITE_EXTERNAL_STORAGE, V3Utils.TYPE.CLICK, null, "cancel");
            }

            @Override
            public void onPermissionsGrant(String... grantPermissions) {
                String state = Environment.getExternalStorageState();
                if (!Environment.MEDIA_MOUNTED.equals(state)) {
                    UIUtils.displayToastWithIcon(activity, R.drawable.caz, R.string.k6y);
                } else {
                    Intent intent = new Intent();
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File outfile = new File(localFilePath);
                    // mkdirs is called on localFilePath itself, so that path is treated as a
                    // directory and the file name is joined to it below.
                    if (!outfile.exists()) {
                        outfile.mkdirs();
                    }
                    outfile = new File(outfile, localFileName);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outfile));
                    try {
                        // Starting through the fragment makes the fragment's own onActivityResult
                        // receive the result instead of the hosting activity's.
                        if (fragment != null) {
                            fragment.startActivityForResult(intent, requestCode);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    } catch (Exception e) {
                        UIUtils.displayToastWithIcon(activity, R.drawable.caz, R.string.k6v);
                    }
                }
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
