/*
 * Holds eight media filter settings that never change after construction. The nested Builder
 * starts from fixed defaults, and each setter overwrites one value and returns the same builder so
 * calls can be chained. build() copies the builder's current values into a new config, so calling
 * setters afterwards does not change configs that were already built.
 */
package com.ss.android.ugc.live.tools.flowmemory.generate

class MediaFilterConfig(val score: Int, val width: Int, val height: Int, val widthHeight: Float, val heightWidth: Float, val tag: String, val png: Boolean, val gif: Boolean) {
    /**
     * Defaults apply to any value whose setter is never called: score 0, width and height 720,
     * both ratios 4f, png and gif true.
     */
    class Builder {
        private var score: Int = 0
        private var width: Int = 720
        private var height: Int = 720
        private var widthHeight: Float = 4f
        private var heightWidth: Float = 4f
        private var tag: String = "not Cartoon"
        private var png: Boolean = true
        private var gif: Boolean = true

        /**
         * Can be called more than once, and each call yields a separate instance.
         */
        fun build(): MediaFilterConfig {
            val conf = MediaFilterConfig(
                    score,
                    width,
                    height,
                    widthHeight,
                    heightWidth,
                    tag,
                    png,
                    gif)
            return conf
        }

        fun setScore(s: Int): Builder {
            score = s
            return this
        }

        fun setWidth(w: Int): Builder {
            width = w
            return this
        }

        fun setHeight(h: Int): Builder {
            height = h
            return this
        }

        fun setWidthHeight(rate: Float): Builder {
            widthHeight = rate
            return this
        }

        fun setHeightWidth(rate: Float): Builder {
            heightWidth = rate
            return this
        }

        fun setTag(t: String): Builder {
            tag = t
            return this
        }

        fun setPng(p: Boolean): Builder {
            png = p
            return this
        }

        fun setGif(g: Boolean): Builder {
            gif = g
            return this
        }
    }

    companion object
}
