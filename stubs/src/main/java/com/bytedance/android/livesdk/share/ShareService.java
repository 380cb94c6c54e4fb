// Stand-in for the live-stream SDK's share service.
package com.bytedance.android.livesdk.share;

public interface ShareService {
}
