// Stand-in for the live-stream SDK's RoomWidgetService.
package com.bytedance.android.livesdk.roomwidget;

public class RoomWidgetService {
}
