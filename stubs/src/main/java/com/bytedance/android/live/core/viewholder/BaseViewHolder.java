// Stand-in for the live-stream SDK's BaseViewHolder.
package com.bytedance.android.live.core.viewholder;

public class BaseViewHolder {
}
