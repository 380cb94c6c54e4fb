/*
 * Describes the one-time "uiShown" stage, ordered after "appCreateEnd", which several adapters use
 * as their start stage.
 */
package com.ss.android.ugc.horn.startup;

import java.util.Collections;
import java.util.Set;

class UiShownStage implements TaskDescriptor {
    @Override
    public String identifier() {
        return "uiShown";
    }

    @Override
    public boolean repeatable() {
        return false;
    }

    @Override
    public Set<String> happenAfter() {
        return Collections.singleton("appCreateEnd");
    }
}
