// Stand-in for the live-stream SDK's ITextMessageConfig.
package com.bytedance.android.livesdkapi.depend.live;

public interface ITextMessageConfig {
}
