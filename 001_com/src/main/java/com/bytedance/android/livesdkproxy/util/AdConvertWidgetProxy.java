/*
 * Forwards ad conversion widget updates, with all five arguments unchanged, to the callback given
 * at construction.
 */
package com.bytedance.android.livesdkproxy.util;

import android.graphics.drawable.Drawable;

import com.bytedance.android.livesdkapi.callback.AdConvertWidgetCallback;

public class AdConvertWidgetProxy {
    public AdConvertWidgetProxy(AdConvertWidgetCallback callback) {
        this.callback = callback;
    }
    AdConvertWidgetCallback callback;
    public void adConvertWidgetUpdateCallBack(boolean isValid,
                                              Drawable icon,
                                              String urlDefault,
                                              int width,
                                              int height) {
        // A null callback turns each update into a no-op.
        if (callback != null) {
            callback.adConvertWidgetUpdateCallBack(isValid, icon, urlDefault, width, height);
        }
    }
}
