package com.bytedance.ies.prefetch

/**
 * Key-value storage the prefetch engine keeps across processes and starts.
 */
interface LocalStorage {
    fun getString(key: String): String?

    fun putString(key: String, value: String)

    fun remove(key: String)

    fun getStringSet(key: String): Collection<String>?

    fun putStringSet(key: String, collection: Collection<String>)

    fun removeAll()
}
