/*
 * Contract for filling a given ImageView with an image.
 */
package com.ss.android.ugc.core.fashionui

import android.widget.ImageView

interface ImageLoader2 {
    fun load(imageView: ImageView)
}
