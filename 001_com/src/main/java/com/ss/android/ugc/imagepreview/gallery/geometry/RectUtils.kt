/*
 * Converts a float rectangle to an integer one and reports a view's bounds in its window, using
 * its window location plus its measured size.
 */
package com.ss.android.ugc.imagepreview.gallery.geometry

import android.graphics.Rect
import android.graphics.RectF
import android.view.View

class RectUtils {
    companion object {
        /**
         * Float.toInt truncates toward zero, so RectF(1.9, -0.5, 10.7, 3.2) becomes Rect(1, 0, 10,
         * 3).
         */
        fun intValue(rectF: RectF): Rect {
            val rect = Rect()
            rect.left = rectF.left.toInt()
            rect.right = rectF.right.toInt()
            rect.top = rectF.top.toInt()
            rect.bottom = rectF.bottom.toInt()
            return rect
        }

        /**
         * Returns null for a null view; with location (20, 100) and a measured size of 300x50, the
         * result is Rect(20, 100, 320, 150).
         */
        fun getBoundsInWindow(view: View?): Rect? {
            return if (view != null) {
                val bounds = IntArray(2)
                view.getLocationInWindow(bounds)
                Rect(
                    bounds[0],
                    bounds[1],
                    bounds[0] + view.measuredWidth,
                    bounds[1] + view.measuredHeight
                )
            } else null
        }
    }
}
