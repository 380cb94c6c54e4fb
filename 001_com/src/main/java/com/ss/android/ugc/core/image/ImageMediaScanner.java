/*
 * Asks the Android media scanner to index an image file in one of two ways: through a
 * MediaScannerConnection client (addImageMedia2) or by broadcasting the scan-file intent with a
 * file Uri (addImageMedia). Both methods catch every exception, so a bad path or context fails
 * silently.
 */
package com.ss.android.ugc.core.image;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class ImageMediaScanner {
    public static void addImageMedia2(Context context, String str) {
        try {
            new MediaScanConnection(context.getApplicationContext(), str).startScan();
        } catch (Exception ignored) {
        }
    }

    public static void addImageMedia(Context context, String str) {
        try {
            Uri fromFile = Uri.fromFile(new File(str));
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fromFile);
            context.sendBroadcast(intent);
        } catch (Exception ignored) {
        }
    }

    private static class MediaScanConnection implements MediaScannerConnection.MediaScannerConnectionClient {
        private MediaScannerConnection msc;
        private Context appContext;
        private String filePath;

        MediaScanConnection(Context context, String str) {
            this.appContext = context.getApplicationContext();
            this.filePath = str;
        }

        @Override
        public void onMediaScannerConnected() {
            try {
                this.msc.scanFile(this.filePath, "image/*");
            } catch (Exception e) {
            }
        }

        @Override
        public void onScanCompleted(String str, Uri uri) {
            if (this.msc != null) {
                if (this.msc.isConnected()) {
                    this.msc.disconnect();
                }
                this.msc = null;
            }
        }

        /**
         * An earlier connection that is still connected is closed first, so each instance holds at
         * most one open connection.
         */
        public void startScan() {
            if (this.msc != null && this.msc.isConnected()) {
                this.msc.disconnect();
            }
            // msc must be assigned before connect(), because onMediaScannerConnected dereferences
            // it.
            this.msc = new MediaScannerConnection(this.appContext, this);
            this.msc.connect();
        }
    }
}
