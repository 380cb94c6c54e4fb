// Stand-in for the live-stream SDK's shared Gson instance.
package com.bytedance.android.live;

import com.google.gson.Gson;

public final class GsonHelper {
    private static final Gson GSON = new Gson();

    private GsonHelper() {
    }

    public static Gson get() {
        return GSON;
    }
}
