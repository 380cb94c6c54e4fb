// Stand-in for the live-stream SDK's ad view tracking service.
package com.bytedance.android.livesdkapi.ad;

public interface ViewTrackService {
}
