package com.ss.android.ugc.flame.url

import android.text.TextUtils
import com.ss.android.common.util.UrlBuilder

class UrlParamAppender {

    companion object {
        @JvmStatic
        fun addUrlKeyValue(keyVaMap: Map<String, String>?, schema: String?): String? {
            var keyVaUrl : String? = null
            keyVaMap?.let {
                keyVaUrl = addKeyValue("", "", schema, it)
            }
            if (keyVaMap == null) {
                keyVaUrl = schema
            }
            return keyVaUrl
        }

        @JvmStatic
        fun addKeyValue(key: String? = null, value: String? = null, schema: String?, keyMap: Map<String, String>? = null): String? {
            // Null schema yields null, and a schema without "http" is returned as given.
            var keyVaUrl : String? = schema
            schema?.let {

                var targetUrl = ""

                // Only the part starting at "http" is treated as the url to extend
                val keyUrl = if (it.indexOf("http") != -1) {
                    val startIndex = it.indexOf("http")
                    it.substring(startIndex, it.length)
                } else ""

                if (TextUtils.isEmpty(keyUrl)) return schema
                val urlBuilder = UrlBuilder(keyUrl)
                // The single pair is added only when both key and value are non-empty. Map entries
                // are added afterwards.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    urlBuilder.addParam(key, value)
                }
                keyMap?.let {
                    it.forEach { entry ->
                        urlBuilder.addParam(entry.key, entry.value)
                    }
                }
                targetUrl = urlBuilder.build()
                keyVaUrl = it.replace(keyUrl, targetUrl, false)
            }

            return keyVaUrl
        }
    }

}
