// Stand-in for the live-stream SDK's ConfigProvider.
package com.bytedance.android.livesdk.feed.di.provider;

public interface ConfigProvider {
}
