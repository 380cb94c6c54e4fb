/*
 * Holds one panel's favorite effects as a list of Effect that starts empty.
 */
package com.ss.android.ugc.effectmanager.effect.model.net;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's favorite effects of one panel.
 */
public class FetchFavoriteListResponse {
    private List<Effect> effects = new ArrayList<>();

    public List<Effect> getEffects() {
        return effects;
    }
}
