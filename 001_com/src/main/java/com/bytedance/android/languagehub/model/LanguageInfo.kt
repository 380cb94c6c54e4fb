/*
 * Holds a locale paired with a version string, compared by value.
 */
package com.bytedance.android.languagehub.model

data class LanguageInfo(val locale: String, val version: String)
