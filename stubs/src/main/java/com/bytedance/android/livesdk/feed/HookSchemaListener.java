// Stand-in for the live-stream SDK's HookSchemaListener.
package com.bytedance.android.livesdk.feed;

public class HookSchemaListener {
}
