package com.ss.android.ugc.live.tools.publish.widget;

import com.bytedance.ies.sdk.widgets.Widget;

/**
 * Base for publish-page widgets. A subclass overrides onBackPressed to change the default of true.
 */
public class BaseWidget extends Widget {
    /**
     * Back-press hook for subclasses.
     *
     * @return true by default
     */
    public boolean onBackPressed() {
        return true;
    }
}
