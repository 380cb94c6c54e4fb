/*
 * Describes the one-time "ttsettingEndOrError" stage, which declares no predecessor stages and is
 * not repeatable.
 */
package com.ss.android.ugc.horn.startup;

import java.util.Collections;
import java.util.Set;

class TtSettingEndOrErrorStage implements TaskDescriptor {
    @Override
    public String identifier() {
        return "ttsettingEndOrError";
    }

    @Override
    public boolean repeatable() {
        return false;
    }

    @Override
    public Set<String> happenAfter() {
        return Collections.emptySet();
    }
}
