/*
 * Stores merged group icons as PNG files under the app's files directory. Each file is named by
 * its members' ids, so the same set of members always maps to one path whatever the list order.
 */
package com.ss.android.chat.utils

import android.graphics.Bitmap
import com.ss.android.ugc.core.di.GraphProvider
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class GroupIconUtil {
    companion object {

        @JvmStatic
        fun genIconPath(secIds: List<String>): String {
            // Sorting inside joinSecIds means ["b","a"] and ["a","b"] both give "a-b-".
            val group_sec_id = joinSecIds(secIds)
            val file_path = GraphProvider.combinationGraph().context().filesDir.absolutePath + "/session/${group_sec_id}"
            return file_path
        }

        @JvmStatic
        fun saveIcon(bmp: Bitmap, secIds: List<String>) {
            saveBitmap(bmp, genIconPath(secIds))
        }

        // Sorted ids joined with "-", capped at 250 characters
        private fun joinSecIds(user_secids: List<String>): String {
            val ss = StringBuilder()
            for (secId in user_secids.sorted()) {
                ss.append(secId).append("-")
            }
            // The trailing "-" is kept, so "a-b-" stays as it is; only joins longer than 250
            // characters are cut.
            return ss.substring(0, 0.coerceAtLeast(ss.length.coerceAtMost(250)))
        }

        private fun saveBitmap(bitmap: Bitmap, path: String) {
            var out: OutputStream? = null
            try {
                val file = File(path)
                // Removing whatever exists at the path, file or directory, lets createNewFile
                // start from an empty file.
                file.deleteRecursively()
                file.parentFile.mkdirs()
                file.createNewFile()
                out = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            } catch (e: Exception) {
                // Failures are only logged, so callers get no signal that the icon was not
                // written.
                HsImLog.w("GroupSessionIconUtil saveToPath Exception " + e.message.toString())
            } finally {
                out.close()
            }
        }

    }
}
