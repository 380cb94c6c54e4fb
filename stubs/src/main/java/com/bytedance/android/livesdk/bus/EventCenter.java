// Stand-in for the live-stream SDK's EventCenter.
package com.bytedance.android.livesdk.bus;

public class EventCenter {
}
