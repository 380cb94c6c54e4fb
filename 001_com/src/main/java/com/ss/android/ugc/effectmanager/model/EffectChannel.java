package com.ss.android.ugc.effectmanager.model;

import java.util.List;

/**
 * The effect list as the server's "default" channel sends it.
 */
public class EffectChannel {
    private List<Effect> effects;

    public List<Effect> getEffects() {
        return effects;
    }
}
