/*
 * Shows a native picker for a web page and reports the choice back through the bridge. call
 * handles two types: "datePicker" returns the chosen day as yyyy-MM-dd, and "menu" builds a tree
 * of options with buildMenuItem and returns the index path of the chosen item; any other type does
 * nothing. Each result goes to invokeJsCallback with the id saved in callBackId, carrying code 1
 * and "selected" on success, while invokeFailed sends code 0 on dismissal or error.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app

import android.content.Context
import android.text.TextUtils
import com.bytedance.ies.web.jsbridge.IJavaMethod
import com.bytedance.ies.web.jsbridge.JsMsg
import com.bytedance.ies.web.jsbridge2.JsBridgeRegistry as q
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.widget.DatePickerClickTarget
import com.ss.android.ugc.core.widget.SelectorDialog
import com.ss.android.ugc.core.widget.SelectorDialog.SelectorData
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date

class ShowPickerMethod(val contextRef: WeakReference<Context>,
    val bridgeRef: WeakReference<q>) : IJavaMethod {

  /**
   * Set from the incoming message on each call and read only when the listeners fire, so it holds
   * the id of the latest call at that moment.
   */
  @JvmField
  var callBackId: String? = null

  /**
   * Sends code 0 with no selection; does nothing if the bridge has been collected.
   */
  fun invokeFailed() {
    val result = JSONObject()
    result.put("code", 0)
    bridgeRef.get()?.invokeJsCallback(callBackId, result)
  }

  override fun call(msg: JsMsg?, res: JSONObject?) {
    if (msg != null) {
      callBackId = msg.callback_id
      val type  = msg.params.optString("type", "")

      if (TextUtils.equals(type, "datePicker")) {
        // The answer is sent later through invokeJsCallback rather than through res.
        msg.needCallback = false
        val context = contextRef.get()
        val pickerDialog = DatePickerClickTarget(context, object : DatePickerClickTarget.OnTimeSelectedListener {
          override fun onTimeSelected(timestamp: Long) {
            try {
              val result = JSONObject()
              result.put("code", 1)
              val date = Date()
              date.time = timestamp
              result.put("selected", SimpleDateFormat("yyyy-MM-dd").format(date))
              bridgeRef.get()?.invokeJsCallback(callBackId, result)
            } catch (e: Exception) {
              invokeFailed()
            }
          }
        })
        val init = msg.params?.optString("init")
        pickerDialog.setCancelable(false)
        pickerDialog.setCanShowAnim(false)
        pickerDialog.setScrollLoop(false)
        pickerDialog.setTitleText(ResourceUtils.getString(R.string.ccf))
        pickerDialog.setCancelText(ResourceUtils.getString(R.string.ccd))
        pickerDialog.setConfirmText(ResourceUtils.getString(R.string.cce))
        // Dismissing the date dialog reports code 0 through invokeFailed.
        pickerDialog.dialog?.setOnDismissListener {
          invokeFailed()
        }

        // A non-empty "init" value is passed to show as given; without one the picker opens on
        // today's date.
        if (!TextUtils.isEmpty(init)) {
          pickerDialog.show(init)
        } else {
          pickerDialog.show(SimpleDateFormat("yyyy-MM-dd").format(Date()))
        }
      } else if (TextUtils.equals(type, "menu")) {
        msg.needCallback = false
        // getJSONArray throws when "options" is absent, whereas "selected" below is optional.
        val optionsArray  = msg.params?.getJSONArray("options")
        val count = optionsArray?.length() ?: 0
        val data = ArrayList<SelectorData>()
        for (i in 0 until count) {
          data.add(buildMenuItem(optionsArray?.getJSONObject(i)))
        }

        val selectedArray = msg.params?.optJSONArray("selected")
        val context = contextRef.get() as Context
        val selectorDialog = SelectorDialog(context)
        // Preselected indices default to 0 where an entry is not a number.
        if (selectedArray != null) {
          val len = selectedArray.length()
          val selectedData = ArrayList<Int>()
          for (i in 0 until len) {
            selectedData.add(selectedArray.optInt(i, 0))
          }
          selectorDialog.setSelected(selectedData)
        }
        selectorDialog.setData(data)
        selectorDialog.setTitle(ResourceUtils.getString(R.string.d4b))
        selectorDialog.setOnDismissListener {
          invokeFailed()
        }
        selectorDialog.setSelectedListener(object: SelectorDialog.SelectedListener {
          override fun onSelected(dialogList: List<SelectorDialog.SelectorData>?, dialogSelected: SelectorDialog.SelectorData) {
            var userSelectedCur: SelectorDialog.SelectorData? = dialogSelected
            val selectedResult = ArrayList<Int>()
            // Walks from the chosen item up to its root, recording at each level its index among
            // its parent's children. The root's index then comes from the top-level list, and the
            // list is reversed. A choice at child 2 of child 1 of root 0 collects 2, 1, 0 and so
            // returns [0, 1, 2].
            while (userSelectedCur?.parent != null) {
              selectedResult.add(userSelectedCur.parent?.child?.indexOf(userSelectedCur!!)!!)
              userSelectedCur = userSelectedCur.parent
            }
            if (dialogList != null) {
              selectedResult.add(dialogList.indexOf(userSelectedCur))
            }
            selectedResult.reverse()
            val result = JSONObject()
            result.put("code", 1)
            val selectedJSONArray = JSONArray()
            selectedResult.forEach {
              selectedJSONArray.put(it)
            }
            result.put("selected", selectedJSONArray)
            bridgeRef.get()?.invokeJsCallback(callBackId, result)
            selectorDialog.dismiss()
          }
        })
        selectorDialog.show()
      }
    }
  }

  /**
   * Builds one option and, recursively, all its "children" to any depth. A null object becomes an
   * item with id 0 and an empty name and capital, and missing fields take the same defaults.
   */
  private fun buildMenuItem(jsObj : JSONObject?): SelectorDialog.SelectorData {
    var menuItem : SelectorDialog.SelectorData
    if (jsObj != null) {
      val id = jsObj.optInt("id", 0)
      val name = jsObj.optString("name", "")
      val capital = jsObj.optString("capital", "")
      val childArray = jsObj.optJSONArray("children")
      menuItem = SelectorDialog.SelectorData(id, name, capital)
      val count = childArray?.length() ?: 0
      for (j in 0 until count) {
        menuItem.child.add(buildMenuItem(childArray?.getJSONObject(j)))
      }
    } else {
      menuItem = SelectorDialog.SelectorData(0, "", "")
    }

    return menuItem
  }

  companion object

}
