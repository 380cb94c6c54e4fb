// Stand-in for the live-stream SDK's ILiveBrowserActivity.
package com.bytedance.android.livesdkapi.base;

public interface ILiveBrowserActivity {
}
