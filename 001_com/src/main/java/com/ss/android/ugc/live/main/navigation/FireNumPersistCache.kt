/*
 * Persists a per-user count as a Long in preferences, keyed by user id, behind FireNumCache. Each
 * read first moves a legacy single-string entry into the per-id store. It then copies the old id's
 * count to the new id when the current user reports two different ids and the new slot is empty.
 * Writes ignore non-positive ids and counts, and a setting chooses between commitValue and plain
 * assignment. Zero means "absent" throughout, so a stored zero looks the same as nothing.
 */
package com.ss.android.ugc.live.main.navigation

import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.live.setting.SettingKeys2

class FireNumPersistCache(val userCenter: IUserCenter) : FireNumCache {
    companion object {
        const val TAG = "WalletPoint"
        const val KEY_PREFIX = "key_fire_num"
    }
    /**
     * Legacy storage holds one "id-num" string, for example "42-7".
     */
    private val oldCacheStore: PreferenceItem<String> = PreferenceItem("my_id_fire_num", "")

    /**
     * Every id shares one preference file, and the key is the prefix plus the id: 42 gives
     * "key_fire_num42" with default 0. A String id and a Long id yield the same key, so legacy
     * string ids reach the same entry.
     */
    private fun <T> fireNumProperty(id: T): PreferenceItem<Long> = PreferenceItem("sp_fire_num", "$KEY_PREFIX$id", 0L)

    private fun migrateOnIdChange(logFrom: String) {
        val currentUser = userCenter.currentUser()
        val oldId = currentUser?.oldUserId ?: 0L
        val newId = currentUser?.id ?: 0L
        // Runs only when both ids are known and differ.
        if (oldId != 0L && newId != 0L && oldId != newId) {
            onIdChanged(oldId, newId, logFrom)
        }
    }

    private fun migrateOldCache(logFrom: String) {
        val oldCache: PreferenceItem<String> = oldCacheStore
        val oldCacheValue = oldCache.value
        if (!oldCacheValue.isEmpty()) {
            // Splits at the first "-": "42-7" gives id "42" and num "7".
            val separator = oldCacheValue.indexOf("-")
            val oldCacheId = oldCacheValue.substring(0, separator)
            val oldCacheNum = oldCacheValue.substring(separator + 1)
            ALog.d(TAG, "$logFrom -> oldCacheStart : id = $oldCacheId; num = $oldCacheNum")
            try {
                // An existing per-id value wins, and the legacy count fills only an empty slot. A
                // non-numeric num throws in toLong, is logged, and leaves the legacy string in
                // place so the next read retries.
                if (fireNumProperty(oldCacheId).value == 0L) {
                    fireNumProperty(oldCacheId).value = oldCacheNum.toLong()
                }
                oldCacheStore.value = ""
                ALog.e(TAG, "$logFrom -> oldCacheSuccess : num = ${fireNumProperty(oldCacheId).value}")
            } catch (e: Exception) {
                ALog.d(TAG, "$logFrom -> oldCacheError : e = $e")
            }

        }
    }

    /**
     * Both migrations run before every lookup with a positive id. An id of 0 or below returns 0
     * without touching storage.
     */
    override fun getFireNum(id: Long, logFrom: String): Long {
        if (id > 0) {
            migrateOldCache(logFrom)
            migrateOnIdChange(logFrom)
            return fireNumProperty(id).value
        }
        return 0L
    }

    override fun cacheFireNum(id: Long, num: Long, logFrom: String) {
        if (id > 0 && num > 0) {
            ALog.e(TAG, "$logFrom -> cacheFireNum : id = $id; num = $num")
            if (SettingKeys2.ENABLE_FIRE_CACHE_COMMIT.value) {
                fireNumProperty(id).commitValue(num)
            } else {
                fireNumProperty(id).value = num
            }
        }
    }

    private fun onIdChanged(oldId: Long, newId: Long, logFrom: String) {
        ALog.d(TAG, "$logFrom -> idChange: oldId = $oldId; newId = $newId")

        val newStoredValue = fireNumProperty(newId).value

        // 新id没有被存储过，说明确实发生了id切换，迁移旧值到新id
        if (newStoredValue == 0L) {
            ALog.d(TAG, "$logFrom -> idChange: newValue = $newStoredValue")

            // A zero old value is not copied, so the new id stays at 0.
            val oldStoredValue = fireNumProperty(oldId).value
            if (oldStoredValue != 0L) {
                ALog.e(TAG, "$logFrom -> idChange: oldValue = $oldStoredValue")
                fireNumProperty(newId).value = oldStoredValue
            }
        }
    }
}
