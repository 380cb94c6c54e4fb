/*
 * Describes the repeatable "anyActivity" stage, ordered after "appCreateEnd", which is the
 * identifier AppCreateEndStage returns.
 */
package com.ss.android.ugc.horn.startup;

import java.util.Collections;
import java.util.Set;

class AnyActivityStage implements TaskDescriptor {
    @Override
    public String identifier() {
        return "anyActivity";
    }

    @Override
    public boolean repeatable() {
        return true;
    }

    @Override
    public Set<String> happenAfter() {
        return Collections.singleton("appCreateEnd");
    }
}
