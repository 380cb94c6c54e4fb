// Stand-in for the live-stream SDK's RxUtil.
package com.bytedance.android.livesdk.utils.rx;

public class RxUtil {
}
