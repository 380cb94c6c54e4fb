/*
 * Sends named JSON events to every registered bridge that is still reachable, holding each one by
 * weak reference. Registering and removing match bridges by comparing referents, because distinct
 * WeakReference objects never compare equal, so each bridge is stored at most once.
 */
package com.ss.android.ugc.browser.live.jsbridge.request

import com.bytedance.ies.web.jsbridge2.JsBridgeHost as p
import com.ss.android.ugc.core.web.WebNotificationCenter

import java.lang.ref.WeakReference

import org.json.JSONObject

class WebViewNotifier : WebNotificationCenter {
  private val bridges = HashSet<WeakReference<p>>()

  override fun registerWebViewNotification(bridge: p) {
    if(findRef(bridge) == null) {
      bridges.add(WeakReference(bridge))
    }
  }

  override fun unregisterWebViewNotification(bridge: p) {
    findRef(bridge)?.let { bridges.remove(it) }
  }

  private fun findRef(bridge: p):WeakReference<p>? {
    return bridges.find { it.get()?.let{ it == bridge }?: false }
  }

  override fun sendNotification(name: String, data: JSONObject) {
    bridges.forEach { it.get()?.sendJsEvent(name, data) }
  }
}
