/*
 * When Build.BRAND, lowercased, equals a fixed brand string, adaptVivo copies the file into a '相机'
 * folder under the external storage root. Unless the device model matches one exact string, it
 * then broadcasts a media-scan request for the copy. Other devices are left untouched.
 */
package com.ss.android.ugc.live.download2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.StorageFileUtils;

import java.io.File;

public class VivoMediaAdapter {

    private static boolean isVivoDevice() {
        // Both sides are lowercased, so the model match ignores case.
        return TextUtils.equals(Build.MODEL.toLowerCase(), "vivo X20A".toLowerCase());
    }

    private static void scanMediaFile(String path){
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File mediaFile = new File(path);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        MediaStoreHelper2.setIntentDataUri(intent, Uri.fromFile(mediaFile));
        ResourceUtils.getContext().sendBroadcast(intent);
    }

    public static void adaptVivo(File file){
        String brand = Build.BRAND;
        String name = file.getPath();
        if (!TextUtils.isEmpty(brand) && brand.toLowerCase().equals("vivo")) {

            // Example: /x/clip.mp4 is copied to <external storage root>/相机/clip.mp4, keeping only
            // the file name.
            String newName = MediaStoreHelper2.getCameraSaveDir()+"/相机/"+new File(name).getName();
            StorageFileUtils.fileChannelCopy(name, newName);

            /**只有非 vivo X20A 的设备才补扫描**/
            if (!isVivoDevice()) {

                //补扫描
                scanMediaFile(newName);
            }
        }
    }
}
