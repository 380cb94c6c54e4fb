// Stand-in for the live-stream SDK's IHostEmoji.
package com.bytedance.android.livesdkapi.host;

public interface IHostEmoji {
}
