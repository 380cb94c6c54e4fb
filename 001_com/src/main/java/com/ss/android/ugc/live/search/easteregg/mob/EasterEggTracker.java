package com.ss.android.ugc.live.search.easteregg.mob;

import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.search.easteregg.model.EasterEgg;

/**
 * Reports whether the easter egg that came with a search can be shown.
 */
public final class EasterEggTracker {

    private EasterEggTracker() {
    }

    /** A null or VOID_VALUE egg means the search came with none, which is not reported. */
    public static void mocEasterEggValidCheck(EasterEgg egg) {
        if (egg == null || egg == EasterEgg.VOID_VALUE) {
            return;
        }
        V3Utils.newEvent(V3Utils.TYPE.OTHER, "search_result")
                .put("easter_egg_id", egg.getId())
                .put("is_valid", egg.valid() ? 1 : 0)
                .submit("easter_egg_valid_check");
    }
}
