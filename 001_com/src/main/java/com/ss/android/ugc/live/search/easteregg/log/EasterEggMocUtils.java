/*
 * Static helpers that each pass a fixed event type and name to one private sender, which tags the
 * event with the egg's id and type under the search_result label.
 */
package com.ss.android.ugc.live.search.easteregg.log;

import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.search.easteregg.model.EasterEgg;

/**
 * Analytics of an easter egg's life on the search page: loading, shown, tapped, closed. Nothing is
 * sent for a null egg.
 */
public final class EasterEggMocUtils {

    private EasterEggMocUtils() {
    }

    /**
     * Every public helper goes through this method, so the null check and the two fields apply to
     * all four events.
     */
    private static void moc(V3Utils.TYPE type, EasterEgg egg, String event) {
        if (egg == null) {
            return;
        }
        V3Utils.newEvent(type, "search_result")
                .put("easter_egg_id", egg.getId())
                .put("easter_egg_type", egg.getType())
                .submit(event);
    }

    public static void mocEasterEggLoading(EasterEgg egg) {
        moc(V3Utils.TYPE.OTHER, egg, "easter_egg_loading");
    }

    public static void mocEasterEggShow(EasterEgg egg) {
        moc(V3Utils.TYPE.SHOW, egg, "easter_egg_show");
    }

    public static void mocEasterClick(EasterEgg egg) {
        moc(V3Utils.TYPE.CLICK, egg, "easter_egg_click");
    }

    /**
     * Closing is logged with the CLICK type, like a tap, but under its own event name.
     */
    public static void mocEasterClose(EasterEgg egg) {
        moc(V3Utils.TYPE.CLICK, egg, "easter_egg_close");
    }
}
