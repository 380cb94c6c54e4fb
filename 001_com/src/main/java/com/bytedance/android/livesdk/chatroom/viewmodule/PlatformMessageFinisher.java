/*
 * Runnable that calls onMessageFinish on the PlatformMessageHelper given to create. Because the
 * constructor is private, create is the only way to build one, and each call to it returns a new
 * instance.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.livesdk.chatroom.bl.PlatformMessageHelper;

final class PlatformMessageFinisher implements Runnable {

    private final PlatformMessageHelper helper;

    private PlatformMessageFinisher(PlatformMessageHelper helper) {
        this.helper = helper;
    }

    static Runnable create(PlatformMessageHelper helper) {
        return new PlatformMessageFinisher(helper);
    }

    @Override
    public void run() {
        helper.onMessageFinish();
    }
}
