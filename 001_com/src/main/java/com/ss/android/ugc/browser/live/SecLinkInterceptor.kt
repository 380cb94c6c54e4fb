/*
 * Routes web URLs whose host is off an allow list through a sec-link page given by WebViewKeys.
 * Either the whole URL becomes the encoded target of that page, or, when it carries redirect_url,
 * only that parameter is rewritten; every error returns the input unchanged.
 */
package com.ss.android.ugc.browser.live

import android.net.Uri
import android.os.Build
import android.text.TextUtils

import com.bytedance.ies.web.WebRequestInterceptor
import com.ss.android.ugc.core.config.AppConfig2

import java.net.URLEncoder

class SecLinkInterceptor {
    companion object SecLinkHelper {

        private fun parseHost(url: String): String? {
            val host: String?
            if (Build.VERSION.SDK_INT < 27) {
                val index = url.indexOf('\\')
                if (index == -1) {
                    host = Uri.parse(url).host
                } else {
                    host = Uri.parse(url.substring(0, index)).host
                }
            } else {
                host = Uri.parse(url).host
            }
            return host
        }

        private fun isHostAllowed(url: String, whiteList: List<String>?): Boolean {
            ///Uri.parse时是否有崩溃风险？
            if (whiteList.isNullOrEmpty() || url.isEmpty()) return false
            try {
                val host = parseHost(url)
                if (TextUtils.isEmpty(host)) return false
                for (i in whiteList.indices) {
                    val white = whiteList[i]
                    // Exact match or subdomain: entry a.test allows a.test and m.a.test but not
                    // xa.test, since the suffix must start with a dot.
                    if (host == white) return true
                    if (host!!.endsWith(".$white")) return true
                }
            } catch (e: Exception) {
                return false
            }
            return false
        }

        private fun rewriteRedirectUrl(originUrl: String, redirectUrl: String, baseUrl: String): String {
            try {
                // Shadows the parameter; the wrapped URL becomes the new redirect_url value, and
                // appendQueryParameter encodes it.
                val redirectUrl = "$baseUrl?aid=YOUR_AID&target=$redirectUrl"
                val uri = Uri.parse(originUrl)
                val queryParameterNames = uri.queryParameterNames

                val newUri = uri.buildUpon().clearQuery()
                // Keeps the original names in order; a repeated name comes back once, with only
                // its first value, because clearQuery dropped them all.
                queryParameterNames.forEach {
                    newUri.appendQueryParameter(it, if (it == "redirect_url") redirectUrl else uri.getQueryParameter(it))
                }
                return newUri.toString()
            } catch (e: Exception) {
                return originUrl
            }
        }

        fun interceptSecLink(originUri: String, whiteList: List<String>?, interceptor: WebRequestInterceptor?): String {
            if (AppConfig2.IS_I18N) return originUri
            val baseUrl = WebViewKeys.WEBVIEW_DOMIN_SEC_LINK.getValue()
            if (TextUtils.isEmpty(baseUrl) || TextUtils.isEmpty(originUri)) return originUri
            // A URL already containing the sec-link base is returned as is, so links are not
            // wrapped twice.
            if (originUri.contains(baseUrl)) return originUri
            if (interceptor?.shouldInterceptRequest(originUri) != null) return originUri
            try {
                var redirectUrl: String? = Uri.parse(originUri).getQueryParameter("redirect_url") ?: ""
                // When redirect_url is present only its host is checked, not the outer URL's.
                if (!TextUtils.isEmpty(redirectUrl)) {
                    if (!isHostAllowed(redirectUrl!!, whiteList)) {
                        return rewriteRedirectUrl(originUri, redirectUrl, baseUrl)
                    }
                } else if (!isHostAllowed(originUri, whiteList)) {
                    redirectUrl = URLEncoder.encode(originUri, "UTF-8")
                    return "$baseUrl?aid=YOUR_AID&target=$redirectUrl"
                }
            } catch (e: Exception) {
                return originUri
            }
            return originUri
        }
    }
}
