// Stand-in for the live-stream SDK's RoomWidgetServiceImpl.
package com.bytedance.android.livesdk.provider.roomwidget;

public class RoomWidgetServiceImpl {
}
