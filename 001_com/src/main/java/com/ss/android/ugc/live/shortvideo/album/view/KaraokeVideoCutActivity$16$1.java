/*
 * Callback for the storage permission request made by KaraokeVideoCutActivity$16. On grant it
 * moves the outer activity on through handleNext. On denial it does nothing, so the flow simply
 * stops.
 */
package com.ss.android.ugc.live.shortvideo.album.view;

import com.ss.android.permission.callback.PermissionCallback;

class KaraokeVideoCutActivity$16$1 implements PermissionCallback {
    final /* synthetic */ KaraokeVideoCutActivity$16 this$1;

    KaraokeVideoCutActivity$16$1(KaraokeVideoCutActivity$16 karaokeVideoCutActivity$16) {
        this.this$1 = karaokeVideoCutActivity$16;
    }

    @Override
    public void onPermissionsGrant(String... strings) {
        this.this$1.this$0.handleNext();
    }

    @Override
    public void onPermissionDenied(String... strings) {
    }
}
