/*
 * Contract for saving and reading a Long count per id, with a caller label for logging.
 */
package com.ss.android.ugc.live.main.navigation

interface FireNumCache {
    fun cacheFireNum(id: Long, num: Long, logFrom: String)

    fun getFireNum(id: Long, logFrom: String): Long
}
