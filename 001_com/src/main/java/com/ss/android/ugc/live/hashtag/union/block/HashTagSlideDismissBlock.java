/*
 * Finishes the page on a horizontal slide, using a left slide when the app is right-to-left and a
 * right slide otherwise.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.ugc.core.lightblock.GestureEvents;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;

public class HashTagSlideDismissBlock extends InjectableBlock2 {
    @Override
    protected void onViewCreated() {
        // The direction is chosen once, when the view is created.
        if (RTLUtil.isAppRTL(getContext())) {
            GestureEvents.ON_LEFT_SLIDE.getObservableNotNull(this)
                    .subscribe((o) -> {
                        this.finish();
                    });

        } else {
            GestureEvents.ON_RIGHT_SLIDE.getObservableNotNull(this)
                    .subscribe((o) -> {
                        this.finish();
                    });
        }

    }
}
