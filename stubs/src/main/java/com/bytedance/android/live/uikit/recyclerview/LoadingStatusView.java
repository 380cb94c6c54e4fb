// Stand-in for the live-stream SDK's LoadingStatusView.
package com.bytedance.android.live.uikit.recyclerview;

public class LoadingStatusView {
}
