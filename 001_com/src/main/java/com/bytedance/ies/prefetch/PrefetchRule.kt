package com.bytedance.ies.prefetch

import org.json.JSONObject

/**
 * One rule of a page path or occasion: the names of the APIs to prefetch, and the registered
 * conditions that must all hold (an unknown condition counts as not holding).
 */
class PrefetchRule(
    private val apis: List<String>,
    private val conditions: List<String> = emptyList()
) {
    fun getMatchApisName(occasion: String?, key: String): List<String> {
        for (condition in conditions) {
            val holds = try {
                PrefetchProcessor.conditionHolds(condition)
            } catch (e: Exception) {
                false
            }
            if (!holds) {
                PrefetchLogger.d("[${occasion ?: key}] condition $condition not met")
                return emptyList()
            }
        }
        return apis
    }

    companion object {
        /**
         * Reads {"apis": [...], "conditions": [...]}.
         */
        @JvmStatic
        fun fromJSONObject(json: JSONObject): PrefetchRule {
            val apis = mutableListOf<String>()
            json.optJSONArray("apis")?.let { array ->
                for (i in 0 until array.length()) {
                    array.optString(i)?.takeIf { it.isNotEmpty() }?.let(apis::add)
                }
            }
            val conditions = mutableListOf<String>()
            json.optJSONArray("conditions")?.let { array ->
                for (i in 0 until array.length()) {
                    array.optString(i)?.takeIf { it.isNotEmpty() }?.let(conditions::add)
                }
            }
            return PrefetchRule(apis, conditions)
        }
    }
}
