// Stand-in for the live-stream SDK's formatted message text.
package com.bytedance.android.livesdkapi.message;

import com.google.gson.annotations.SerializedName;

public class Text {
    @SerializedName("key")
    private String key;

    @SerializedName("default_pattern")
    private String defaultPattern;

    public String getKey() {
        return key;
    }

    public String getDefaultPattern() {
        return defaultPattern;
    }
}
