/*
 * Lets web pages claim an activity's back press by mapping each registered activity to one bridge
 * callback. The activity is held through a weak reference, so the registry does not keep it alive.
 * A new WeakReference never equals an existing one, so every lookup scans the entries with findKey
 * and compares the referents. Registering the same activity again reuses its existing key, so the
 * new callback replaces the old one.
 */
package com.ss.android.ugc.browser.live.jsbridge.request

import android.app.Activity

import com.ss.android.ugc.core.bridge.IBridgeCallback
import com.ss.android.ugc.core.web.IWebBackPressService

import java.lang.ref.WeakReference

import org.json.JSONObject

class BackPressRegistry : IWebBackPressService{
  private val callbacks = HashMap<WeakReference<Activity>, IBridgeCallback>()

  override fun unregisterBackPressInterceptPage(activity: Activity?) {
    if(activity != null) {
      val ref = findKey(activity)
      if (ref != null) {
        callbacks.remove(ref)
      }
    }
  }

  private fun findKey(activity: Activity):WeakReference<Activity>? {
    callbacks.forEach {
      val a = it.key.get()
      if(a != null && a == activity) {
        return it.key
      }
    }
    return null
  }

  override fun registerBackPressInterceptPage(activity: Activity?, callback: IBridgeCallback?) {
    if(activity != null) {
      var activityRef = findKey(activity)
      if(activityRef == null) {
        activityRef = WeakReference(activity)
      }

      if(callback != null) {
        callbacks.put(activityRef, callback)
      }
    }
  }

  override fun handleBackPress(activity: Activity?, type: Int): Boolean {
    if(activity != null){
      val ref = findKey(activity)
      if(ref != null) {
        // When a callback is found, it receives {"code": type} and the back press counts as
        // handled. A callback that throws, or no callback at all, yields false.
        return callbacks[ref]?.let {
          return try {
            val obj = JSONObject()
            obj.put("code", type)
            it.onSuccess(obj)
            true
          }catch (t: Throwable) {
            false
          }
        }?:false
      }
    }
    return false
  }
}
