/*
 * Classifies the app's distribution channel string for feature checks. Every check reads the
 * channel through one lazily cached lookup. That lookup first asks the app context from the
 * dependency graph and, if that throws or returns null, falls back to a key in the packaged
 * config. The predicates then test the cached string by prefix, exact match or substring, and two
 * of them also consult an experiment value.
 */
package com.ss.android.ugc.live.tools.utils;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.app.SsConfigReader;

public class ChannelUtils {
    /**
     * Stays null until a lookup yields a value; while it is null, every call retries both sources.
     */
    private static String cachedChannel;

    public static boolean isGrey() {
        String channel = getChannel2();
        if (channel == null) {
            return false;
        }
        // Prefix match, so any channel beginning with "grey" counts.
        return channel.startsWith("grey");
    }

    public static boolean isOpen() {
        String channel = getChannel2();
        return StringUtils.equal(channel, "local_test");
    }

    public static boolean isOppo() {
        String channel = getChannel2();

        // Calls equals on the literal, so a null channel gives false without a separate check.
        return "oppo".equals(channel);
    }

    public static boolean isVivo() {
        String channel = getChannel2();

        return "vivo".equals(channel);
    }

    public static boolean isKSongChannel() {
        final String channel = ChannelUtils.getChannel2();
        return channel != null && channel.contains("ksongtab_");
    }
    public static boolean isMovieChannel() {
        final String channel = ChannelUtils.getChannel2();
        return channel != null && channel.contains("movietab_");
    }
    private static String getChannel2() {
        if (cachedChannel != null) {
            return cachedChannel;
        }
        try {
            cachedChannel = GraphProvider.combinationGraph().appContext().getChannel();
        } catch (Exception e) {
            cachedChannel = null;
        }


        if (cachedChannel == null) {
            try {
                SsConfigReader configReader = SsConfigReader.inst(
                    ResourceUtils.getContext());
                // The fallback default is an empty string, so once this source answers the cache
                // holds a non-null value and later calls stop retrying.
                cachedChannel = configReader.getString("meta_umeng_channel", "");
            } catch (Exception ignored) {
            }

        }
        return cachedChannel;
    }

    public static boolean isCityTabChannel() {
        final String channel = ChannelUtils.getChannel2();
        // The "ab_city_" form counts only when the experiment returns 1; true is passed as that
        // experiment's argument.
        return channel != null && (channel.contains("citytab_") || (channel.contains("ab_city_") && ExperimentConfigs.goCityOnLaunch(true) == 1));
    }

    public static boolean isInnerTest() {
        String channel = getChannel2();

        if (channel != null) {
            if (StringUtils.equal(channel, "local_test")) {
                // The exact "local_test" channel defers to a stored debug flag, false when unset,
                // and never reaches the prefix checks below.
                return SharedPrefHelper.from(GlobalContext.getContext()).getBoolean("debug_open_feed_back", false);
            }

            if (channel.startsWith("outer_test_") || channel.equals("lark_inhouse")) {
                return true;
            }
        }

        return false;
    }

    public static boolean isLiveTabChannel() {
        final String channel = ChannelUtils.getChannel2();
        return channel != null && (channel.contains("livetab_") || (channel.contains("ab_live_") && ExperimentConfigs.goLiveOnLaunch(true) == 1));
    }
}
