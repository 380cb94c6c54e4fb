/*
 * Lets an activity register a bridge callback to intercept back presses, remove it again, and
 * route a back press of a given type through handleBackPress.
 */
package com.ss.android.ugc.core.web;

import android.app.Activity;
import com.ss.android.ugc.core.bridge.IBridgeCallback;

public interface IWebBackPressService {
    void unregisterBackPressInterceptPage(Activity activity);

    void registerBackPressInterceptPage(Activity activity, IBridgeCallback callback);

    boolean handleBackPress(Activity activity, int type);
}
