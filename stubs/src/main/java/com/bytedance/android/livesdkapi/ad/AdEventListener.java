// Stand-in for the live-stream SDK's ad event listener.
package com.bytedance.android.livesdkapi.ad;

import com.bytedance.android.livesdkapi.callback.LiveDislikeListener;

public interface AdEventListener extends LiveDislikeListener {
}
