/*
 * Image-load callback for the SinglePicModel path: it passes the loaded bitmap on to
 * buildEmojiAppendText for its TextView, and failures do nothing.
 */
package com.ss.android.ugc.flame.util

import android.graphics.Bitmap
import android.widget.TextView
import com.ss.android.ugc.core.utils.ImageLoadUtils

class SinglePicEmojiCallback(private val tv: TextView) : ImageLoadUtils.ImageBitmapCallback {

    override fun onFailed(e: Exception?) {
    }

    override fun onSuccess(b: Bitmap?) {
        FlameCommentEmojiUtil.buildEmojiAppendText(b, tv)
    }
}
