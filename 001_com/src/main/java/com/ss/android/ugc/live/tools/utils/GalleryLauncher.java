/*
 * Opens the system image picker after obtaining write access to external storage, logging the
 * permission prompt as v3 events. The two Runnables given to the request log a SHOW event and a
 * confirm CLICK event. The callback logs a cancel on denial; on grant it checks that storage is
 * mounted and fires an ACTION_GET_CONTENT intent for images. The result goes to the given fragment
 * when there is one, and otherwise to the activity, under requestCode.
 */
package com.ss.android.ugc.live.tools.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.AppUtils;
import com.ss.android.ugc.core.utils.V3Utils;

public class GalleryLauncher {
    /**
     * 从Activity启动Gallery图片选取
     *
     * @param activity Gallery所在activity
     * @param requestCode 回调requestCode
     */
    public static void startGalleryActivity(Activity activity, Fragment fragment, int requestCode) {
        com.ss.android.permission.PermissionRequest.with(activity)
                .noPermissionBefore(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.onEventV3("android.permission.WRITE_EXTERNAL_STORAGE",
                                V3Utils.TYPE.SHOW, null, null);
                    }
                })
                .grantPermissionNow(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.onEventV3("android.permission.WRITE_EXTERNAL_STORAGE",
                                V3Utils.TYPE.CLICK, null, "confirm");
                    }
                })
                .request(new PermissionCallback() {
                    @Override
                    public void onPermissionsGrant(String... permissions) {
                        // getExternalStorageState returns "mounted", the MEDIA_MOUNTED value, only
                        // when storage is available for reading and writing. Any other state shows
                        // a toast and returns without launching the picker.
                        if (!"mounted".equals(Environment.getExternalStorageState())) {
                            UIUtils.displayToastWithIcon(
                                    activity,
                                    R.drawable.caz,
                                    R.string.k6y
                            );

                            return;
                        }

                        Intent intent = new Intent();
                        // Any image MIME type is accepted, and ACTION_GET_CONTENT lets the user
                        // pick from any app that offers content of that type.
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        try {
                            // Launching through the fragment delivers the result to the fragment's
                            // onActivityResult. With a null fragment, the activity receives the
                            // result instead, under the same requestCode.
                            if (fragment != null) {
                                fragment.startActivityForResult(
                                        intent,
                                        requestCode
                                );
                            } else {
                                activity.startActivityForResult(
                                        intent,
                                        requestCode
                                );
                            }

                        } catch (Exception e) {
                            // startActivityForResult throws ActivityNotFoundException when no app
                            // can handle the intent. That failure, or any other, shows a different
                            // toast instead of crashing.
                            UIUtils.displayToastWithIcon(
                                    activity,
                                    R.drawable.caz,
                                    R.string.k6w
                            );
                        }
                    }

                    @Override
                    public void onPermissionDenied(String... permissions) {
                        // A denial is logged as a cancel click, the counterpart of the confirm
                        // click logged by the grant-now Runnable.
                        AppUtils.onEventV3("android.permission.WRITE_EXTERNAL_STORAGE",
                                V3Utils.TYPE.CLICK, null, "cancel");
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
