/*
 * Runs language-pack database reads and writes on a dedicated handler thread and reports each
 * result back to the main looper, where the DbCallback is invoked. queryResource and
 * updateResource set the isQuerying and isUpdating flags and post work to selfThreadHandler;
 * queryFromDb and saveToDb post success or failure messages to mainHandler, which clears the
 * flags. A request made before the thread's looper exists is stored and replayed from
 * onLooperPrepared once DbThreadStarter has started the thread. An update submitted while another
 * is saving is held in pendingPack and resubmitted when the save finishes. onDestroy clears alive,
 * so both handlers ignore any later messages.
 */
package com.bytedance.android.languagehub.db

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.bytedance.android.languagehub.LanguageHub
import com.bytedance.android.languagehub.model.LanguageInfo
import com.bytedance.android.languagehub.model.LanguagePack
import com.bytedance.android.languagehub.storage.LanguageInfoDao
import com.bytedance.android.languagehub.storage.ResourceDao
import java.util.Vector

class LanguageDbThread(context: Context, dbCallback: DbCallback) : HandlerThread("language_hub_db_thread") {

  private val callback = dbCallback
  private val resourceStore = ResourceDao(context)
  private val localeStore = LanguageInfoDao(context)
  /**
   * Cleared only by onDestroy; both handlers check it and drop messages once it is false.
   */
  private var alive = true
  /**
   * The locale passed to the latest accepted queryResource; queryFromDb fails if the stored locale
   * differs.
   */
  private var currentLocale: String = ""
  /**
   * Holds at most one pack that is waiting for the looper; updateResource clears it before adding.
   */
  private val pendingPacks = Vector<LanguagePack>()
  /**
   * Newest pack submitted during a save; a later submission overwrites an earlier one, so only the
   * last is saved.
   */
  private var pendingPack: LanguagePack? = null
  private var isUpdating = false
  private var isQuerying = false
  /**
   * Posting results through the main looper makes every DbCallback method run on the main thread.
   */
  private val mainHandler = object : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
      handleMainThreadMsg(msg)
    }
  }
  /**
   * Assigned only in onLooperPrepared, so callers check looper first and replay through
   * onLooperPrepared when it is null.
   */
  private lateinit var selfThreadHandler: Handler

  companion object {
    const val QUERY_RESOURCE = 101
    const val QUERY_RESOURCE_EXCEPTION = 102
    const val QUERY_RESOURCE_SUCCESS = 103
    const val UPDATE_RESOURCE = 104
    const val UPDATE_RESOURCE_SUCCESS = 105
    const val UPDATE_RESOURCE_EXCEPTION = 106
  }

  /**
   * Called after a save reports back and isUpdating is false, so updateResource dispatches the
   * pack instead of storing it again.
   */
  private fun flushPendingUpdate() {
    if (pendingPack != null) {
      val pack =
          LanguagePack(locale = pendingPack!!.locale,
              version = pendingPack!!.version).apply {
            this.stringRes = pendingPack!!.stringRes
          }
      updateResource(pendingPack)
      pendingPack = null
    }
  }

  fun onDestroy() {
    alive = false
    if (this.looper != null) {
      selfThreadHandler.removeCallbacksAndMessages(null)
      mainHandler.removeCallbacksAndMessages(null)
      // quitSafely may still deliver messages that are already due, but alive is false, so they
      // are ignored.
      quitSafely()
    }
  }

  override fun onLooperPrepared() {
    super.onLooperPrepared()
    selfThreadHandler = object : Handler(looper) {
      override fun handleMessage(msg: Message) {
        handleSelfThreadMsg(msg)
      }
    }
    // Replays the request made before the thread started; if both flags are set, only the query is
    // sent here.
    if (isQuerying) {
      selfThreadHandler.sendEmptyMessage(QUERY_RESOURCE)
    } else if (isUpdating && pendingPacks.size > 0 && pendingPacks[0] != null) {
      selfThreadHandler.obtainMessage(UPDATE_RESOURCE, pendingPacks[0]).sendToTarget()
      pendingPacks.clear()
    }
  }

  private fun queryFromDb() {
    val localeInfo: LanguageInfo
    try {
      // A null result from queryInfo is treated as a failure, like an exception.
      localeInfo = this.localeStore.queryInfo() ?: run {
        mainHandler
            .obtainMessage(LanguageDbThread.QUERY_RESOURCE_EXCEPTION,
                Exception("locale info not found in db"))
            .sendToTarget()
        return
      }
    } catch (e: Exception) {
      LanguageHub.logger?.stackTrace(e)
      mainHandler.obtainMessage(LanguageDbThread.QUERY_RESOURCE_EXCEPTION, e).sendToTarget()
      return
    }

    // Example: the database holds "en" and "fr" is requested, so the caller receives an exception
    // even though strings are stored.
    if (!TextUtils.equals(currentLocale, localeInfo.locale)) {
      mainHandler.obtainMessage(LanguageDbThread.QUERY_RESOURCE_EXCEPTION,
          Exception(
              "locale in db is ${localeInfo.locale}, but you are request for $currentLocale"))
          .sendToTarget()
      return
    }

    val strings = this.resourceStore.queryAllString()
    // Strings are required, while string arrays and plurals are optional and only logged when
    // empty.
    if (strings.isEmpty()) {
      mainHandler
          .obtainMessage(LanguageDbThread.QUERY_RESOURCE_EXCEPTION,
              Exception("string resource not found in db for locale: $currentLocale"))
          .sendToTarget()
      return
    }

    val stringArrays = this.resourceStore.queryAllStringArray()
    if (stringArrays.isEmpty()) {
      LanguageHub.logger?.d("string-array resource not found in db: locale= $currentLocale")
    }

    val plurals = this.resourceStore.queryAllPlurals()
    if (plurals.isEmpty()) {
      LanguageHub.logger?.d("plurals resource not found in db: locale= $currentLocale")
    }

    val pack =
        LanguagePack(locale = localeInfo.locale, version = localeInfo.version).apply {
          this.stringRes = strings
          this.stringArrayRes = stringArrays
          this.pluralsRes = plurals
        }
    mainHandler.obtainMessage(LanguageDbThread.QUERY_RESOURCE_SUCCESS, pack).sendToTarget()
  }

  fun handleSelfThreadMsg(msg: Message) {
    when (msg.what) {
      QUERY_RESOURCE -> if (alive) {
        queryFromDb()
      }
      UPDATE_RESOURCE -> if (alive) {
        saveToDb(msg.obj as LanguagePack)
      }
    }
  }

  /**
   * Flags are cleared after the callback returns, so a query started from inside onQuerySuccess is
   * still refused.
   */
  fun handleMainThreadMsg(msg: Message) {
    if (!alive) {
      return
    }
    when (msg.what) {
      QUERY_RESOURCE_SUCCESS -> {
        this.callback.onQuerySuccess(msg.obj as LanguagePack)
        isQuerying = false
      }
      QUERY_RESOURCE_EXCEPTION -> {
        this.callback.onQueryFailed(msg.obj as Exception)
        isQuerying = false
      }
      UPDATE_RESOURCE_SUCCESS -> {
        this.callback.onUpdateSuccess(msg.obj as String)
        isUpdating = false
        flushPendingUpdate()
      }
      UPDATE_RESOURCE_EXCEPTION -> {
        this.callback.onUpdateException(msg.obj as Exception)
        isUpdating = false
        flushPendingUpdate()
      }
    }
  }

  fun queryResource(locale: String) {
    LanguageHub.logger?.d("start query translations")
    // A query made while an update runs is dropped, not deferred.
    if (isQuerying || this.isUpdating) { // updating operation has higher priority
      LanguageHub.logger?.d("during access ab, isQueryin=$isQuerying, isUpdating=$isUpdating, return")
      return
    }
    isQuerying = true

    currentLocale = locale
    // A null looper means the thread has not started; the request is kept in currentLocale and
    // isQuerying until onLooperPrepared.
    if (this.looper == null) {
      DbThreadStarter.start(this)
    } else {
      selfThreadHandler.sendEmptyMessage(QUERY_RESOURCE)
    }
  }

  fun updateResource(pack: LanguagePack?) {
    LanguageHub.logger?.d("update translations in db")
    // A null pack, an empty locale or an empty string map is rejected before any flag changes.
    if (TextUtils.isEmpty(pack?.locale) || pack?.stringRes == null || pack.stringRes!!.isEmpty()) {
      if (TextUtils.isEmpty(pack?.locale)) {
        LanguageHub.logger?.e("locale is empty, return")
      } else {
        LanguageHub.logger?.e("language string map is empty, return")
      }
      return
    }
    if (pack.stringArrayRes == null || pack.stringArrayRes!!.isEmpty()) {
      LanguageHub.logger?.d("language string array map is empty.")
    }
    if (pack.pluralsRes == null || pack.pluralsRes!!.isEmpty()) {
      LanguageHub.logger?.d("language plurals map is empty.")
    }

    if (isUpdating) {
      pendingPack = pack
      LanguageHub.logger?.d("Language db is updating, saved as cache and return")
      return
    }
    isUpdating = true

    if (this.looper == null) {
      if (pendingPacks.size > 0) {pendingPacks.clear()}
      pendingPacks.add(pack)
      DbThreadStarter.start(this)
    } else {
      selfThreadHandler.obtainMessage(UPDATE_RESOURCE, pack).sendToTarget()
    }
  }

  /**
   * Runs on the database thread and replaces all stored content: locale info and resources are
   * emptied before the new pack is written.
   */
  private fun saveToDb(pack: LanguagePack) {
    LanguageHub.logger?.d("start update language pack db!")
    try {
      this.localeStore.empty()
      this.localeStore.update(LanguageInfo(pack.locale, pack.version))
      this.resourceStore.empty()
      if (pack.stringRes?.isNotEmpty() == true) {
        this.resourceStore.insertStrings(pack.stringRes!!)
      }
      if (pack.stringArrayRes?.isNotEmpty() == true) {
        this.resourceStore.insertStringArray(pack.stringArrayRes!!)
      }
      if (pack.pluralsRes?.isNotEmpty() == true) {
        this.resourceStore.insertPlurals(pack.pluralsRes!!)
      }
      // Reports the pack's locale, which the main handler passes to onUpdateSuccess.
      mainHandler.obtainMessage(UPDATE_RESOURCE_SUCCESS, pack.locale).sendToTarget()
      LanguageHub.logger?.d(
          "${pack.stringRes?.size} string saved in db, ${pack.stringArrayRes?.size} string array " +
              "save in db, ${pack.pluralsRes?.size} plurals save in db, locale is " +
              "${pack.locale} and version is ${pack.version}")
    } catch (e: Exception) {
      LanguageHub.logger?.stackTrace(e)
      mainHandler.obtainMessage(UPDATE_RESOURCE_EXCEPTION, e).sendToTarget()
    }
  }

  /**
   * Each method is invoked on the main thread through mainHandler while alive is true.
   */
  interface DbCallback {

    fun onQueryFailed(error: Exception)

    fun onQuerySuccess(pack: LanguagePack)

    fun onUpdateSuccess(locale: String)

    fun onUpdateException(error: Exception)
  }
}
