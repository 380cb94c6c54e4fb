/*
 * Stores prefetch strings under filesDir/prefetch, one file per key, with each file named by the
 * MD5 hex of its key. String sets go to SharedPreferences instead. A non-blocking file lock on
 * process.lock guards the cache files across processes. If tryLock fails or throws, requireLock
 * returns null. Each caller then decides whether to skip the work or go ahead unlocked.
 */
package com.ss.android.ugc.prefetch

import android.content.Context
import android.content.SharedPreferences
import com.bytedance.ies.prefetch.LocalStorage
import com.ss.android.common.util.ToolUtils
import com.ss.android.ugc.core.thread.GlobalThreadPools
import com.ss.android.ugc.core.di.GraphProvider
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import java.nio.channels.FileLock

internal class PrefetchLocalStorage(val context: Context) : LocalStorage {
    private val sharedPreferencesLazy = lazy {
        context.getSharedPreferences("ies_prefetch_cache_key", Context.MODE_PRIVATE)
    }
    private val cacheDir: File = File(context.filesDir, "prefetch")

    private var lockChannel: FileChannel? = null

    init {
        // Creating the directory and the lock file first lets the constructor open the lock
        // channel. If opening fails, safe swallows the error, lockChannel stays null, and every
        // later requireLock call returns null.
        cacheDir.createDirSelf()
        val lockFile = File(cacheDir, "process.lock")
        lockFile.createFileSelf()
        safe { lockChannel = FileOutputStream(lockFile).channel }
    }

    override fun getString(key: String) = requireLock().let { lock ->
        val name = key.md5()
        // With the lock held, the file is read as is and the lock is released afterwards, even if
        // the read fails.
        if (lock != null) {
            try {
                File(cacheDir, name).safeContent()
            } finally {
                safe { lock.release() }
            }
        } else {
            // Without the lock another process may be writing, so the content is parsed as JSON. A
            // parse failure is not caught here and propagates to the caller.
            val t = File(cacheDir, name).safeContent()
            t?.also {
                // Without the lock, the content is checked to be valid JSON
                JSONObject(it)
            }
        }
    }


    override fun remove(key: String) {
        // Only the main process changes stored data here; calls from other processes do nothing.
        // The preference entry is removed at once, and the cache file is deleted later on an IO
        // thread, only if the lock is obtained.
        if (ToolUtils.isMainProcess(GraphProvider.depends().context())) {
            sharedPrefs.edit().remove(key).apply()
            GlobalThreadPools.io().execute {
                requireLock()?.let { lock ->
                    try {
                        File(cacheDir, key.md5()).deleteRecursively()
                    } catch (e: Exception) {
                    } finally {
                        safe { lock.release() }
                    }
                }
            }
        }
    }

    override fun putString(key: String, value: String) {
        // If the lock cannot be taken, the write is skipped. Write errors are swallowed, and the
        // lock is always released.
        requireLock()?.let {
            try {
                cacheDir.run {
                    File(this, key.md5()).run {
                        delete()
                        createNewFile()
                        writeText(value)
                    }
                }
            } catch (e: Exception) {
            } finally {
                safe { it.release() }
            }
        }
    }

    override fun getStringSet(key: String): Collection<String>? {
        return sharedPrefs.getStringSet(key, null)
    }

    override fun putStringSet(key: String, collection: Collection<String>) {
        // Only non-empty Set instances are stored. Empty collections and other Collection types
        // are ignored silently.
        if (collection.isNotEmpty() && collection is Set<*>) {
            sharedPrefs.edit().putStringSet(key, collection as Set<String>).apply()
        }
    }

    override fun removeAll() {
        safe { sharedPrefs.edit().clear().apply() }
        GlobalThreadPools.io().execute {
            // This runs even when no lock was obtained, because lock may be null here, and release
            // is guarded with ?.
            requireLock().let { lock ->
                try {
                    cacheDir.listFiles().forEach {
                        // Files whose names start with process are skipped, which keeps
                        // process.lock so the open channel still points at an existing file.
                        if (!it.name.startsWith("process")) {
                            it.deleteRecursively()
                        }
                    }
                } catch (e: Exception) {
                } finally {
                    safe { lock?.release() }
                }
            }
        }
    }

    fun requireLock(): FileLock? {
        var lock: FileLock? = null
        safe {
            lock = lockChannel?.tryLock()
        }
        return lock
    }

    private val sharedPrefs: SharedPreferences
        get() = sharedPreferencesLazy.value

    companion object
}
