// Stand-in for the live-stream SDK's AndroidLifecycleScopeProvider.
package com.bytedance.android.live.core.rxutils.autodispose;

public class AndroidLifecycleScopeProvider {
}
