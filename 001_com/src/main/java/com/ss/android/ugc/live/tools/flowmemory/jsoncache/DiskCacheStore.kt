/*
 * Stores strings, JSON, raw bytes and serialized objects under string keys in a size-limited LRU
 * disk cache that keeps one value per entry, and reads them back. The constructor opens the cache
 * in a folder under the external or internal cache directory, tied to the app version code. Every
 * write gets an editor from openEditor, writes value index 0 and commits, or aborts on
 * IOException. Every read goes through getSnapshot and openStream and yields null when the cache
 * did not open or holds nothing for the key. I/O errors are swallowed, so a failure shows only as
 * a skipped write or a null read.
 */
package com.ss.android.ugc.live.tools.flowmemory.jsoncache

import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment

import com.ss.android.ugc.effectmanager.disklrucache.DiskLruCache

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.Serializable

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DiskCacheStore(context: Context, uniqueName: String) {
    /**
     * 读、写、删除所做专用的编辑器。
     */
    private var editor: DiskLruCache.Editor? = null
    /**
     * 提供对条目的只读快照访问。
     */
    private var snapshot: DiskLruCache.Snapshot? = null
    /**
     * 是一种最近最少使用的缓存。
     */
    private var cache: DiskLruCache? = null

    init {
        try {
            if (cache != null) {
                cache?.close()
                cache = null
            }
            // If opening throws, cache stays null. From then on every put returns without writing,
            // every get returns null and isEmpty is true. VALUE_COUNT of 1 means each key owns a
            // single value file at index 0.
            cache = DiskLruCache.open(getCacheDirectory(context, uniqueName), getAppVersion(context), VALUE_COUNT, MAX_SIZE)
        } catch (ignored: IOException) {
        }
    }

    /**
     * Returns silently when openEditor gives null, either because the cache is not open or because
     * the entry is already being edited.
     */
    fun put(key: String, value: String) {
        var out: BufferedWriter? = null
        var editor: DiskLruCache.Editor? = null
        try {
            // This local editor shadows the field of the same name, and only the local one is
            // committed or aborted here.
            editor = openEditor(key) ?: return
            val outputStream = editor?.newOutputStream(0)
            out = BufferedWriter(OutputStreamWriter(outputStream))
            out.write(value)
            out.flush()
            // Flush must come before commit so the buffered characters reach the file. On
            // IOException, abort drops the partial write and the key keeps its previous value.
            editor?.commit()
        } catch (e: IOException) {
            try {
                editor?.abort()
            } catch (ignored: IOException) {
            }

        } finally {
            try {
                if (out != null) {
                    out.close()
                }
            } catch (ignored: IOException) {
            }
        }
    }

    /**
     * JSON is stored as its toString text, which getJsonArray and getJsonObject parse back.
     */
    fun put(key: String, array: JSONArray) {
        put(key, array.toString())
    }

    fun put(key: String, value: JSONObject) {
        put(key, value.toString())
    }

    /**
     * Closes the cache and deletes its directory with all entries.
     */
    fun deleteAll() {
        try {
            if (cache != null) {
                cache?.delete()
            }
        } catch (ignored: IOException) {
        }

    }

    fun flush() {
        try {
            if (cache != null) {
                cache?.flush()
            }
        } catch (ignored: IOException) {
        }

    }

    /**
     * Only the snapshot from the latest read is held in the field, so only that one is closed
     * here.
     */
    fun close() {
        try {
            if (snapshot != null) {
                snapshot?.close()
            }
            if (cache != null) {
                cache?.close()
            }
        } catch (ignored: IOException) {
        }

    }

    /**
     * Also true when the cache never opened. size() counts stored bytes, not entries.
     */
    val isEmpty: Boolean
        get() = cache == null || cache?.size() == 0L

    /**
     * Same edit, commit and abort sequence as the String overload, but the bytes are written
     * unchanged.
     */
    fun put(key: String, bytes: ByteArray) {
        var os: OutputStream? = null
        var editor: DiskLruCache.Editor? = null
        try {
            editor = openEditor(key)
            if (editor == null) {
                return
            }
            os = editor?.newOutputStream(0)
            os?.write(bytes)
            os?.flush()
            editor?.commit()
        } catch (e: IOException) {
            try {
                editor?.abort()
            } catch (ignored: IOException) {
            }

        } finally {
            try {
                if (os != null) {
                    os.close()
                }
            } catch (ignored: IOException) {
            }

        }
    }

    /**
     * Uses Java serialization, so getSerializable can read the value back only while the same
     * classes are loadable.
     */
    fun put(key: String, obj: Serializable) {
        var os: ObjectOutputStream? = null
        var editor: DiskLruCache.Editor? = null
        try {
            editor = openEditor(key)
            if (editor == null) {
                return
            }
            os = ObjectOutputStream(editor?.newOutputStream(0))
            os.writeObject(obj)
            os.flush()
            editor?.commit()
        } catch (e: IOException) {
            try {
                editor?.abort()
            } catch (ignored: IOException) {
            }

        } finally {
            try {
                if (os != null) {
                    os.close()
                }
            } catch (ignored: IOException) {
            }

        }
    }

    private fun openStream(key: String): InputStream? {
        val snapshot = getSnapshot(key)
        return snapshot?.getInputStream(0)
    }

    /**
     * The result is also kept in the editor field. A null return means the caller skips the write.
     */
    private fun openEditor(key: String): DiskLruCache.Editor? {
        if (cache != null) {
            editor = cache?.edit(key)
        }
        return editor
    }

    /**
     * Does nothing when the cache never opened.
     */
    fun remove(key: String) {
        try {
            cache?.remove(key)
        } catch (ignored: IOException) {
        }

    }

    /**
     * Stores the snapshot in the field so that close() can release it.
     */
    private fun getSnapshot(key: String): DiskLruCache.Snapshot? {
        if (cache != null) {
            try {
                snapshot = cache?.get(key)
            } catch (ignored: IOException) {
            }

        }
        return snapshot
    }

    /**
     * Returns null when the key is missing or the text is not a JSON object. For example, a stored
     * array "[1,2]" yields null here.
     */
    fun getJsonObject(key: String): JSONObject? {
        return try {
            JSONObject(getString(key) ?: return null)
        } catch (e: JSONException) {
            null
        }

    }

    fun getJsonArray(key: String): JSONArray? {
        return try {
            JSONArray(getString(key) ?: return null)
        } catch (e: JSONException) {
            null
        }

    }

    /**
     * Uses internal cacheDir when external storage is removable and not mounted, or when there is
     * no external cache dir. Since && binds tighter than ||, a mounted removable card with an
     * external cache dir uses the external path.
     */
    private fun getCacheDirectory(context: Context, uniqueName: String): File {
        val appCacheDir: String?
        if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState() && Environment.isExternalStorageRemovable() || context.externalCacheDir == null) {
            appCacheDir = context.cacheDir.path
        } else {
            appCacheDir = context.externalCacheDir?.path
        }

        return File(appCacheDir + File.separator + uniqueName)
    }

    /**
     * Falls back to version 1 when the package lookup fails.
     */
    private fun getAppVersion(context: Context): Int {
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            return info.versionCode
        } catch (ignored: PackageManager.NameNotFoundException) {
        }

        return 1
    }

    /**
     * Returns null when there is no entry or reading throws. The stream is closed in either case.
     */
    fun getString(key: String): String? {
        var json: String? = null
        val `is` = openStream(key)
        if (`is` != null) {
            try {
                json = readStream(`is`)
            } catch (ignored: IOException) {
            } finally {
                try {
                    `is`.close()
                } catch (ignored: IOException) {
                }

            }
        }
        return json
    }

    /**
     * Copies the entry in 256-byte chunks until read returns -1.
     */
    fun getBytes(key: String): ByteArray? {
        var bytes: ByteArray? = null
        val `is` = openStream(key)
        if (`is` != null) {
            val baos = ByteArrayOutputStream()
            val len = 256
            val buffer = ByteArray(len)
            var count = `is`.read(buffer)
            try {
                while (count != -1) {
                    baos.write(buffer, 0, count)
                    count = `is`.read(buffer)
                }
                bytes = baos.toByteArray()
            } catch (ignored: IOException) {
            } finally {
                try {
                    baos.close()
                    `is`.close()
                } catch (ignored: IOException) {
                }

            }
        }
        return bytes
    }

    /**
     * The cast to T is unchecked, so a wrong type fails only where the caller uses the value. A
     * missing or unreadable entry gives null.
     */
    fun <T> getSerializable(key: String): T? {
        var serializable: Any? = null
        val `is` = openStream(key)
        if (`is` != null) {
            var input: ObjectInputStream? = null
            try {
                input = ObjectInputStream(`is`)
                val obj = input.readObject()
                if (obj is Any) {
                    serializable = obj
                }
            } catch (ignored: IOException) {
            } catch (ignored: ClassNotFoundException) {
            } finally {
                try {
                    input?.close()
                    `is`.close()
                } catch (ignored: IOException) {
                }

            }
        }
        return serializable as T?
    }

    @Throws(IOException::class)
    private fun readStream(`is`: InputStream?): String {
        val reader = BufferedReader(InputStreamReader(`is`, "UTF-8"))
        val sb = StringBuilder()
        // Lines are joined without separators, so a stored "a\nb" reads back as "ab".
        var line: String? = reader.readLine()
        while (line != null) {
            sb.append(line)
            line = reader.readLine()
        }
        return sb.toString()
    }

    companion object {
        /**
         * 最大 10M
         */
        private const val MAX_SIZE = 1024 * 1024 * 10L
        /**
         * One value file per key, always read and written at index 0.
         */
        private const val VALUE_COUNT = 1
    }
}
