// Stand-in for the live-stream SDK's share service factory.
package com.bytedance.android.livesdk.share;

import com.bytedance.android.livesdkapi.host.IHostShare;

public final class ShareServiceFactory {
    private ShareServiceFactory() {
    }

    public static ShareService fromHostShare(IHostShare hostShare) {
        return new ShareService() {
        };
    }
}
