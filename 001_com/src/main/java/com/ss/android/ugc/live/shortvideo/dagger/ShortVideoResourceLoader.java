/*
 * A holder-class singleton whose static block preloads camera resources on first use of the class,
 * using the application context from EnvUtils.graph(). inst() always returns the same instance.
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;

public class ShortVideoResourceLoader {
    private ShortVideoResourceLoader() {
    }

    public static final ShortVideoResourceLoader inst() {
        return Single.SINGLE;
    }

    static {
        initialize();
    }

    private static void initialize() {
        EnvUtils.graph();
        ToolsSourceProvider.preloadCameraRes(EnvUtils.graph().getLiveStreamService().getApplicationContext());

    }

    private static final class Single {
        public static final ShortVideoResourceLoader SINGLE = new ShortVideoResourceLoader();
    }

}
