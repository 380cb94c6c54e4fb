/*
 * Looks up prefetch rules by key, first as an exact map key and then by the key's URI path. It
 * collects the API names that each matching rule returns for the occasion and key.
 */
package com.bytedance.ies.prefetch

import android.net.Uri

import java.util.LinkedHashMap
import java.util.SortedMap

import kotlin.Pair

class PrefetchRuleMatcher {

    var rules: MutableMap<String, List<PrefetchRule>> = LinkedHashMap()

    fun getApiListWithPathParam(
        occasion: String?,
        key: String
    ): Pair<List<String>, SortedMap<String, String>> {
        val apiList = mutableListOf<String>()
        val rulesWithSamePath = if (rules.containsKey(key)) {
            if (occasion != null)
                PrefetchLogger.d("[occasion:$occasion] match_rule:${key}")
            else PrefetchLogger.d("[scheme:$key] match_rule:${key}")
            rules[key]
        } else {
            Uri.parse(key).getPath()?.let { path ->
                rules[path]?.also {
                    if (it.isNotEmpty()) {
                        if (occasion != null)
                            PrefetchLogger.d("[occasion:$occasion] match_rule:${occasion}")
                        else PrefetchLogger.d("[scheme:$key] match_rule:${path}")
                    }
                }
            }
        }
        // With no matching rule list, apiList stays empty.
        rulesWithSamePath?.forEach { rule ->
            rule.getMatchApisName(occasion, key).let(apiList::addAll)
        }

        return Pair(apiList, PrefetchUtils.emptyStringTreeMap())
    }
}
