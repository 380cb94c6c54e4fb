// Stand-in for the live-stream SDK's ImageLoaderUtil.
package com.bytedance.android.livesdk.chatroom.utils;

public class ImageLoaderUtil {
}
