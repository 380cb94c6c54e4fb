/*
 * Pairs a locale and version with three optional resource maps that stay null until assigned.
 */
package com.bytedance.android.languagehub.model

data class LanguagePack(val locale: String, val version: String) {
    var stringRes: Map<String, String>? = null
    var stringArrayRes: Map<String, List<String>>? = null
    var pluralsRes: Map<String, Map<String, String>>? = null
}
