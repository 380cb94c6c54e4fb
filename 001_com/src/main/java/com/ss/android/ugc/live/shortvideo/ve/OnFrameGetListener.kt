package com.ss.android.ugc.live.shortvideo.ve

import android.graphics.Bitmap

/** mv封面抓取完成回调  */
interface OnFrameGetListener {
    /** 抓取多帧封面回调  */
    fun onFrameFinish(frame: Bitmap)

    /** 抓取某一帧回调  */
    fun onMvFrameGet(frame: Bitmap)
}
