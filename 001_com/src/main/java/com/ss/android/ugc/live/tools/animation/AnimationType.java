package com.ss.android.ugc.live.tools.animation;

/**
 * The kinds of show/hide animation AnimaManager can run on a view.
 */
public class AnimationType {

    public enum Type {
        /** Fade only. */
        ALPHA,
        /** Fade while scaling. */
        ALPHA_SCALE
    }
}
