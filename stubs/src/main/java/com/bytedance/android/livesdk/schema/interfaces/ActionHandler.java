// Stand-in for the live-stream SDK's ActionHandler.
package com.bytedance.android.livesdk.schema.interfaces;

public interface ActionHandler {
}
