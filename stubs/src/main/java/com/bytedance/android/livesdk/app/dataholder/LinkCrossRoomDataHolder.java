// Stand-in for the live-stream SDK's LinkCrossRoomDataHolder.
package com.bytedance.android.livesdk.app.dataholder;

public class LinkCrossRoomDataHolder {
}
