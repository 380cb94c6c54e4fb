/*
 * Callback that receives each cover frame Bitmap captured by MvCoverFetcher.
 */
package com.ss.android.ugc.live.tools.photoalbum

import android.graphics.Bitmap

interface MvFrameGetListener {
    fun onMvFrameGet(bmp: Bitmap)
}
