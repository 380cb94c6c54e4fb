// Stand-in for the live-stream SDK's DrawingCacheListener.
package com.bytedance.android.livesdk.gift.effect.listener;

public interface DrawingCacheListener {
}
