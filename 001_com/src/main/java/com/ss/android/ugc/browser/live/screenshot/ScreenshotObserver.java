/*
 * Detects new screenshots by watching media-store changes. On each change it queries the changed
 * URI for the newest image at least as wide as the screen, then checks that the image was added
 * within the last 13 seconds and is at least 10 bytes. It then matches the lowercased file path
 * against the keywords. On a match it posts the path as msg.obj on the supplied handler, using the
 * caller's message code. Because that handler is also passed to the super constructor, onChange is
 * delivered on its thread.
 */
package com.ss.android.ugc.browser.live.screenshot;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;

public class ScreenshotObserver extends ContentObserver {
    private static final String TAG = ScreenshotObserver.class.getSimpleName();

    /**
     * Keywords are matched as substrings of the lowercased file path, so they must be lowercase to
     * match. One entry is read from a string resource when the class loads.
     */
    private static final String[] SCREENSHOT_KEYWORDS = new String[]{
            "screenshot", ResourceUtils.getString(R.string.kdv), "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap"
    };
    /**
     * DATE_ADDED is read as seconds since the epoch, DATA as the file path and SIZE as bytes.
     * WIDTH is used only in the selection clause.
     */
    private static final String[] PROJECTION = new String[]{
            Media.WIDTH, Media.DATA, Media.SIZE, Media.DATE_ADDED
    };
    private ContentResolver contentResolver;
    private Handler handler;
    private int minWidth;
    private int messageWhat;

    public ScreenshotObserver(Context context, Handler handler, int messageWhat) {
        super(handler);

        this.handler = handler;
        this.messageWhat = messageWhat;
        this.contentResolver = context.getContentResolver();
        // This uses the display width in pixels as a floor. For example, on a 1080-pixel-wide
        // screen, an image 720 pixels wide is excluded by the query.
        this.minWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        Cursor cursor;

        try {
            // Descending DATE_ADDED order makes the first row the most recent qualifying image.
            // Only that one row is examined.
            cursor = Media.query(this.contentResolver, uri, PROJECTION,
                    Media.WIDTH + ">=" + this.minWidth, Media.DATE_ADDED + " DESC");
            if (cursor == null) {
                return;
            }
        } catch (Exception e) {
            // Query failures are swallowed, so a change that cannot be read simply produces no
            // message.
            return;
        }

        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }

        // Only images added within the last 13 seconds count as a fresh screenshot
        long dateAdded = cursor.getLong(cursor.getColumnIndex(Media.DATE_ADDED));
        long now = System.currentTimeMillis();
        // The current time is converted to seconds to match DATE_ADDED. For example, with now at
        // 1,700,000,010,500 ms and dateAdded at 1,700,000,000, diff is 10, so the image passes. A
        // negative diff, meaning a timestamp in the future, is rejected.
        long diff = now / 1000L - dateAdded;
        if (diff < 0L || diff > 13L) {
            cursor.close();
            return;
        }

        long fileSize = cursor.getLong(cursor.getColumnIndex(Media.SIZE));
        // Rows whose size is under 10 bytes are dropped before the path is read.
        if (fileSize < 10L) {
            cursor.close();
            return;
        }

        String img = cursor.getString(cursor.getColumnIndex(Media.DATA));
        // The cursor is closed as soon as the path is read, because the remaining checks need only
        // the string.
        cursor.close();

        if (TextUtils.isEmpty(img)) {
            return;
        }

        String lowerPath = img.toLowerCase();
        String[] seek = SCREENSHOT_KEYWORDS;
        for (int i = 0; i < seek.length; i++) {
            String keyword = seek[i];
            if (lowerPath.contains(keyword)) {
                // The first keyword that matches sends exactly one message and ends the scan. If
                // no keyword matches, nothing is sent.
                Message message = this.handler.obtainMessage(this.messageWhat, img);
                message.sendToTarget();
                return;
            }
        }
    }
}
