/*
 * Stores the user's chosen content languages as one comma-joined string of display names and turns
 * them into locale codes for requests. Each setter writes the stored string and then refreshes the
 * selected_content_languages custom request parameter from handleSelectedContentLanguages, so the
 * parameter follows every change.
 */
package com.ss.android.ugc.live.language

import com.ss.android.common.applog.NetUtil
import com.ss.android.ugc.core.language.LanguageUtil
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.live.properties.Properties

object ContentLanguageManager {

    fun getSelectedContentLanguages(): List<String> {
        val selected = Properties.SELECTED_CONTENT_LANGUAGES.value
        // A null or empty stored value gives an empty list, not a list holding one empty string.
        return if (selected.isNullOrEmpty()) listOf() else selected.split(",")
    }

    /**
     * For a null value it returns the map's name for the app locale, or "en" when that lookup
     * fails. For stored names it keeps the map entries whose name appears in the selection, in the
     * map's order, and outputs their language codes. An "in" code becomes "id", so a selection
     * naming that locale gives "id" in the result. An empty stored string or an empty or missing
     * map gives "".
     */
    fun handleSelectedContentLanguages(): String {
        val languageNameMap = LanguageUtil.getLocaleNameMap()
        val selected = Properties.SELECTED_CONTENT_LANGUAGES.value
        return if (selected == null) {
            languageNameMap?.get(LanguageUtil.getAppLocale(ResUtil.getContext().applicationContext)) ?: "en"
        } else if (selected.isNotEmpty() && languageNameMap?.isNotEmpty() == true) {
            val selectedSplit = selected.split(",")
            languageNameMap.filter { selectedSplit.contains(it.value) }
                    .map {
                        val language = it.key.language
                        if (language == "in") {
                            "id"
                        } else {
                            language
                        }
                    }.joinToString(",")
        } else {
            ""
        }
    }

    fun setSelectedContentLanguages(languages: List<String>) {
        // An empty list stores "", which handleSelectedContentLanguages turns into "" rather than
        // the app-locale fallback used for null.
        Properties.SELECTED_CONTENT_LANGUAGES.value = languages.joinToString(",")
        NetUtil.addCustomParams("selected_content_languages", handleSelectedContentLanguages())
    }

    fun addSelectedContentLanguage(language: String) {
        val selectedLanguages = Properties.SELECTED_CONTENT_LANGUAGES.value
        // Appends without checking for an existing entry, so the same name can be stored twice.
        Properties.SELECTED_CONTENT_LANGUAGES.value = if (selectedLanguages.isNullOrEmpty()) language else "$selectedLanguages,$language"
        NetUtil.addCustomParams("selected_content_languages", handleSelectedContentLanguages())
    }
}
