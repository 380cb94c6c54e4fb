/*
 * Loads an image file, applies its EXIF rotation, resizes it into one of four layouts and writes
 * the result as a PNG. saveBitImgBitmap reads the rotation, loadScaledBitmap decodes the file and
 * hands it to cropCenter, zoomImgFitWidthStyle, zoomImgFitStyle or fitWithinBounds, and
 * compressToFile writes the bitmap. Each resizer first calls rotateBitmap and then draws or scales
 * into a new bitmap. Intermediate bitmaps are recycled as soon as they are replaced, so a bitmap
 * passed in belongs to the helper and only the returned one may be used afterwards.
 * getBitmapWidthAndHeight and the two zoom methods can also be called directly.
 */
package com.ss.android.ugc.live.tools.photoalbum

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.media.ExifInterface

import com.ss.android.ugc.live.shortvideo.util.EnvUtils

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Holds only companion members, so every helper is called on the class without an instance.
 */
class BitmapHelper {

    companion object {

        /**
         * Skips null and already recycled bitmaps, so it can be called on any intermediate without
         * checking it first.
         */
        private fun recycleBitmap(bitmap: Bitmap?) {
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        }

        /**
         * Returns null for a missing file or when decoding throws; RGB_565 uses two bytes per
         * pixel and drops any alpha channel, matching the RGB_565 canvases the resizers draw into.
         */
        private fun decodeBitmapFile(file: File): Bitmap? {

            var bitmap: Bitmap? = null
            if (!file.exists()) {
                return bitmap
            }
            val opt = BitmapFactory.Options()
            opt.inPreferredConfig = Bitmap.Config.RGB_565
            try {
                bitmap = BitmapFactory.decodeFile(file.absolutePath, opt)
            } catch (e: Exception) {
                bitmap = null
            }

            return bitmap
        }

        /**
         * Maps the EXIF orientation tag to a degree count for rotateBitmap; normal, mirrored and
         * transposed orientations, a missing file and any read error all give 0.
         */
        private fun readExifRotation(imgPath: String): Int {
            var degree = 0
            if (!EnvUtils.fileOperation().checkFileExists(imgPath)) {
                return degree
            }
            try {
                val exifInterface = ExifInterface(imgPath)

                val frameworkRotation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL)

                when (frameworkRotation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
                    ExifInterface.ORIENTATION_NORMAL -> {
                    }
                }
            } catch (e: Exception) {
            }

            return degree
        }

        /**
         * Reads only the header with inJustDecodeBounds, so no pixel memory is allocated; returns
         * [width, height] as stored in the file, before any EXIF rotation, or null when the path
         * does not exist.
         */
        fun getBitmapWidthAndHeight(path: String): IntArray? {
            if (!EnvUtils.fileOperation().checkFileExists(path)) {
                return null
            } else {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(path, options)
                return intArrayOf(options.outWidth, options.outHeight)
            }
        }

        /**
         * Swallows any Throwable from close so cleanup in a finally block cannot replace the
         * caller's result.
         */
        private fun closeStream(stream: OutputStream?) {
            try {
                stream?.close()
            } catch (e: Throwable) {
            }

        }

