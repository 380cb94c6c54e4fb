// Stand-in for the live-stream SDK's FontManagerImpl.
package com.bytedance.android.livesdk.widget.font.impl;

public class FontManagerImpl {
}
