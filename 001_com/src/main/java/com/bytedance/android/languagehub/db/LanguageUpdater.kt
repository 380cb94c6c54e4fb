/*
 * Requests a language pack for one locale from LanguageClient and hands a successful result to
 * UpdateCallback as a LanguagePack. A failed request other than NoSuchLanguageException is retried
 * through a delayed message on the main-looper handler, which reuses the parameters saved by
 * update. The isUpdating flag blocks overlapping update calls, and destroy stops pending retries.
 */
package com.bytedance.android.languagehub.db

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.bytedance.android.languagehub.LanguageHub
import com.bytedance.android.languagehub.client.LanguageClient
import com.bytedance.android.languagehub.model.LanguagePack
import com.bytedance.android.languagehub.exception.NoSuchLanguageException

class LanguageUpdater(locale: String, languageClient: LanguageClient,
    updateCallback: UpdateCallback) {
  val locale = locale
  val languageClient = languageClient
  val updateCallback = updateCallback
  @JvmField
  val handler = object : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
      when (msg.what) {
        RELOAD_LANGUAGE -> {
          // A retry reuses cacheParams from the last update call, so it requests the same locale
          // and version.
          if (isValid && languageClient != null && cacheParams != null) {
            languageClient.updateLanguage(cacheParams!!, callback)
          }
        }
      }
    }
  }
  var callback: LanguageClient.LanguageClientCallback =
      object : LanguageClient.LanguageClientCallback {
        override fun onError(error: Exception) {
          isUpdating = false
          if (error is NoSuchLanguageException) {
            LanguageHub.logger?.d("no such language pack for current locale —— $locale")
          } else {
            // retryCount rises from 1 to 5, so the delays are 3000, 3000, 3000, 6000 and 9000 ms;
            // the sixth failure stops retrying.
            if (retryCount == 5) {
              LanguageHub.logger?.d("update language pack 5 time and still wrong!")
              LanguageHub.logger?.stackTrace(error)
            } else {
              LanguageHub.logger?.stackTrace(error)
              retryCount++
              handler.sendEmptyMessageDelayed(RELOAD_LANGUAGE, getRetryTime(retryCount))
            }
          }
        }

        override fun onSuccess(locale: String, version: String, stringMap: Map<String, String>,
            stringArrayMap: Map<String, List<String>>,
            pluralsMap: Map<String, Map<String, String>>) {
          isUpdating = false
          val pack = LanguagePack(locale, version)
          pack.stringRes = stringMap
          pack.stringArrayRes = stringArrayMap
          pack.pluralsRes = pluralsMap
          updateCallback.onUpdate(locale, version, pack)
          // The counter resets only on success, so a later update starts with the full set of
          // retries.
          retryCount = 0
        }

      }
  private val retryIntervals: LongArray = longArrayOf(3000, 3000, 3000, 3000, 6000, 9000)
  var retryCount: Int = 0
  var cacheParams: Map<String, String>? = null
  @JvmField
  var isUpdating = false
  @JvmField
  var isValid = true

  companion object {
    const val RELOAD_LANGUAGE = 100
  }

  fun destroy() {
    isValid = false
    handler.removeCallbacksAndMessages(null)
  }

  /**
   * An index outside the array uses the last entry; for example, getRetryTime(7) returns 9000 and
   * getRetryTime(-1) also returns 9000.
   */
  fun getRetryTime(count: Int): Long {
    return if (count < retryIntervals.size && count >= 0) retryIntervals[count]
    else retryIntervals[retryIntervals.size - 1]
  }

  fun update(currentVersion: String) {
    // A call made while a request is still pending is ignored, not queued.
    if (isUpdating) {return}
    isUpdating = true
    cacheParams = hashMapOf("language" to locale, "curretn_version" to currentVersion)
    languageClient.updateLanguage(cacheParams!!, callback)
  }

  interface UpdateCallback {
    fun onUpdate(locale: String, version: String, pack: LanguagePack)
  }
}
