// Stand-in for the live-stream SDK's BannerHelper.
package com.bytedance.android.livesdk.chatroom.banner;

public class BannerHelper {
}
