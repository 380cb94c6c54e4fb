// Stand-in for the live-stream SDK's CommonLifecycleTransformer.
package com.bytedance.android.live.core.rxutils;

public class CommonLifecycleTransformer {
}
