/*
 * Serves array, string and plural lookups from the in-memory language cache, returning null when
 * the resource kind does not fit or the cache lacks the key.
 */
package com.bytedance.android.languagehub.repository

import android.text.TextUtils
import com.bytedance.android.languagehub.Resource
import com.bytedance.android.languagehub.Resource.ArrayResource
import com.bytedance.android.languagehub.Resource.PluralResource
import com.bytedance.android.languagehub.Resource.StringResource
import com.bytedance.android.languagehub.TextRepository
import com.bytedance.android.languagehub.db.LanguageCache

/**
 * Implementation of [TextRepository] which reads translations from the language pack held
 * in memory by [LanguageCache].
 */
internal class ResourceTextRepository : TextRepository {

    override fun getTextArray(resource: Resource): Array<String>? {
        // Only array resources are served here; any other kind gets null.
        return if (resource is ArrayResource) {
            LanguageCache.getStringArray(resource.key)
        } else {
            null
        }
    }

    override fun getText(resource: Resource): CharSequence? {
        var text = when (resource) {
            is StringResource -> {
                LanguageCache.getString(resource.key)
            }
            is PluralResource -> {
                // The resource's quantityKeyword picks the plural variant within the key's entry.
                LanguageCache.getQuantityString(resource.key, resource.quantityKeyword)
            }
            else -> null
        }
        // An empty translation is returned as null, the same as a missing key.
        return if (!TextUtils.isEmpty(text)) {
            text
        } else {
            null
        }
    }
}
