/*
 * Click listener that gates the activity's next step behind write access to external storage.
 * onClick routes through the $16$_lancet wrapper, which runs the twin body and then logs the
 * click. The body hands a $16$1 callback to PermissionRequest, so handleNext runs only after the
 * permission is granted.
 */
package com.ss.android.ugc.live.shortvideo.album.view;

import android.view.View;

import com.ss.android.permission.PermissionRequest;

class KaraokeVideoCutActivity$16 implements View.OnClickListener {
    final /* synthetic */ KaraokeVideoCutActivity this$0;

    KaraokeVideoCutActivity$16(KaraokeVideoCutActivity karaokeVideoCutActivity) {
        this.this$0 = karaokeVideoCutActivity;
    }

    public void KaraokeVideoCutActivity$16__onClick$___twin___(View v) {
        // The cast requires the activity's mContext to be the KaraokeVideoCutActivity itself; any
        // other context would throw a ClassCastException here.
        PermissionRequest.with((KaraokeVideoCutActivity) this.this$0.mContext).request(new KaraokeVideoCutActivity$16$1(this), "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    public void onClick(View view) {
        KaraokeVideoCutActivity$16$_lancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
