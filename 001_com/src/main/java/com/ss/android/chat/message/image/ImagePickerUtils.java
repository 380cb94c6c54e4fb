/*
 * Helpers for getting an image from the camera or from the system picker, plus a hash for disk
 * keys. startCamera builds a timestamped file name in the external app directory and hands it to
 * launchCamera. launchCamera asks for camera and storage permission, creates the directory,
 * records the target file in mCurrentPhotoPath and starts the capture intent with request code 1.
 * startSystemAlbum asks for storage permission and opens a GET_CONTENT picker for images under the
 * caller's request code. Both show a toast when storage isn't mounted or no app takes the intent,
 * and do nothing when permission is denied.
 */
package com.ss.android.chat.message.image;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.StorageFileUtils;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImagePickerUtils {
    /**
     * Absolute path of the file the camera was last told to write to. It is set just before the
     * capture intent starts and read back when the result arrives; because it is shared static
     * state, a second capture before the first result overwrites it.
     */
    public static String mCurrentPhotoPath;

    public static String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }

    /**
     * Returns the MD5 of the key's bytes in the platform default charset as 32 lowercase hex
     * characters. If MD5 is unavailable, it falls back to the decimal String.hashCode, which can
     * be negative, e.g. "-42". A null key throws NullPointerException.
     */
    public static String hashKeyForDisk(String key) {
        String hash;

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(key.getBytes());
            hash = bytesToHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            hash = String.valueOf(key.hashCode());
        }

        return hash;
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < bytes.length; ++i) {
            // Masking with 255 turns the signed byte into 0..255, so a byte of -1 gives "ff"
            // rather than "ffffffff".
            String hex = Integer.toHexString(255 & bytes[i]);
            // Values below 16 give one hex digit, e.g. 10 gives "a", so the added zero keeps every
            // byte at two characters ("0a").
            if (hex.length() == 1) {
                builder.append('0');
            }

            builder.append(hex);
        }

        return builder.toString();
    }

    public static void startCamera(Activity activity) {
        File appDir = StorageFileUtils.getExternalAppDir();
        // The name is "JPEG_" plus local time formatted as yyyyMMdd_HHmmss plus ".jpg", so two
        // captures in the same second get the same name.
        String imageName = String.format("JPEG_%s.jpg", new SimpleDateFormat("yyyyMMdd_HHmmss",
            Locale.getDefault()).format(new Date()));
        // With no external app directory, nothing happens, not even a toast.
        if (appDir != null) {
            launchCamera(activity, 1, appDir.getAbsolutePath(), imageName);
        }
    }

    public static void startSystemAlbum(final Activity act, final int requestCode) {
        PermissionRequest.with(act)
            .neverAskDialog(new PermissionRequest.NeverAskDialog() {
                @Override protected String getPermissionMessage(Activity activity,
                    String... permissions) {
                    return activity.getResources().getString(R.string.ix8);
                }

                @Override protected String getPermissionTitle(Activity activity,
                    String... permissions) {
                    return activity.getResources().getString(R.string.ix9);
                }
            })
            .request(new PermissionCallback() {
                // Denial is silent; the calling activity receives no result.
                @Override public void onPermissionDenied(String... strings) {
                }

                @Override public void onPermissionsGrant(String... strings) {
                    String externalStorageState = Environment.getExternalStorageState();
                    // "mounted" is the value of Environment.MEDIA_MOUNTED.
                    if ("mounted".equals(externalStorageState)) {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction("android.intent.action.GET_CONTENT");
                        try {
                            // startActivityForResult throws ActivityNotFoundException when no app
                            // handles the intent; the toast is shown instead of a crash.
                            act.startActivityForResult(intent, requestCode);
                        } catch (Exception e) {
                            UIUtils.displayToast(act, R.string.k6w);
                        }
                    } else {
                        UIUtils.displayToast(act, R.drawable.caz, R.string.k6w);
                    }
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void launchCamera(final Activity act, final int requestCode, final String saveImageDir,
        final String imageName) {
        PermissionRequest.with(act)
            .neverAskDialog(new PermissionRequest.NeverAskDialog() {
                @Override protected String getPermissionMessage(Activity activity,
                    String... permissions) {
                    return activity.getResources().getString(R.string.ix8);
                }

                @Override protected String getPermissionTitle(Activity activity,
                    String... permissions) {
                    return activity.getResources().getString(R.string.ix9);
                }
            })
            .request(new PermissionCallback() {
                @Override public void onPermissionDenied(String... strings) {
                }

                @Override public void onPermissionsGrant(String... strings) {
                    String externalStorageState = Environment.getExternalStorageState();
                    if ("mounted".equals(externalStorageState)) {
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        File imageDir = new File(saveImageDir);
                        if (!imageDir.exists()) {
                            // The directory is created here, after permission is granted, because
                            // it may not exist yet.
                            imageDir.mkdirs();
                        }
                        File file = new File(imageDir, imageName);
                        // The path is recorded before the intent starts so the result handler can
                        // find the file; with an output URI, the camera writes the photo to that
                        // file.
                        ImagePickerUtils.mCurrentPhotoPath = file.getAbsolutePath();
                        Uri imageUri = Uri.fromFile(file);
                        // "output" is MediaStore.EXTRA_OUTPUT, which tells the camera app where to
                        // save the full-size photo.
                        intent.putExtra("output", imageUri);
                        try {
                            act.startActivityForResult(intent, requestCode);
                        } catch (Exception e) {
                            UIUtils.displayToast(act, R.string.k6v);
                        }
                    } else {
                        UIUtils.displayToast(act, R.drawable.caz, R.string.k6y);
                    }
                }
            }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
