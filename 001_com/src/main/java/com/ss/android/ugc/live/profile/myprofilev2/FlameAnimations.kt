/*
 * Builds Android property animations for flame-themed bubbles and a flame counter. Each bubble
 * method wires ObjectAnimators for scale and alpha into an appear set and a disappear set, chains
 * them with AnimatorSet.play().before(), and returns the result without starting it, so the caller
 * decides when to call start(). All timing comes from the shared companion durations, which are
 * read when a method runs, so changing them affects only animators built afterwards. The counter
 * animator waits the appear time before it starts, so if both are started together the number
 * rolls as a bubble finishes popping in.
 */
package com.ss.android.ugc.live.profile.myprofilev2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class FlameAnimations {
    companion object {
        /**
         * Length in milliseconds of every appear and disappear step in this file, and also the
         * start delay of the counter animator.
         */
        var BUBBLE_APPEAR_TIME = 500L
        /**
         * Hold time between a bubble finishing its appearance and starting to disappear, used by
         * every bubble method except the detail bubble.
         */
        var BUBBLE_SHOW_TIME = 2500L
        var NUM_INCRE_TIME = 500L
        /**
         * Hold time used only by the detail bubble, so with the defaults that animation runs 500 +
         * 3000 + 500 = 4000 ms.
         */
        var DETAIL_BUBBLE_SHOW_TIME = 3000L

        /**
         * Fades the whole group in, holds it, then fades it out, with no scaling. With the
         * defaults the group is fully visible from 500 ms to 3000 ms and fully transparent again
         * at 3500 ms.
         */
        @JvmStatic
        fun generateFlameOverdueAni(flameOverdueViewGroup: ViewGroup): AnimatorSet {
            val flameGetAnim1 = ObjectAnimator.ofFloat(flameOverdueViewGroup, "alpha", 0f, 1f)
            flameGetAnim1.duration = BUBBLE_APPEAR_TIME

            val flameGetAnim2 = ObjectAnimator.ofFloat(flameOverdueViewGroup, "alpha", 1f, 0f)
            flameGetAnim2.duration = BUBBLE_APPEAR_TIME
            // This delay is counted from the end of the fade-in, because before() only starts this
            // animator once the first one has ended.
            flameGetAnim2.startDelay = BUBBLE_SHOW_TIME

            val flameGetAnimatorSet = AnimatorSet()
            flameGetAnimatorSet.play(flameGetAnim1).before(flameGetAnim2)

            return flameGetAnimatorSet
        }

        /**
         * Pops the bubble in from zero size at its pivot while fading it in, waits
         * DETAIL_BUBBLE_SHOW_TIME, then shrinks and fades it out.
         */
        @JvmStatic
        fun generateDetailFlameBubbleAni(bubble: ViewGroup): AnimatorSet {
            val bubbleAppearAnimSet = AnimatorSet()
            val bubbleAppearAnim1 = ObjectAnimator.ofFloat(bubble, "scaleX", 0f, 1f)
            val bubbleAppearAnim2 = ObjectAnimator.ofFloat(bubble, "scaleY", 0f, 1f)
            val bubbleAppearAnimo = ObjectAnimator.ofFloat(bubble, "alpha", 0f, 1f)
            bubbleAppearAnim1.duration = BUBBLE_APPEAR_TIME
            bubbleAppearAnim2.duration = BUBBLE_APPEAR_TIME
            bubbleAppearAnimo.duration = BUBBLE_APPEAR_TIME
            // with() starts all three animators together, and their equal durations make scale and
            // alpha finish at the same moment.
            bubbleAppearAnimSet.play(bubbleAppearAnim1).with(bubbleAppearAnim2).with(bubbleAppearAnimo)

            val bubbleDisappearAnimSet = AnimatorSet()
            val bubbleDismissAnim1 = ObjectAnimator.ofFloat(bubble, "scaleX", 1f, 0f)
            val bubbleDismissAnim2 = ObjectAnimator.ofFloat(bubble, "scaleY", 1f, 0f)
            val bubbleDismissAnim0 = ObjectAnimator.ofFloat(bubble, "alpha", 1f, 0f)
            bubbleDismissAnim1.duration = BUBBLE_APPEAR_TIME
            bubbleDismissAnim2.duration = BUBBLE_APPEAR_TIME
            bubbleDismissAnim0.duration = BUBBLE_APPEAR_TIME
            bubbleDisappearAnimSet.play(bubbleDismissAnim1).with(bubbleDismissAnim2).with(bubbleDismissAnim0)
            // The delay is set on the inner set, so it counts from the end of the appear set
            // rather than from the start of the outer set.
            bubbleDisappearAnimSet.startDelay = DETAIL_BUBBLE_SHOW_TIME

            val bubbleAnim = AnimatorSet()
            bubbleAnim.play(bubbleAppearAnimSet).before(bubbleDisappearAnimSet)
            return bubbleAnim
        }


        /**
         * Same pop-in, hold and pop-out sequence as the detail bubble, but it accepts any View and
         * holds for BUBBLE_SHOW_TIME, so it lasts 3500 ms with the defaults.
         */
        @JvmStatic
        fun generateFlameGetAni(flameAddViewGroup: View): AnimatorSet {
            val bubbleAppearAnimSet = AnimatorSet()
            val bubbleAppearAnim1 = ObjectAnimator.ofFloat(flameAddViewGroup, "scaleX", 0f, 1f)
            val bubbleAppearAnim2 = ObjectAnimator.ofFloat(flameAddViewGroup, "scaleY", 0f, 1f)
            val bubbleAppearAnimo = ObjectAnimator.ofFloat(flameAddViewGroup, "alpha", 0f, 1f)
            bubbleAppearAnim1.duration = BUBBLE_APPEAR_TIME
            bubbleAppearAnim2.duration = BUBBLE_APPEAR_TIME
            bubbleAppearAnimo.duration = BUBBLE_APPEAR_TIME
            bubbleAppearAnimSet.play(bubbleAppearAnim1).with(bubbleAppearAnim2).with(bubbleAppearAnimo)

            val bubbleDisappearAnimSet = AnimatorSet()
            val bubbleDismissAnim1 = ObjectAnimator.ofFloat(flameAddViewGroup, "scaleX", 1f, 0f)
            val bubbleDismissAnim2 = ObjectAnimator.ofFloat(flameAddViewGroup, "scaleY", 1f, 0f)
            val bubbleDismissAnim0 = ObjectAnimator.ofFloat(flameAddViewGroup, "alpha", 1f, 0f)
            bubbleDismissAnim1.duration = BUBBLE_APPEAR_TIME
            bubbleDismissAnim2.duration = BUBBLE_APPEAR_TIME
            bubbleDismissAnim0.duration = BUBBLE_APPEAR_TIME
            bubbleDisappearAnimSet.play(bubbleDismissAnim1).with(bubbleDismissAnim2).with(bubbleDismissAnim0)
            bubbleDisappearAnimSet.startDelay = BUBBLE_SHOW_TIME

            val bubbleAnim = AnimatorSet()
            bubbleAnim.play(bubbleAppearAnimSet).before(bubbleDisappearAnimSet)
            return bubbleAnim
        }

        /**
         * Cross-fades two views: while the bubble pops in, the text fades out, and when the bubble
         * pops out after the hold, the text fades back in. The sequence ends with the text visible
         * and the bubble hidden.
         */
        @JvmStatic
        fun generateMineFlameAni(bubble: View, text: View): AnimatorSet {
            val bubbleAppearAnimSet = AnimatorSet()
            val bubbleAppearAnim1 = ObjectAnimator.ofFloat(bubble, "scaleX", 0f, 1f)
            val bubbleAppearAnim2 = ObjectAnimator.ofFloat(bubble, "scaleY", 0f, 1f)
            val bubbleAppearAnimo = ObjectAnimator.ofFloat(bubble, "alpha", 0f, 1f)
            // The text alpha runs from 1 to 0, the opposite direction to the bubble's alpha, so
            // the two views swap visibility over the same 500 ms.
            val bubbleAppearAnimText = ObjectAnimator.ofFloat(text, "alpha", 1f, 0f)
            bubbleAppearAnim1.duration = BUBBLE_APPEAR_TIME
            bubbleAppearAnim2.duration = BUBBLE_APPEAR_TIME
            bubbleAppearAnimo.duration = BUBBLE_APPEAR_TIME
            bubbleAppearAnimText.duration = BUBBLE_APPEAR_TIME
            bubbleAppearAnimSet.play(bubbleAppearAnim1).with(bubbleAppearAnim2).with(bubbleAppearAnimo).with(bubbleAppearAnimText)

            val bubbleDisappearAnimSet = AnimatorSet()
            val bubbleDismissAnim1 = ObjectAnimator.ofFloat(bubble, "scaleX", 1f, 0f)
            val bubbleDismissAnim2 = ObjectAnimator.ofFloat(bubble, "scaleY", 1f, 0f)
            val bubbleDismissAnim0 = ObjectAnimator.ofFloat(bubble, "alpha", 1f, 0f)
            val bubbleDismissAnimText = ObjectAnimator.ofFloat(text, "alpha", 0f, 1f)
            bubbleDismissAnim1.duration = BUBBLE_APPEAR_TIME
            bubbleDismissAnim2.duration = BUBBLE_APPEAR_TIME
            bubbleDismissAnim0.duration = BUBBLE_APPEAR_TIME
            bubbleDismissAnimText.duration = BUBBLE_APPEAR_TIME
            bubbleDisappearAnimSet.play(bubbleDismissAnim1).with(bubbleDismissAnim2).with(bubbleDismissAnim0).with(bubbleDismissAnimText)
            bubbleDisappearAnimSet.startDelay = BUBBLE_SHOW_TIME

            val bubbleAnim = AnimatorSet()
            bubbleAnim.play(bubbleAppearAnimSet).before(bubbleDisappearAnimSet)
            return bubbleAnim
        }

        /**
         * Counts the TextView from beforeCount to afterCount over NUM_INCRE_TIME. For example, 3
         * to 8 over 500 ms shows the whole numbers in between. A decreasing range counts down, and
         * equal values show a single number throughout.
         */
        @JvmStatic
        fun generateFlameNumIncreaseAni(textView: TextView, beforeCount: Int, afterCount: Int): ValueAnimator {
            val flameCountIncreaseAnim = ValueAnimator.ofInt(beforeCount, afterCount)
            flameCountIncreaseAnim.duration = NUM_INCRE_TIME
            flameCountIncreaseAnim.addUpdateListener(TextUpdateListener(textView))
            // The delay lets the count start just as a bubble started at the same moment finishes
            // appearing.
            flameCountIncreaseAnim.startDelay = BUBBLE_APPEAR_TIME

            return flameCountIncreaseAnim
        }

        /**
         * Writes each animated value into the TextView as its decimal string, and keeps a
         * reference to the view for as long as the animator holds this listener.
         */
        private class TextUpdateListener(val textView: TextView) : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator?) {
                textView.text = "${animator?.animatedValue}"
            }
        }
    }
}
