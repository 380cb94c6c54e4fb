// Stand-in for the live-stream SDK's CommerceRoomExtra.
package com.bytedance.android.livesdkapi.commerce;

public class CommerceRoomExtra {
}
