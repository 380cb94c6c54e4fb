// Stand-in for the live-stream SDK's CustomApiServerException.
package com.bytedance.android.live.core.network;

public class CustomApiServerException {
}
