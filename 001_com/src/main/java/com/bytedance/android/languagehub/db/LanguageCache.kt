/*
 * Holds the in-memory translation pack for one locale and keeps it in step with a local database
 * and a remote updater. switchLocale must run first; until then lookups find nothing. On the first
 * switch the database is read, and its callback installs a pack whose version differs from memory,
 * then calls the updater. Later switches call the updater directly. The updater callback installs
 * a differing, non-empty pack and writes it back to the database.
 */
package com.bytedance.android.languagehub.db

import android.content.Context
import android.text.TextUtils
import com.bytedance.android.languagehub.LanguageHub
import com.bytedance.android.languagehub.client.LanguageClient
import com.bytedance.android.languagehub.model.LanguagePack

object LanguageCache {

    /**
     * Locale the maps belong to; null until the first switchLocale, which is how that call tells
     * app start from a later switch.
     */
    private var currentLocale: String? = null

    /**
     * Empty after a switch, so any non-empty version arriving from the database or updater differs
     * and is installed.
     */
    private var currentVersion = ""

    /**
     * 版本号，本地的版本号和接口返回的版本号
     * 更新DB的时候，更新内存中的 version 和 translationMap
     */
    private var stringMap: MutableMap<String, String>? = HashMap()
    private var stringArrayMap: MutableMap<String, List<String>>? = HashMap()
    /**
     * Keyed by resource key, then by plural keyword such as "one" or "other".
     */
    private var pluralsMap: MutableMap<String, Map<String, String>>? = HashMap()

    private var dbManager: LanguageDbThread? = null

    private var updateManager: LanguageUpdater? = null

    private val updateListener = object : LanguageUpdater.UpdateCallback {

        // Only a result for the current, non-empty locale is considered; a response for any other
        // locale is only logged.
        override fun onUpdate(locale: String, version: String, result: LanguagePack) {
            if (!TextUtils.isEmpty(locale) && TextUtils.equals(locale, currentLocale)) {
                // On the same version nothing new is installed, but if memory is still empty the
                // database is read again to fill it.
                if (TextUtils.equals(currentVersion, version)) {
                    if (stringMap?.isEmpty() == true) {
                        dbManager?.queryResource(locale)
                    }
                    LanguageHub.logger?.d("version from api is lower than or equals with version in memory")
                    return
                }
                val stringRes = result.stringRes
                if (stringRes.isNullOrEmpty()) {
                    if (stringMap?.isEmpty() == true) {
                        dbManager?.queryResource(locale)
                    }
                    LanguageHub.logger?.d("translations from api is empty, no need process")
                } else {
                    currentVersion = version
                    // The maps are replaced, not merged, so keys absent from the new pack stop
                    // resolving.
                    stringMap = result.stringRes
                    stringArrayMap = result.stringArrayRes
                    pluralsMap = result.pluralsRes
                    LanguageHub.logger?.d("on api result, update language pack in memory, version is $currentVersion")
                    //after api finished, update db
                    dbManager?.updateResource(result)
                }
            } else {
                if (TextUtils.isEmpty(locale)) {
                    LanguageHub.logger?.e("locale is not matched on api result, locale in result is empty")
                } else {
                    LanguageHub.logger?.e("locale is not matched on api result, locale in result is $locale")
                }
            }
        }
    }

    private val dbListener = object : LanguageDbThread.DbCallback {
        override fun onUpdateException(e: Exception) {
            LanguageHub.logger?.stackTrace(e)
        }

        override fun onUpdateSuccess(locale: String) {
            LanguageHub.logger?.d("更新数据库成功！")
        }

        override fun onQueryFailed(e: Exception) {
            LanguageHub.logger?.stackTrace(e)
            // A failed database read falls back to the updater with the version in memory.
            updateManager?.update(currentVersion)
        }

        override fun onQuerySuccess(languagePack: LanguagePack) {
            if (!TextUtils.isEmpty(languagePack.locale) && TextUtils.equals(currentLocale, languagePack.locale)) {
                if (languagePack.stringRes.isNullOrEmpty()) {
                    updateManager?.update(currentVersion)
                    LanguageHub.logger?.d("language string resource from db is empty, update from server")
                } else {
                    if (TextUtils.equals(languagePack.version, currentVersion)) {
                        LanguageHub.logger?.d("version in db is lower than or equals with version in memory")
                        return
                    }
                    currentVersion = languagePack.version
                    stringMap = languagePack.stringRes
                    stringArrayMap = languagePack.stringArrayRes
                    pluralsMap = languagePack.pluralsRes
                    LanguageHub.logger?.d("on db query result, update translationMap in memory, version is $currentVersion")
                    // The updater is called with the newly installed version, e.g. "3" from the
                    // database, rather than with the empty version set at the switch.
                    updateManager?.update(currentVersion)
                }
            } else {
                if (TextUtils.isEmpty(languagePack.locale)) {
                    LanguageHub.logger?.e("on db query result, but locale from db is empty")
                } else {
                    LanguageHub.logger?.d("on db query result, but locale is not matched")
                }
                updateManager?.update(currentVersion)
            }
        }
    }

    fun getString(key: String): String? {
        // Reading the field once keeps the check and the lookup on the same map even if a callback
        // swaps it in between.
        val stringMapTemp = stringMap
        if (stringMapTemp?.containsKey(key) == true) {
            return stringMapTemp[key]
        }
        return null
    }

    fun getStringArray(key: String): Array<String>? {
        val stringArrayMapTemp = stringArrayMap
        if (stringArrayMapTemp?.containsKey(key) == true) {
            // A new array is built on every call, so callers cannot alter the cached list.
            return stringArrayMapTemp[key]?.toTypedArray()
        }
        return null
    }

    fun getQuantityString(key: String, quantityCode: String): String? {
        val pluralsMapTemp = pluralsMap
        if (pluralsMapTemp?.containsKey(key) == true) {
            // Null when the key exists but lacks this keyword, e.g. "few" in a pack holding only
            // "one" and "other".
            return pluralsMapTemp[key]?.get(quantityCode)
        }
        return null
    }

    fun switchLocale(context: Context, newLocale: String, client: LanguageClient) {
        LanguageHub.logger?.d("wanna switch locale")
        LanguageHub.logger?.d("new locale is $newLocale")
        if (TextUtils.equals(newLocale, currentLocale)) {
            LanguageHub.logger?.d("new locale is equals to current locale, return")
            return
        }
        // The old workers are destroyed and replaced, and the maps cleared in place, before the
        // new locale loads.
        updateManager?.destroy()
        dbManager?.onDestroy()

        stringMap?.clear()
        stringArrayMap?.clear()
        pluralsMap?.clear()
        currentVersion = ""
        dbManager = LanguageDbThread(context, dbListener)
        updateManager = LanguageUpdater(newLocale, client, updateListener)
        // An empty currentLocale marks the first switch: the database is read first and its
        // callback then starts the remote update.
        if (TextUtils.isEmpty(currentLocale)) {
            LanguageHub.logger?.d("switch locale when app start, first query db")
            dbManager?.queryResource(newLocale)
        } else {
            LanguageHub.logger?.d("switch locale during app running, directly query api")
            updateManager?.update(currentVersion)
        }

        currentLocale = newLocale
    }
}
