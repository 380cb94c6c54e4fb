/*
 * Builds, but does not start, the flame panel animators. These are bubbles that scale and fade in,
 * hold, then scale and fade out; an overdue prompt that only fades; and a number that counts up in
 * a TextView. Each factory reads the shared timing values when it is called and returns a new
 * AnimatorSet or ValueAnimator for the caller to start. The number animator is delayed by one
 * appear phase. If it is started together with a bubble from here, counting begins just as the
 * bubble finishes appearing.
 */
package com.ss.android.ugc.flame.flamepannel

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.TextView

class FlameAnimations {
    /**
     * These timings are mutable vars that are read only while an animator is being built. Changing
     * one affects animators created after the change, never ones already returned.
     */
    companion object {
        /**
         * 文字出现后显示时长
         */
        var BUBBLE_SHOW_TIME = 2500L

        /**
         * 文字出现动画渐变时间
         */
        var BUBBLE_APPEAR_TIME = 500L

        /**
         * 数字渐增动画时长
         */
        var NUM_INCRE_TIME = 500L

        /**
         * 详细气泡文字出现后显示时长
         */
        var DETAIL_BUBBLE_SHOW_TIME = 3000L

        /**
         * 显示气泡动画
         */
        @JvmStatic
        fun generateDetailFlameBubbleAni(bubble: ViewGroup): AnimatorSet {
            // Appear phase: X scale, Y scale and alpha all run together from 0 to 1, so the view
            // grows from its pivot while it fades in.
            val animatorAppear = AnimatorSet()
            val scaleXAnimApp = ObjectAnimator.ofFloat(bubble, "scaleX", 0f, 1f)
            val scaleYAnimApp = ObjectAnimator.ofFloat(bubble, "scaleY", 0f, 1f)
            val alphaAppear = ObjectAnimator.ofFloat(bubble, "alpha", 0f, 1f)

            scaleXAnimApp.duration = BUBBLE_APPEAR_TIME
            scaleYAnimApp.duration = BUBBLE_APPEAR_TIME
            alphaAppear.duration = BUBBLE_APPEAR_TIME

            animatorAppear.play(scaleXAnimApp).with(scaleYAnimApp).with(alphaAppear)

            val animatorDisappear = AnimatorSet()
            val scaleXAnimDisApp = ObjectAnimator.ofFloat(bubble, "scaleX", 1f, 0f)
            val scaleYAnimDisApp = ObjectAnimator.ofFloat(bubble, "scaleY", 1f, 0f)
            val alphaAnimDisApp = ObjectAnimator.ofFloat(bubble, "alpha", 1f, 0f)

            alphaAnimDisApp.duration = BUBBLE_APPEAR_TIME
            scaleXAnimDisApp.duration = BUBBLE_APPEAR_TIME
            scaleYAnimDisApp.duration = BUBBLE_APPEAR_TIME

            animatorDisappear.play(scaleXAnimDisApp).with(scaleYAnimDisApp).with(alphaAnimDisApp)
            // In a sequence built with before(), this delay starts counting when the appear phase
            // ends. The bubble therefore stays fully visible for DETAIL_BUBBLE_SHOW_TIME before it
            // shrinks.
            animatorDisappear.startDelay = DETAIL_BUBBLE_SHOW_TIME
            val bubbleAnimatorSet = AnimatorSet()
            // With the defaults the timeline is 500 ms in, 3000 ms held and 500 ms out, about 4000
            // ms in total. The view ends at scale 0 and alpha 0.
            bubbleAnimatorSet.play(animatorAppear).before(animatorDisappear)
            return bubbleAnimatorSet
        }

        /**
         * 流程动画：过期提醒
         */
        @JvmStatic
        fun generateFlameOverdueAni(flameOverdueViewGroup: ViewGroup): AnimatorSet {
            val animatorAlphaOverdue = ObjectAnimator.ofFloat(flameOverdueViewGroup, "alpha", 0f, 1f)
            animatorAlphaOverdue.duration = BUBBLE_APPEAR_TIME
            val animatorAlphaOverdueDis = ObjectAnimator.ofFloat(flameOverdueViewGroup, "alpha", 1f, 0f)
            animatorAlphaOverdueDis.duration = BUBBLE_APPEAR_TIME
            // The fade-out waits BUBBLE_SHOW_TIME after the fade-in ends: 500 + 2500 + 500 gives
            // 3500 ms with the defaults. Only alpha changes, so the view keeps its size
            // throughout.
            animatorAlphaOverdueDis.startDelay = BUBBLE_SHOW_TIME
            val flameOverduePromptAnimatorSet = AnimatorSet()
            flameOverduePromptAnimatorSet.play(animatorAlphaOverdue).before(animatorAlphaOverdueDis)
            return flameOverduePromptAnimatorSet
        }

        /**
         * 流程动画：收获
         */
        @JvmStatic
        fun generateFlameGetAni(flameAddViewGroup: ViewGroup): AnimatorSet {
            // This set holds the appear phase. It scales and fades the view from 0 to 1, the same
            // as the detail bubble's entrance.
            val animatorAlphaDisappear = AnimatorSet()
            val scaleXAnimAppear = ObjectAnimator.ofFloat(flameAddViewGroup, "scaleX", 0f, 1f)
            val scaleYAnimAppear = ObjectAnimator.ofFloat(flameAddViewGroup, "scaleY", 0f, 1f)
            val alphaAnimAppear = ObjectAnimator.ofFloat(flameAddViewGroup, "alpha", 0f, 1f)
            scaleXAnimAppear.duration = BUBBLE_APPEAR_TIME
            scaleYAnimAppear.duration = BUBBLE_APPEAR_TIME
            alphaAnimAppear.duration = BUBBLE_APPEAR_TIME
            animatorAlphaDisappear.play(scaleXAnimAppear).with(scaleYAnimAppear).with(alphaAnimAppear)
            val alphaDisappearAniSet = AnimatorSet()
            val scaleXAnimDisappear = ObjectAnimator.ofFloat(flameAddViewGroup, "scaleX", 1f, 0f)
            val scaleYAnimDisappear = ObjectAnimator.ofFloat(flameAddViewGroup, "scaleY", 1f, 0f)
            val alphaAnimDisappear = ObjectAnimator.ofFloat(flameAddViewGroup, "alpha", 1f, 0f)
            scaleXAnimDisappear.duration = BUBBLE_APPEAR_TIME
            scaleYAnimDisappear.duration = BUBBLE_APPEAR_TIME
            alphaAnimDisappear.duration = BUBBLE_APPEAR_TIME
            alphaDisappearAniSet.play(scaleXAnimDisappear).with(scaleYAnimDisappear).with(alphaAnimDisappear)
            // The hold here is BUBBLE_SHOW_TIME, 2500 ms by default, instead of the detail
            // bubble's 3000 ms, so the whole sequence runs about 3500 ms.
            alphaDisappearAniSet.startDelay = BUBBLE_SHOW_TIME
            val flameGetAniSet = AnimatorSet()
            flameGetAniSet.play(animatorAlphaDisappear).before(alphaDisappearAniSet)
            return flameGetAniSet
        }

        /**
         * 数字渐增动画
         */
        @JvmStatic
        fun generateFlameNumIncreaseAni(textView: TextView, beforeCount: Int, afterCount: Int): ValueAnimator {
            // ofInt steps through whole numbers between the two counts. A beforeCount larger than
            // afterCount counts down, and equal counts just show that single value.
            val valueAnimator = ValueAnimator.ofInt(beforeCount, afterCount)
            valueAnimator.duration = NUM_INCRE_TIME
            valueAnimator.addUpdateListener {
                // Every frame writes the current integer as plain text. For example, going from 10
                // to 15, the view shows the whole numbers in between and ends on 15.
                textView.text = "${it?.animatedValue}"
            }
            // Nothing is written during this delay, so the TextView keeps its earlier text for the
            // first 500 ms.
            valueAnimator.startDelay = BUBBLE_APPEAR_TIME
            return valueAnimator
        }
    }
}
