/*
 * Collects animators in call order through a chainable add. getAnimators returns the live list, so
 * later adds reach any caller that holds it.
 */
package com.ss.android.ugc.live.tools.animation;

import android.animation.Animator;

import java.util.ArrayList;
import java.util.List;

/**
 * Animators to run together on a view.
 */
public class AnimaSet {
    private final List<Animator> animators = new ArrayList<>();

    public AnimaSet add(Animator animator) {
        animators.add(animator);
        return this;
    }

    public List<Animator> getAnimators() {
        return animators;
    }
}
