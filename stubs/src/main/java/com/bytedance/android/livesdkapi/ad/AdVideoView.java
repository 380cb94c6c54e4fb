// Stand-in for the live-stream SDK's ad video view handle.
package com.bytedance.android.livesdkapi.ad;

public interface AdVideoView {
}
