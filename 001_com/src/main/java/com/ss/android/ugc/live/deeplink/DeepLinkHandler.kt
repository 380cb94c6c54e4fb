/*
 * Contract for one link handler: handleUrl reports whether it accepted the link.
 */
package com.ss.android.ugc.live.deeplink

interface DeepLinkHandler {

    fun handleUrl(url: String): Boolean
}
