/*
 * Caches bitmaps as PNG data in a size-bounded DiskLruCache kept in an "mv" cache folder, which is
 * opened when the object is first used. writeCacheToDisk compresses a bitmap into the single
 * stream of a key's entry, and readCacheFromDisk decodes that stream back, so both must use the
 * same key. I/O failures while opening the cache or writing to it are swallowed.
 */
package com.ss.android.ugc.live.tools.photoalbum.likesplit

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment

import com.ss.android.ugc.effectmanager.disklrucache.DiskLruCache
import com.ss.android.ugc.live.shortvideo.util.EnvUtils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

object DiskBitmapCache {
    private lateinit var diskCache: DiskLruCache

    init {
        initDiskCache()
    }

    private fun initDiskCache() {
        try {
            val cacheDir = getDiskCacheDir(EnvUtils.context(), "mv")
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            // A value count of 1 gives each entry one stream, index 0, which both read and write
            // use. The size limit is 10 × 1024 × 1024 = 10,485,760 bytes.
            diskCache = DiskLruCache.open(cacheDir, getAppVersion(EnvUtils.context()), 1, (10 * 1024 * 1024).toLong())
        } catch (e: IOException) {
        }
    }

    fun getAppVersion(context: Context): Int {
        try {
            val info = PackageInfoLoader.getPackageInfoSync(context.packageManager, context.packageName, 0)
            return info.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
        }
        // Falls back to 1 when the package lookup throws NameNotFoundException.
        return 1
    }

    @Throws(IOException::class)
    fun readCacheFromDisk(key: String): Bitmap? {
        var bitmap: Bitmap? = null
        val snapshot = diskCache.get(key)
        if (snapshot != null) {
            // The result stays null both when the key has no entry and when the stream cannot be
            // decoded.
            bitmap = BitmapFactory.decodeStream(snapshot!!.getInputStream(0))
        }
        return bitmap
    }

    fun getDiskCacheDir(context: Context, uniqueName: String): File {
        val cachePath: String
        // Uses the external cache dir when external storage is mounted or built in, and the
        // internal one otherwise; for "mv" the result is "<cache dir>/mv".
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            cachePath = context.externalCacheDir!!.path
        } else {
            cachePath = context.cacheDir.path
        }
        return File(cachePath + File.separator + uniqueName)
    }

    fun writeCacheToDisk(key: String, bitmap: Bitmap?) {
        try {
            val editor = diskCache.edit(key)
            if (editor != null) {
                val outputStream = editor.newOutputStream(0)
                val byteArrayOutputStream = ByteArrayOutputStream()
                // PNG at quality 100 is lossless. A null bitmap skips compression, so the entry is
                // committed with zero bytes.
                bitmap?.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                outputStream.write(byteArrayOutputStream.toByteArray())
                editor.commit()
            }
            // The flush runs even when no editor was obtained for the key.
            diskCache.flush()
        } catch (e: IOException) {
        }
    }
}
