// Stand-in for the live-stream SDK's ViewHolderFactory.
package com.bytedance.android.live.core.viewholder;

public class ViewHolderFactory {
}
