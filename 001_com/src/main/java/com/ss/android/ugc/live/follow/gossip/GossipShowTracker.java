package com.ss.android.ugc.live.follow.gossip;

import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.V3Utils;

public class GossipShowTracker implements GossipShowMoc {
    // Set when the gossip page was opened by a top click, so the next show is not reported as a drawer swipe.
    private boolean topClicked;

    @Override public void onTopClickChange() {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "relation", "gossip").put("action_type", "click").submit("gossip_show");
        topClicked = true;
    }

    /**
     * Always logs the following show. The left_draw gossip show is logged only when no top click
     * came first. The flag is then cleared, so one click covers one show.
     */
    @Override public void onSetAsPrimaryFragment() {
        EventFactory.newEvent("following", "show", 0L).submit();
        if (!topClicked) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "relation", "gossip").put("action_type", "left_draw")
                .submit("gossip_show");
        }
        topClicked = false;
    }
}
