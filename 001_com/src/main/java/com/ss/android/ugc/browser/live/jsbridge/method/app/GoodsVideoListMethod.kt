/*
 * Answers a web bridge call with stored video record ids, read from the "video_grand" preferences,
 * under "video_list" with code 1.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app

import android.content.Context
import com.bytedance.ies.utility.SharedPrefHelper
import com.bytedance.ies.web.jsbridge.IJavaMethod
import com.bytedance.ies.web.jsbridge.JsMsg
import com.ss.android.ugc.core.di.GraphProvider
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference

class GoodsVideoListMethod(val contextRef: WeakReference<Context>) : IJavaMethod {

  val currentUserEncryptedID: String by lazy {
    val user = GraphProvider.combinationGraph().provideIUserCenter().currentUser()
    if (user != null) user.encryptedId else ""
  }

  override fun call(msg: JsMsg?, res: JSONObject?) {
    if (res != null) {
      val videoList = JSONArray()
      // If the context has been collected, an empty list is still returned with code 1.
      contextRef.get()?.let {
        val set = SharedPrefHelper.from(contextRef.get(), "video_grand").getStringSet("video_grand_record", HashSet())
        for (item in set) {
          // Keeps the text before the first underscore, so "abc_7" becomes "abc"; an entry without
          // an underscore is kept whole.
          videoList.put(item.split("_")[0])
        }
      }
      res.put("video_list", videoList)
      res.put("code", 1)
    }
  }

  companion object
}
