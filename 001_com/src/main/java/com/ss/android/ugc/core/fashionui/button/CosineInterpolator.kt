/*
 * Eases animation progress along a cosine curve: an input of 0 gives 0, 0.5 gives 0.5 and 1 gives
 * 1.
 */
package com.ss.android.ugc.core.fashionui.button

import android.view.animation.Interpolator

public class CosineInterpolator : Interpolator {

    companion object {}

    override fun getInterpolation(input: Float): Float {
        return (Math.cos((1 + input) * Math.PI) / 2 + 0.5).toFloat()
    }
}
