// Stand-in for the live-stream SDK's ad convert button update callback.
package com.bytedance.android.livesdkapi.callback;

import android.graphics.drawable.Drawable;

public interface AdConvertWidgetCallback {
    void adConvertWidgetUpdateCallBack(boolean isValid, Drawable icon, String text, int width, int height);
}
