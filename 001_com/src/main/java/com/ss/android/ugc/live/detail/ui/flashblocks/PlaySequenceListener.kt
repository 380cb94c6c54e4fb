/*
 * Chains a follow-up animation onto the end of another. When the watched animator ends, the two
 * given animators are put into the set and run together after a 500 ms delay. The other callbacks
 * do nothing.
 */
package com.ss.android.ugc.live.detail.ui.flashblocks

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator

class PlaySequenceListener(private val set: AnimatorSet, private val animator: ObjectAnimator,
                           private val animator1: ObjectAnimator) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        set.playTogether(animator, animator1)
        set.startDelay = 500L
        set.start()
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }
}
