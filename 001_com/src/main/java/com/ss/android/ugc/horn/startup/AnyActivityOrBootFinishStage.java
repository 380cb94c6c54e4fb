/*
 * Describes the stage "anyActivityOrBootFinish". It is not repeatable and happens after the single
 * stage "appCreateEnd".
 */
package com.ss.android.ugc.horn.startup;

import java.util.Collections;
import java.util.Set;

class AnyActivityOrBootFinishStage implements TaskDescriptor {
    @Override
    public String identifier() {
        return "anyActivityOrBootFinish";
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
