// Stand-in for the live-stream SDK's ad download-state callback.
package com.bytedance.android.livesdkapi.ad;

import com.bytedance.android.livesdkapi.callback.AdConvertWidgetCallback;

public interface AdConvertCallback extends AdConvertWidgetCallback {
}
