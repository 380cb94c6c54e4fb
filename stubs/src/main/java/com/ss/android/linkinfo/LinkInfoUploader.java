// Stand-in for the deep-link attribution uploader SDK (not served by any registry): uploads nothing.
package com.ss.android.linkinfo;

import android.content.Context;
import android.net.Uri;

public class LinkInfoUploader {
    private static volatile LinkInfoUploader instance;

    private LinkInfoUploader() {
    }

    public static LinkInfoUploader inst(Context context) {
        if (instance == null) {
            synchronized (LinkInfoUploader.class) {
                if (instance == null) {
                    instance = new LinkInfoUploader();
                }
            }
        }
        return instance;
    }

    public void uploadInfo(Uri uri) {
    }
}
