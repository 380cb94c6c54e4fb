/*
 * Appends query parameters to the web address inside a schema string. The text from the first
 * "http" onward is rebuilt with UrlBuilder and then swapped back into the schema, so any prefix
 * before it stays untouched.
 */
package com.ss.android.ugc.live.flame.usergrade.url

import android.text.TextUtils
import com.ss.android.common.util.UrlBuilder

class UrlSchemas {
    //添加url参数方法
    companion object UrlSchemaHelper {
        @JvmStatic
        fun addUrlKeyValue(keyVaMap: MutableMap<String, String>?, schema: String?): String? = if (keyVaMap == null) schema else addKeyValue("", "", schema, keyVaMap)

        @JvmStatic
        fun addKeyValue(key: String? = null, value: String? = null, schema: String?, keyMap: MutableMap<String, String>? = null): String? {
            if (schema == null) {
                return schema
            }
            // With no "http" there is no URL to extend, and the schema is returned unchanged
            // below.
            val url = if (schema.indexOf("http") != -1) schema.substring(schema.indexOf("http")) else ""
            if (TextUtils.isEmpty(url)) {
                return schema
            }
            val ub = UrlBuilder(url)
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                ub.addParam(key, value)
            }

            keyMap?.let {
                for (map in keyMap) {
                    ub.addParam(map.key, map.value)
                }
            }

            val newUrl = ub.build()
            return schema.replace(url, newUrl)
        }
    }
}
