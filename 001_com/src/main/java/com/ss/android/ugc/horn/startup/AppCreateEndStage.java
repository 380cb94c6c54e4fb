/*
 * Describes the one-time "appCreateEnd" stage, ordered after "appCreateBegin", so it follows the
 * start of application creation.
 */
package com.ss.android.ugc.horn.startup;

import java.util.Collections;
import java.util.Set;

class AppCreateEndStage implements TaskDescriptor {
    @Override
    public String identifier() {
        return "appCreateEnd";
    }

    @Override
    public boolean repeatable() {
        return false;
    }

    @Override
    public Set<String> happenAfter() {
        return Collections.singleton("appCreateBegin");
    }
}
