/*
 * Turns the first image in the list into decoded QR text. Images that ShareImgHistory flags are
 * skipped, and each new one is recorded before it is decoded.
 */
package com.ss.android.ugc.live.flame.group

import android.app.Activity
import io.reactivex.functions.Function
import com.ss.android.ugc.core.di.GraphProvider

class QrDecodeFunction(private val activity: Activity) : Function<List<MediaImageHelper.ImageItem>, String> {
    override fun apply(list: List<MediaImageHelper.ImageItem>): String {
        // Indexing the first item relies on ImageListFilter having rejected empty lists upstream.
        val path = list[0].filePath
        return if (ShareImgHistory.isUselessImg(activity, path)) {
            ""
        } else {
            // The name is saved before decoding, so the image stays recorded even if decoding
            // throws.
            ShareImgHistory.saveImgFileName(activity, path)
            val bitmap = MediaImageHelper.decodeBitmapFromFile(path, GroupPhotoQrScanner.PHOTO_WIDTH, GroupPhotoQrScanner.PHOTO_HEIGHT)
            GraphProvider.combinationGraph().provideIQrCode().decodeQrcode(bitmap)
        }
    }
}
