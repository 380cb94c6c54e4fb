/*
 * Builds Android property animations that bring a view group in, hold it on screen and take it
 * away again, plus an integer counter shown in a TextView. Each builder only creates and wires the
 * animators and returns them unstarted, so the caller must call start() and may cancel them. The
 * three bubble builders share one shape: an appear step of BUBBLE_APPEAR_TIME, chained with
 * before() to a disappear step that waits for a show time. Each bubble sequence leaves its view at
 * alpha 0, and the scaled ones also at scale 0.
 */
package com.ss.android.ugc.flameapi.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.TextView

class FlameAnimations {

    companion object {
        /**
         * All values are milliseconds; BUBBLE_APPEAR_TIME is both the length of every appear and
         * disappear step and the counter's start delay.
         */
        val BUBBLE_APPEAR_TIME = 500L
        val BUBBLE_SHOW_TIME = 2500L
        val NUM_INCRE_TIME = 500L
        val DETAIL_BUBBLE_SHOW_TIME = 3000L

        /**
         * Writes the animator's current integer as decimal text on each frame.
         */
        private class NumberUpdateListener(val view: TextView) :
            ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator?) {
                this.view.text = "${animation?.animatedValue}"
            }
        }

        /**
         * Timeline from start: fade in from 0 to 500 ms, hold, then fade out from 3000 to 3500 ms,
         * because the 2500 ms delay counts from the end of the fade in.
         */
        @JvmStatic
        fun generateFlameOverdueAni(flameOverdueViewGroup: ViewGroup): AnimatorSet {
            val overdueAppearAni =
                ObjectAnimator.ofFloat(flameOverdueViewGroup, "alpha", 0f, 1f).apply {
                    duration = BUBBLE_APPEAR_TIME
                }
            val overdueDisappearAni =
                ObjectAnimator.ofFloat(flameOverdueViewGroup, "alpha", 1f, 0f).apply {
                    duration = BUBBLE_APPEAR_TIME
                    startDelay = BUBBLE_SHOW_TIME
                }
            return AnimatorSet().apply {
                play(overdueAppearAni).before(overdueDisappearAni)
            }
        }

        /**
         * Scales and fades the bubble in together over 500 ms, then reverses all three after a
         * 3000 ms hold, ending at 4000 ms.
         */
        @JvmStatic
        fun generateDetailFlameBubbleAni(bubble: ViewGroup): AnimatorSet {
            val applyMeScaleXAni =
                ObjectAnimator.ofFloat(bubble, "scaleX", 0f, 1f).apply {
                    duration = BUBBLE_APPEAR_TIME
                }
            val applyMeScaleYAni =
                ObjectAnimator.ofFloat(bubble, "scaleY", 0f, 1f).apply {
                    duration = BUBBLE_APPEAR_TIME
                }

            val applyMeAlphaAni =
                ObjectAnimator.ofFloat(bubble, "alpha", 0f, 1f).apply {
                    duration = BUBBLE_APPEAR_TIME
                }
            val applyMeAppearAni = AnimatorSet().apply {
                play(applyMeScaleXAni).with(applyMeScaleYAni).with(applyMeAlphaAni)
            }

            val applyMeScaleXDisAni =
                ObjectAnimator.ofFloat(bubble, "scaleX", 1f, 0f).apply {
                    duration = BUBBLE_APPEAR_TIME
                }
            val applyMeScaleYDisAni =
                ObjectAnimator.ofFloat(bubble, "scaleY", 1f, 0f).apply {
                    duration = BUBBLE_APPEAR_TIME
                }
            val applyMeAlphaDisAni =
                ObjectAnimator.ofFloat(bubble, "alpha", 1f, 0f).apply {
                    duration = BUBBLE_APPEAR_TIME
                }
            val applyMeDisAni = AnimatorSet().apply {
                play(applyMeScaleXDisAni).with(applyMeScaleYDisAni).with(applyMeAlphaDisAni)
                // The delay is set on the inner set, so it holds back the whole disappear group,
                // and before() makes it count from the end of the appear group.
                startDelay = DETAIL_BUBBLE_SHOW_TIME
            }
            return AnimatorSet().apply {
                play(applyMeAppearAni).before(applyMeDisAni)
            }
        }

        /**
         * Same shape as the detail bubble but held for BUBBLE_SHOW_TIME, so it ends at 500 + 2500
         * + 500 = 3500 ms.
         */
        @JvmStatic
        fun generateFlameGetAni(flameAddViewGroup: ViewGroup): AnimatorSet {
            val flameAddScaleXAni =
                ObjectAnimator.ofFloat(flameAddViewGroup, "scaleX", 0f, 1f).apply {
                    duration = BUBBLE_APPEAR_TIME
                }
            val flameAddScaleYAni =
                ObjectAnimator.ofFloat(flameAddViewGroup, "scaleY", 0f, 1f).apply {
                    duration = BUBBLE_APPEAR_TIME
                }

            val flameAddAlphaAni =
                ObjectAnimator.ofFloat(flameAddViewGroup, "alpha", 0f, 1f).apply {
                    duration = BUBBLE_APPEAR_TIME
                }
            val flameAddAppearAni = AnimatorSet().apply {
                play(flameAddScaleXAni).with(flameAddScaleYAni).with(flameAddAlphaAni)
            }

            val flameAddScaleXDisAni =
                ObjectAnimator.ofFloat(flameAddViewGroup, "scaleX", 1f, 0f).apply {
                    duration = BUBBLE_APPEAR_TIME
                }
            val flameAddScaleYDisAni =
                ObjectAnimator.ofFloat(flameAddViewGroup, "scaleY", 1f, 0f).apply {
                    duration = BUBBLE_APPEAR_TIME
                }
            val flameAddAlphaDisAni =
                ObjectAnimator.ofFloat(flameAddViewGroup, "alpha", 1f, 0f).apply {
                    duration = BUBBLE_APPEAR_TIME
                }
            val flameAddDisAni = AnimatorSet().apply {
                play(flameAddScaleXDisAni).with(flameAddScaleYDisAni).with(flameAddAlphaDisAni)
                startDelay = BUBBLE_SHOW_TIME
            }
            return AnimatorSet().apply {
                play(flameAddAppearAni).before(flameAddDisAni)
            }
        }

        /**
         * Counts from beforeCount to afterCount over 500 ms after a 500 ms delay; if started
         * together with a bubble set, counting begins as the bubble finishes appearing and ends at
         * 1000 ms.
         */
        @JvmStatic
        fun generateFlameNumIncreaseAni(
            textView: TextView,
            beforeCount: Int,
            afterCount: Int
        ): ValueAnimator {
            // ofInt also counts down when beforeCount is larger than afterCount, and equal values
            // show one fixed number.
            val valueAnimator = ValueAnimator.ofInt(beforeCount, afterCount).apply {
                duration = NUM_INCRE_TIME
                addUpdateListener(NumberUpdateListener(textView))
                startDelay = BUBBLE_APPEAR_TIME
            }
            return valueAnimator
        }

    }

}
