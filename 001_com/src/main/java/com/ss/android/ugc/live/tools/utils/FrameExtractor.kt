/*
 * Extracts evenly spaced thumbnail bitmaps from a video as an RxJava Flowable. getDefault turns
 * the start-to-end range into count timestamps. getFrames passes them to the frame reader, whose
 * callback copies each pixel buffer into a new ARGB_8888 bitmap and emits it. Work is subscribed
 * on the io scheduler and delivered on the Android main thread.
 */
package com.ss.android.ugc.live.tools.utils

import android.graphics.Bitmap
import com.ss.android.vesdk.u
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FrameExtractor {
    companion object {
        @JvmStatic fun getDefault(startTime: Int, endTime: Int, count: Int): IntArray {
            // Integer division truncates the step: start 0, end 1000 and count 3 give step 333 and
            // times 0, 333, 666, so the last time usually falls short of endTime.
            val step = (endTime - startTime) / count
            val ints = IntArray(count)

            var i = 0
            while (i < count) {
                // If endTime is below startTime the step is negative but the first values exceed
                // endTime; start 1000, end 0 and count 3 clamp every entry to 0.
                ints[i] = if (i * step + startTime > endTime)
                    endTime
                else
                    i * step + startTime
                i++
            }
            return ints
        }

        @JvmStatic fun getFrames(count: Int, thumbWidth: Int, thumbHeight: Int, startTime: Int, endTime: Int, videoPath: String): Flowable<Bitmap> {
            val times = getDefault(startTime, endTime, count)
            return Flowable.create(FlowableOnSubscribe<Bitmap> { e ->
                val c = u { buffer, width, height, degree ->
                    val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    // copyPixelsFromBuffer reads from the buffer's current position, so it is
                    // rewound to 0 first.
                    b.copyPixelsFromBuffer(buffer.position(0))
                    e.onNext(b)
                    true
                }
                com.ss.android.vesdk.ak.getVideoFrames(videoPath, times,
                        thumbWidth, thumbHeight, true, c)
            }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

    }
}
