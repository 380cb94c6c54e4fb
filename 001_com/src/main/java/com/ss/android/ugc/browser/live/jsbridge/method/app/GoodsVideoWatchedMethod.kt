/*
 * Tells a web page whether the current user's goods video record equals today's date. call first
 * copies any record kept under the user's old id to the encrypted id key. It then reads that key
 * from the "goods_video" preferences and compares it with today's date formatted as yyyy-MM-dd,
 * giving code 1 on a match and 0 otherwise.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app

import android.content.Context
import android.text.TextUtils
import com.bytedance.ies.utility.SharedPrefHelper
import com.bytedance.ies.web.jsbridge.IJavaMethod
import com.bytedance.ies.web.jsbridge.JsMsg
import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.utils.UserIdConverter
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date

class GoodsVideoWatchedMethod(val contextRef: WeakReference<Context>) : IJavaMethod {

  /**
   * Resolved on first access and fixed for the life of this instance; empty when no user is signed
   * in, which makes call answer code 0.
   */
  val currentUserEncryptedID: String by lazy {
    val user = GraphProvider.combinationGraph().provideIUserCenter().currentUser()
    if (user != null) user.encryptedId else ""
  }

  /**
   * Runs the copy once per user id: the preference flag keyed by user.id is set after copying, and
   * the copy happens only when UserIdConverter allows converting the old id.
   */
  private fun migrateWatchRecord() {
    val user = GraphProvider.combinationGraph().provideIUserCenter().currentUser()
    val hasDeletedUid = PreferenceItem("has_clear_uid_in_goods_video_watch${user.id}", false)
    if (UserIdConverter.canConvert(user.oldUserId, user.id) && !hasDeletedUid.value) {
      val dataStr = SharedPrefHelper.from(contextRef.get(), GoodsVideoWatchedMethod.SHARED_PREFS).getString(GoodsVideoWatchedMethod.KEY_WATCH_RECORD + user.secOldUserId, "")
      SharedPrefHelper.from(contextRef.get(), GoodsVideoWatchedMethod.SHARED_PREFS).putEnd(GoodsVideoWatchedMethod.KEY_WATCH_RECORD + user.encryptedId, dataStr)
      hasDeletedUid.value = true
    }
  }

  override fun call(msg: JsMsg?, res: JSONObject?) {
    if (res != null) {
      if (TextUtils.isEmpty(currentUserEncryptedID) || contextRef.get() == null) {
        res.put("code", 0)
      } else {
        // Migration comes before the read, so a record stored under the old id is seen on the
        // first call.
        migrateWatchRecord()
        val code: Int
        val value = SharedPrefHelper.from(contextRef.get(), GoodsVideoWatchedMethod.SHARED_PREFS).getString(GoodsVideoWatchedMethod.KEY_WATCH_RECORD + currentUserEncryptedID, "")

        val now = System.currentTimeMillis()
        val date = Date(now)
        // SimpleDateFormat uses the device's default time zone and locale, so the match is against
        // today's local calendar date.
        val dateStr = SimpleDateFormat("yyyy-MM-dd").format(date)

        code = if (TextUtils.equals(value, dateStr)) 1 else 0
        res.put("code", code)
      }
    }
  }

  companion object {
    private const val SHARED_PREFS = "goods_video"
    private const val KEY_WATCH_RECORD = "GOODS_VIDEO_WATCH_RECORD_"
  }
}
