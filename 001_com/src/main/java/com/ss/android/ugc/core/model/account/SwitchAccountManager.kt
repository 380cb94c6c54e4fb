/*
 * Keeps an in-memory map of switchable accounts keyed by user id. The map is filled from a JSON
 * list stored in a preference and updated by callers. Methods that return an Observable do their
 * work inside fromCallable, so nothing is read or changed until the Observable is subscribed to.
 * Removing a stored account rewrites only the preference, while the other methods change only the
 * map.
 */
package com.ss.android.ugc.core.model.account

import android.text.TextUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.ugc.core.config.PreferenceKeys
import com.ss.android.ugc.core.utils.JsonUtils
import io.reactivex.Observable

object SwitchAccountManager {

    @JvmStatic
    var firstAccount: SwitchUser? = null
    @JvmStatic
    var secondAccount: SwitchUser? = null
    /**
     * Set from the size of the stored list, not from the map, so it can differ from
     * accountMap.size.
     */
    var accountCount: Int = 0

    @JvmStatic
    var accountMap: MutableMap<Long, SwitchUser> = mutableMapOf()

    @JvmStatic
    fun addLocalUserToMap(): Observable<Unit> {
        return Observable.fromCallable {
            val listStr = PreferenceKeys.SWITCH_ACCOUNT_LIST.value

            // A missing or empty preference leaves the map and accountCount unchanged.
            if (!TextUtils.isEmpty(listStr)) {
                val users: List<SwitchUser>? = JsonUtils.parse(listStr, object : JsonUtils.TypeHolder<List<SwitchUser>>() {}.type)

                if (!CollectionUtils.isEmpty(users)) {
                    accountCount = users!!.size
                    users.forEach {
                        // An entry already in the map wins over a stored one with the same id.
                        if (!accountMap.containsKey(it.userId)) {
                            accountMap[it.userId] = it
                        }
                    }
                }

                // Stored entries with user id 0 are discarded after merging.
                if (accountMap.containsKey(0)) accountMap.remove(0)
            }
        }
    }

    @JvmStatic
    fun removeAwemeInMap(): Observable<Unit> {
        return Observable.fromCallable {
            // Iterating a toList snapshot lets entries be removed from the live map during the
            // loop.
            for ((key, value) in accountMap.toList()) {
                if (key == 0L) {
                    continue
                } else {
                    // Key 0 and accounts whose isHotsoonAccount is true are kept, and all others
                    // are removed.
                    if (!value.isHotsoonAccount) {
                        accountMap.remove(key)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun removeAwemeInMapFun2() {
        // Same filtering as removeAwemeInMap, but it runs at once and removes through the
        // iterator.
        val it = accountMap.iterator()
        while (it.hasNext()) {
            val (key, value) = it.next()
            if (key == 0L) {

            } else {
                if (!value.isHotsoonAccount) {
                    it.remove()
                }
            }
        }
    }

    private fun putValue(switchUser: SwitchUser): Boolean {
        accountMap[switchUser.userId] = switchUser
        return true
    }

    @JvmStatic
    fun addSwitchUser(switchUser: SwitchUser) {
        accountMap[switchUser.userId] = switchUser
    }

    @JvmStatic
    fun removeLocalAccount(userId: Long): Observable<Unit> {
        return Observable.fromCallable {
            val listStr = PreferenceKeys.SWITCH_ACCOUNT_LIST.value

            if (!TextUtils.isEmpty(listStr)) {
                val users: List<SwitchUser>? = JsonUtils.parse(listStr, object : JsonUtils.TypeHolder<List<SwitchUser>>() {}.type)

                if (!CollectionUtils.isEmpty(users)) {
                    // Every stored entry with the given id is removed, not just the first.
                    val iterator = users!!.listIterator() as MutableListIterator<SwitchUser>
                    while (iterator.hasNext()) {
                        if (iterator.next().userId == userId) {
                            iterator.remove()
                        }
                    }
                    if (!CollectionUtils.isEmpty(users)) {
                        PreferenceKeys.SWITCH_ACCOUNT_LIST.value = JsonUtils.toJSONString(users)
                    } else {
                        // When no accounts are left the preference is set to an empty string,
                        // which later loads treat as no list.
                        PreferenceKeys.SWITCH_ACCOUNT_LIST.value = ""
                    }
                }
            }
        }
    }

    @JvmStatic
    fun compareAndAddSwitchUser(switchUser: SwitchUser): Boolean {
        // Returns true and stores the user when its id is absent or any of the four fields
        // differs. Returns false and leaves the map unchanged when all four fields match.
        accountMap[switchUser.userId].run {
            if (this == null) {
                return putValue(switchUser)
            } else if (appId != switchUser.appId
                || userId != switchUser.userId
                || screenName != switchUser.screenName
                || avatarUrl != switchUser.avatarUrl) {
                return putValue(switchUser)
            } else {
                return false
            }
        }
    }

}
