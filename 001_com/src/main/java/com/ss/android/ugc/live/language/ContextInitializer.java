/*
 * Single-method contract for setup code that needs an Android Context.
 */
package com.ss.android.ugc.live.language;

import android.content.Context;

public interface ContextInitializer {
    void init(Context context);
}
