// Stand-in for the live-stream SDK's ImagePicker.
package com.bytedance.android.live.room;

public interface ImagePicker {
}
