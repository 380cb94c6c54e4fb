/*
 * Rewrites URLs whose host is microapp into a microapp URI built from the app_id and start_page
 * query values.
 */
package com.ss.android.ugc.prefetch

import android.net.Uri
import com.bytedance.ies.prefetch.UrlConverter

internal class MicroAppUriAdapter : UrlConverter {
    private var lastUri: Uri? = null

    override fun convert(url: String): String {
        // convert reads the Uri saved by the most recent shouldConvert call, not its url argument,
        // so shouldConvert must run first. With no saved Uri, or without both keys, url is
        // returned unchanged.
        val uri = lastUri?.run {
            val map = ChatErrorUtils.getQueryMap(this)
            if (map.containsKey("app_id") && map.containsKey("start_page")) {
                "microapp://app.example/${map["app_id"]}/${map["start_page"]}"
            } else {
                url
            }
        } ?: url
        return uri
    }

    override fun shouldConvert(url: String): Boolean {
        lastUri = Uri.parse(url)
        return lastUri?.host == "microapp"
    }
}
