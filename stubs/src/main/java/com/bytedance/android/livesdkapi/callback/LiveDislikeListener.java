// Stand-in for the live-stream SDK's ad dislike listener.
package com.bytedance.android.livesdkapi.callback;

public interface LiveDislikeListener {
    void onDislike(String id, boolean hasDislike);
}
