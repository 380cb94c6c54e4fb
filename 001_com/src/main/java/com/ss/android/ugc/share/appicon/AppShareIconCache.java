/*
 * Keeps a JPEG copy of the R.drawable.icon resource on external storage so that shares can attach
 * an icon, building on the image cache of its superclass. checkAndCopyAppShareIcon looks the file
 * up through getAppShareIconPath. Only when that path is empty and storage is mounted does it
 * compress the drawable with bitmap2InputStream, write it, and look the path up again.
 * checkAndCopyAppShareIconAsync runs the same check on a background thread, and clearCache also
 * empties an images folder under the inherited userApiModule string.
 */
package com.ss.android.ugc.share.appicon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.bytedance.common.utility.io.FileUtils;
import com.ss.android.image.PushRecheckDialogConfig;
import com.ss.android.ugc.share.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class AppShareIconCache extends PushRecheckDialogConfig {
    /**
     * The same name is used both when the icon is written and when the lookup path is built, so
     * the two stay in step only through this field.
     */
    private final String imageFileName = "AppShareIcon.jpg";
    /**
     * Built by appending directly to the inherited userApiModule string, with no separator added
     * between them.
     */
    private final String imagesDir = userApiModule + "images/";

    public void checkAndCopyAppShareIconAsync() {
        // The path returned by checkAndCopyAppShareIcon is dropped here, so a caller that needs it
        // must call that method directly.
        new ThreadPlus(() -> this.checkAndCopyAppShareIcon(), "copy_share_icon", true).start();
    }

    /**
     * Gives the full icon path, such as <storage
     * root>/Android/data/<packageName>/AppShareIcon.jpg, only when that file already exists, and
     * an empty string otherwise; checkAndCopyAppShareIcon tests that emptiness to decide whether
     * to write the file.
     */
    public String getAppShareIconPath() {
        StringBuilder pathBuilder = new StringBuilder().append(ShareDirectory.getShareStorageDir().getPath()).append("/Android/data/").append(packageName);
        String separator = File.separator;
        String imageFileName = this.imageFileName;
        String shareIconPath = pathBuilder.append(separator).append(imageFileName).toString();
        if (new File(shareIconPath).exists()) {
            return shareIconPath;
        }
        return "";
    }

    /**
     * Returns null when external storage is not mounted or no context is held. It returns an empty
     * string when the drawable is not a BitmapDrawable or the write left no file, and otherwise
     * the existing or newly written path.
     */
    public String checkAndCopyAppShareIcon() {
        if (Environment.getExternalStorageState().equals("mounted")) {
            String shareIconPath = getAppShareIconPath();
            if (StringUtils.isEmpty(shareIconPath)) {
                Context mContext = this.mContext;
                if (mContext == null) {
                    return null;
                }
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon);
                // Only bitmap drawables can be compressed; any other drawable type is skipped, and
                // the lookup below then yields an empty string.
                if (drawable instanceof BitmapDrawable) {
                    // Writes into the same directory and file name that getAppShareIconPath
                    // checks, so the lookup that follows finds the new file.
                    FileUtils.saveInputStream(bitmap2InputStream(((BitmapDrawable) drawable).getBitmap(), 100, Bitmap.CompressFormat.JPEG), ShareDirectory.getShareStorageDir().getPath() + "/Android/data/" + packageName, this.imageFileName);
                }
                shareIconPath = getAppShareIconPath();
            }
            return shareIconPath;
        }
        return null;
    }

    public AppShareIconCache(Context context) {
        super(context);
    }

    @Override
    protected void clearCache(int i, int j) {
        // The superclass clearing runs first; any exception from emptying the images folder
        // afterwards is swallowed, so it never reaches the caller.
        super.clearCache(i, j);
        try {
            FileUtils.clearDir(this.imagesDir);
        } catch (Exception ignored) {
        }
    }

    /**
     * Compresses the bitmap into memory and wraps the bytes in a stream; returns null for a null
     * bitmap or a quality outside 1..100, for example 0 or 101.
     */
    public InputStream bitmap2InputStream(Bitmap bitmap, int quality, Bitmap.CompressFormat compressFormat) {
        ByteArrayInputStream byteArrayInputStream = null;
        if (bitmap != null && quality > 0 && quality <= 100) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(compressFormat, quality, byteArrayOutputStream);
            byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
        }
        return byteArrayInputStream;
    }
}
