/*
 * Reads a Resources object's primary locale and turns an integer count into its CLDR plural
 * keyword.
 */
package com.bytedance.android.languagehub

import android.content.res.Resources
import android.icu.text.PluralRules
import android.os.Build
import java.util.Locale

internal fun Resources.currentLocale(): Locale {
    return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
        configuration.locale
    } else {
        configuration.locales.get(0)
    }
}

fun Int.toPluralKeyword(locale: Locale): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // For example, in English 1 selects "one" and 5 selects "other".
        PluralRules.forLocale(locale).select(this.toDouble())
    } else {
        "other"
    }
}