        /**
         * A zero degree or a null bitmap returns the input unchanged; otherwise the rotated copy
         * is returned and the input is recycled, so callers must use only the returned bitmap
         * afterwards.
         */
        private fun rotateBitmap(bitmap: Bitmap?, degree: Int): Bitmap? {
            if (degree != 0 && bitmap != null) {
                val m = Matrix()
                m.setRotate(degree.toFloat())
                val targetBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, false)
                recycleBitmap(bitmap)
                return targetBitmap
            } else {
                return bitmap
            }
        }

        // Shrinks the bitmap only when it is larger than both bounds
        private fun fitWithinBounds(bitmap: Bitmap?, maxW: Int, maxH: Int, degree: Int): Bitmap? {
            var bitmap = bitmap
            bitmap = rotateBitmap(bitmap, degree)
            val originW = bitmap!!.width
            val originH = bitmap.height
            // Example: 4000x3000 with bounds 1080x1920 exceeds both, ratio = min(0.27, 0.64) =
            // 0.27, giving about 1080x810; an 800x3000 source is returned as is because its width
            // already fits.
            return when {
                originW <= 0 || originH <= 0 -> null
                originW <= maxW || originH <= maxH -> bitmap
                else -> {
                    val ratio = Math.min(maxW * 1.0f / originW, maxH * 1.0f / originH)
                    val m = Matrix()
                    m.postScale(ratio, ratio)
                    val tempBitmap = Bitmap.createBitmap(bitmap, 0, 0, originW, originH, m, false)
                    recycleBitmap(bitmap)
                    tempBitmap
                }
            }
        }

        /**
         * Scales to exactly targetWidth while keeping the aspect ratio, then draws onto a
         * targetWidth by targetHeight canvas; bm must be non-null, and it is recycled along with
         * the scaled copy.
         */
        fun zoomImgFitWidthStyle(bm: Bitmap?, targetWidth: Int, targetHeight: Int, rotate: Int): Bitmap? {
            val bitmap = rotateBitmap(bm, rotate)

            val originW = bitmap!!.width
            val originH = bitmap.height

            val ratio = targetWidth * 1.0f / originW
            val m = Matrix()
            m.postScale(ratio, ratio)
            var targetBitmap: Bitmap? = null
            if (originW <= 0 || originH <= 0) {
                return targetBitmap
            } else {
                val tempBitmap = Bitmap.createBitmap(bitmap, 0, 0, originW, originH, m, false) ?: return targetBitmap
                // Shorter results are centred vertically, while taller ones get offset 0, so the
                // top is kept and the bottom is clipped. Example: 1000x2000 into 500x500 scales by
                // 0.5 to 500x1000, and (500-1000)/2 = -250 is clamped to 0, so the top half is
                // shown.
                var offY = (targetHeight - tempBitmap.height) / 2
                if (offY < 0) {
                    offY = 0
                }
                targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.RGB_565)
                val canvas = Canvas(targetBitmap!!)
                // The draw filter and anti-aliased paint smooth the image as it is drawn; areas it
                // does not cover keep the new bitmap's initial contents.
                canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                val paint = Paint()
                paint.isAntiAlias = true
                canvas.drawBitmap(tempBitmap, 0f, offY.toFloat(), paint)
                recycleBitmap(bitmap)
                recycleBitmap(tempBitmap)
                return targetBitmap
            }

        }

        // Crops the centre area with the target aspect ratio and scales it to the target size
        private fun cropCenter(bitmap: Bitmap?, targetW: Int, targetH: Int, degree: Int): Bitmap? {
            val tempBitmap = rotateBitmap(bitmap, degree)
            var rw = tempBitmap!!.width.toFloat()
            var rh = tempBitmap.height.toFloat()
            var width = 0f
            var height = 0f
            var offsetX = 0f
            var offsetY = 0f
            val ow = targetW
            val oh = targetH
            // Landscape target: take the full width and a centred band rw / ratio rows high if the
            // source is tall enough, otherwise the full height and a centred column. Example: a
            // 1000x1000 source to 1280x720 gives ratio 1.78 and a 1000x562.5 crop at offsetY
            // 218.75.
            if (targetW > targetH) {
                val ratio = ow * 1.0f / oh
                val cropHeight = rw / ratio
                if (rh > cropHeight) {
                    width = rw
                    height = cropHeight
                    offsetX = 0f
                    offsetY = (rh - cropHeight) / 2
                } else {
                    width = rh * ratio
                    height = rh
                    offsetX = (rw - width) / 2
                    offsetY = 0f
                }
            } else if (targetW < targetH) {
                val ratio = oh * 1.0f / ow
                val cropWidth = rh / ratio
                if (rw > cropWidth) {
                    width = cropWidth
                    height = rh
                    offsetX = (rw - width) / 2
                    offsetY = 0f
                } else {
                    height = rw * ratio
                    width = rw
                    offsetX = 0f
                    offsetY = (rh - height) / 2
                }
            } else {
                if (rw > rh) { // Width > height
                    width = rh
                    height = rh
                    offsetX = (rw - rh) / 2
                    offsetY = 0f
                } else { // Height > width
                    width = rw
                    height = rw
                    offsetX = 0f
                    offsetY = (rh - rw) / 2
                }
            }
            val m = Matrix()
            // Maps the crop region onto ow by oh; both factors are equal because the region
            // already has the target aspect ratio. In the example, 1280/1000 and 720/562.5 are
            // both 1.28.
            m.postScale(ow / width, oh / height)
            val newBitmap: Bitmap = Bitmap.createBitmap(tempBitmap, offsetX.toInt(), offsetY.toInt(),
                    width.toInt(), height.toInt(), m, false) ?: return null
            var targetBitmap: Bitmap? = null
            // Drawing onto a fresh ow by oh canvas fixes the output size exactly, since the crop
            // origin and size were truncated to whole pixels before scaling.
            targetBitmap = Bitmap.createBitmap(ow, oh, Bitmap.Config.RGB_565)
            val canvas = Canvas(targetBitmap!!)
            canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            val paint = Paint()
            paint.isAntiAlias = true
            canvas.drawBitmap(newBitmap, 0f, 0f, paint)

            // The rotated source is either the caller's input or its replacement, so the input
            // must not be used after this call.
            recycleBitmap(tempBitmap)
            recycleBitmap(newBitmap)
            return targetBitmap
        }

        /**
         * Scales by the smaller of the two axis ratios so the whole image fits inside the target,
         * then centres it along the axis with spare room; like the other resizers, it recycles bm
         * and its scaled copy.
         */
        fun zoomImgFitStyle(bm: Bitmap?, targetWidth: Int, targetHeight: Int, rotate: Int): Bitmap? {
            val bitmap = rotateBitmap(bm, rotate)

            val originW = bitmap!!.width
            val originH = bitmap.height

            val ratioX = targetWidth * 1.0f / originW
            val ratioY = targetHeight * 1.0f / originH
            val ratio: Float
            val h: Boolean
            // Each branch takes the smaller ratio, and h records that the width was the limiting
            // axis; the last branch covers one ratio of exactly 1 with the other not below 1.
            // Example: 1000x500 into 500x500 gives ratioX 0.5 and ratioY 1.0, so ratio 0.5 and h
            // true, and the 500x250 copy is drawn at offY 125.
            if (ratioX > 1 && ratioY > 1) {
                if (ratioX < ratioY) {
                    ratio = ratioX
                    h = true
                } else {
                    ratio = ratioY
                    h = false
                }
            } else if (ratioX < 1 && ratioY >= 1) {
                ratio = ratioX
                h = true
            } else if (ratioX >= 1 && ratioY < 1) {
                ratio = ratioY
                h = false
            } else if (ratioX < 1 && ratioY < 1) {
                if (ratioX < ratioY) {
                    ratio = ratioX
                    h = true
                } else {
                    ratio = ratioY
                    h = false
                }
            } else {
                ratio = 1f
                h = false
            }
            val m = Matrix()
            // A ratio that is not positive, such as one from a non-positive target size, falls
            // back to 1, so the matrix never collapses or mirrors the image.
            m.postScale((if (ratio > 0) ratio else 1).toFloat(), (if (ratio > 0) ratio else 1).toFloat())
            var targetBitmap: Bitmap? = null
            if (originW <= 0 || originH <= 0) {
                return targetBitmap
            } else {
                val tempBitmap = Bitmap.createBitmap(bitmap, 0, 0, originW, originH, m,
                        false
                ) ?: return targetBitmap
                var offX = 0
                var offY = 0
                // Scaled to fit the width: centre vertically, otherwise centre horizontally
                if (h) {
                    offY = (targetHeight - tempBitmap.height) / 2
                } else {
                    offX = (targetWidth - tempBitmap.width) / 2
                }
                targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.RGB_565)
                val canvas = Canvas(targetBitmap!!)
                canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                val paint = Paint()
                paint.isAntiAlias = true
                canvas.drawBitmap(tempBitmap, offX.toFloat(), offY.toFloat(), paint)
                recycleBitmap(bitmap)
                recycleBitmap(tempBitmap)
                return targetBitmap
            }
        }

        /**
         * Returns true once the data is written and flushed, and false for a recycled bitmap or
         * any exception; the finally block closes the stream on every path.
         */
        private fun compressToFile(bitmap: Bitmap, file: File, quality: Int, format: Bitmap.CompressFormat): Boolean {
            var stream: BufferedOutputStream? = null
            try {
                if (bitmap.isRecycled) {
                    return false
                } else {
                    stream = BufferedOutputStream(FileOutputStream(file))
                    bitmap.compress(format, quality, stream)
                    stream!!.flush()
                    return true
                }
            } catch (e: Exception) {
                return false
            } finally {
                closeStream(stream)
            }
        }

        /**
         * Checks that the source exists, reads its EXIF rotation, decodes and transforms it with
         * the layout chosen by type, then writes it to destPath. Returns false if the source is
         * missing or the transformed bitmap is null.
         */
        fun saveBitImgBitmap(srcPath: String, destPath: String, targetW: Int, targetH: Int, type: Int): Boolean {
            if (!EnvUtils.fileOperation().checkFileExists(srcPath)) {
                return false
            }
            val degree = readExifRotation(srcPath)
            val crop = loadScaledBitmap(srcPath, targetW, targetH, degree, type) ?: return false
            val file = File(destPath)
            // PNG is lossless, so the quality value of 100 does not change the output.
            return compressToFile(crop, file, 100, Bitmap.CompressFormat.PNG)
        }

        // 1: centre crop, 2: fit width, 3: fit inside, 4: shrink to bounds, anything else: centre crop
        private fun loadScaledBitmap(path: String, width: Int, height: Int, degree: Int, sType: Int): Bitmap? {
            // The decoded bitmap is handed to exactly one helper, which rotates it by degree and
            // may recycle it, so only the returned bitmap is used afterwards.
            var bitmap: Bitmap? = decodeBitmapFile(File(path)) ?: return null

            when (sType) {
                1 -> bitmap = cropCenter(bitmap, width, height, degree)

                2 -> bitmap = zoomImgFitWidthStyle(bitmap, width, height, degree)

                3 -> bitmap = zoomImgFitStyle(bitmap, width, height, degree)

                4 -> bitmap = fitWithinBounds(bitmap, width, height, degree)

                else -> bitmap = cropCenter(bitmap, width, height, degree)
            }
            return bitmap
        }
    }
}
