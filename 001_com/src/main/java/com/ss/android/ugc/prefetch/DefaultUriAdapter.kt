package com.ss.android.ugc.prefetch

import android.net.Uri
import com.bytedance.ies.prefetch.UrlConverter

/**
 * Turns the app's web page routes (…://webview?url=… and …://browser?url=…) into the page url
 * they open, so prefetch rules are matched against the page itself.
 */
internal class DefaultUriAdapter : UrlConverter {

    override fun convert(url: String): String {
        return Uri.parse(url).getQueryParameter("url") ?: url
    }

    override fun shouldConvert(url: String): Boolean {
        val uri = Uri.parse(url)
        val host = uri.host
        return (host == "webview" || host == "browser") && !uri.getQueryParameter("url").isNullOrEmpty()
    }
}
