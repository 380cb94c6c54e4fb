// Stand-in for the common library's basic app information interface (not served by any registry).
package com.ss.android.common;

import android.content.Context;

public interface AppCommonContext {
    Context getContext();

    String getChannel();

    int getAid();

    String getVersion();

    int getVersionCode();
}
