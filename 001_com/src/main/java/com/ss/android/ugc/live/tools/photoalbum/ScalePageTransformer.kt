/*
 * Shrinks and fades ViewPager pages by their distance from the centre. Position is clamped to [-1,
 * 1], and alpha and scale fall linearly from their maximum at 0 to their minimum at ±1.
 */
package com.ss.android.ugc.live.tools.photoalbum

import android.os.Build
import android.support.v4.view.ViewPager
import android.view.View

class ScalePageTransformer : ViewPager.PageTransformer {

    /**
     * The scale bounds can be read from outside but set only here, so other code sees fixed
     * values.
     */
    companion object {
        var MAX_SCALE = 1.0f
            private set
        var MIN_SCALE = 0.9f
            private set
        private const val MAX_ALPHA = 1.0f
        private const val MIN_ALPHA = 0.6f
    }

    override fun transformPage(page: View, position: Float) {
        applyScaleAndAlpha(page, position)
    }

    private fun applyScaleAndAlpha(view: View, position: Float) {
        val f = when {
            position < -1f -> -1f
            position > 1f -> 1f
            else -> {
                position
            }
        }
        // Since MAX_ALPHA is 1, both branches equal 1 - |f|. Example: f = 0.5 gives alpha 0.6 +
        // 0.5 * 0.4 = 0.8 and scale 0.9 + 0.5 * 0.1 = 0.95.
        val alpha = MIN_ALPHA +
                (if (f < 0) {
                    MAX_ALPHA + f
                } else {
                    MAX_ALPHA - f
                }) * (MAX_ALPHA - MIN_ALPHA)

        val scale = MIN_SCALE +
                (if (f < 0) {
                    MAX_SCALE + f
                } else {
                    MAX_SCALE - f
                }) * (MAX_SCALE - MIN_SCALE)

        view.scaleX = scale
        view.scaleY = scale
        view.alpha = alpha

        // Below API 19 the parent is asked to lay out again so the transform is redrawn
        if (Build.VERSION.SDK_INT < 19) {
            view.parent.requestLayout()
        }
    }

}
