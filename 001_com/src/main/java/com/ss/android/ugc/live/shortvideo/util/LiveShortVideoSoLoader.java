/*
 * Loads the native libraries the short-video tools need through the plugin loader from the app
 * graph, in the fixed order of TOOLS_SO_LIST, and reports whether every one of them loaded.
 */
package com.ss.android.ugc.live.shortvideo.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.core.AppGraphHolder;
import com.ss.android.ugc.live.shortvideo.dagger.ShortVideoGraph;

public class LiveShortVideoSoLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String EFFECT = "effect";
    public static final String INSTANT_MATTING = "instant_matting";
    public static final String FFMPEG = "ffmpeg";
    public static final String FFMPEG_INVOKER = "ffmpeg-invoker";
    public static final String FFMPEG_MAIN = "ffmpeg-main";
    public static final String HAIR_PARSER = "hair_parser";
    public static final String ST_MOBILE = "st_mobile";
    public static final String SDL2 = "SDL2";
    public static final String YUV = "yuv";
    public static final String MAIN = "main";
    /**
     * The array order is the load order used by loadShortVideoSo; every entry is loaded under the
     * same plugin package name.
     */
    public static final String[] TOOLS_SO_LIST = new String[]{
            YUV, ST_MOBILE, FFMPEG, SDL2, INSTANT_MATTING, HAIR_PARSER, EFFECT,
            FFMPEG_INVOKER, MAIN, FFMPEG_MAIN
    };

    public static boolean loadShortVideoSo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 17564, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 17564, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Stops at the first library that fails and returns false; libraries loaded before it stay
        // loaded. All ten must load for the method to return true.
        for (int i = 0; i < TOOLS_SO_LIST.length; i++) {
            if (!((ShortVideoGraph) AppGraphHolder.graph()).plugin().loadLibrary(null, "com.ss.android.ugc.live.liveshortvideo_so", TOOLS_SO_LIST[i])) {
                return false;
            }
        }
        return true;
    }
}
