// Stand-in for the live-stream SDK's web offline channel lists.
package com.bytedance.android.livesdkapi.config;

import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public final class LiveChannelConfig {
    public static final List<String> HOTSOON_CHANNEL_LIST = Collections.emptyList();
    public static final List<String> VIGO_CHANNEL_LIST = Collections.emptyList();
    public static final List<Pattern> HOTSOON_PATTERN_LIST = Collections.emptyList();
    public static final List<Pattern> VIGO_PATTERN_LIST = Collections.emptyList();

    private LiveChannelConfig() {
    }
}
