/*
 * Describes the one-time "attachBaseContext" stage. It has no predecessor and is the root of the
 * appCreateBegin and appCreateEnd chain.
 */
package com.ss.android.ugc.horn.startup;

import java.util.Collections;
import java.util.Set;

class AttachBaseContextStage implements TaskDescriptor {
    @Override
    public String identifier() {
        return "attachBaseContext";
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
