/*
 * Returns the device's phone contacts to a JS page after asking for the contacts permission. call
 * may first log a show event and then requests READ_CONTACTS. A denial, whether direct or from
 * settings, replies with permission 0. A grant reads contacts on an io thread through
 * getContactsList, turns them into JSON with Gson and replies on the main thread with permission 1
 * and that JSON string as data. Every reply goes through invokeJsCallback with the message's
 * callback id, and each one carries code 1.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.handlers

import android.Manifest
import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import com.bytedance.ies.web.jsbridge.IJavaMethod
import com.bytedance.ies.web.jsbridge.JsMsg
import com.bytedance.ies.web.jsbridge2.JsBridgeRegistry
import com.ss.android.permission.PermissionRequest
import com.ss.android.permission.PermissionUtils
import com.ss.android.permission.listener.PermissionCallback
import com.ss.android.permission.listener.SettingDeniedListener
import com.ss.android.ugc.browser.live.config.ContactData
import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.utils.V3Utils
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.LinkedList
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject

class ContactsMethod(
    val activity: Activity,
    val jsBridge: JsBridgeRegistry
) : IJavaMethod {

    companion object {}

    override fun call(msg: JsMsg?, res: JSONObject?) {
        // Nothing is returned right away; the result arrives later through invokeJsCallback with
        // callback_id.
        msg?.needCallback = false

        // The event is submitted only when the permission is not yet held and the page sent a
        // non-empty show_event_name.
        if (!PermissionUtils.hasPermissions(activity, Manifest.permission.READ_CONTACTS)) {
            val eventName = msg?.params?.optString("show_event_name") ?: ""
            if (eventName.isNotEmpty()) {
                V3Utils.newEvent().submit(eventName)
            }
        }
        PermissionRequest.with(activity)
            .settingDeniedListener(object : SettingDeniedListener {
                // This sends the same reply as a plain denial: code 1 with permission 0. JS must
                // therefore tell a denial apart by the permission field, not by code.
                override fun onSettingDenied() {
                    val result = JSONObject()
                    try {
                        result.put("code", 1)
                        result.put("permission", 0)
                    } catch (ignore: JSONException) {
                    }
                    jsBridge.invokeJsCallback(msg?.callback_id, result)
                }
            })
            .request(object : PermissionCallback {
                override fun onPermissionDenied(vararg denied: String?) {
                    val result = JSONObject()
                    try {
                        result.put("code", 1)
                        result.put("permission", 0)
                    } catch (ignore: JSONException) {
                    }

                    jsBridge.invokeJsCallback(msg?.callback_id, result)
                }

                override fun onPermissionsGrant(vararg grant: String?) {
                    Single.create(SingleOnSubscribe<String> { emitter ->
                        val params = msg?.params
                        // Without a limit key every matching row is read. optInt turns a
                        // non-numeric limit into 0, and 0 or a negative value makes
                        // getContactsList return an empty list.
                        val limit = if (params != null && params.has("limit"))
                            params.optInt("limit")
                        else Integer.MAX_VALUE

                        // Start time of the read, logged together with the number of contacts
                        // found.
                        val map = System.currentTimeMillis()
                        val contactsList = getContactsList(activity, limit)
                        ALogWrapper.v("Read_Contact", "time: " + (System.currentTimeMillis() - map) + "count: " + contactsList.size)
                        emitter.onSuccess(GraphProvider.combinationGraph().gson().toJson(contactsList))
                    })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<String> { jsonAdapter ->
                            val result = JSONObject()
                            try {
                                result.put("code", 1)
                                result.put("permission", 1)
                                // data holds the Gson array as a string, not as a nested JSON
                                // array, so the page has to parse it again.
                                result.put("data", jsonAdapter)
                            } catch (ignore: JSONException) {
                            }

                            jsBridge.invokeJsCallback(msg?.callback_id, result)
                        })
                }

            }, Manifest.permission.READ_CONTACTS)
    }


    /**
     * Queries phone rows (contact id, name and number) and collects up to limit entries whose
     * cleaned numbers pass the filter. A null or empty cursor, or any exception, returns whatever
     * was gathered so far, which may be nothing.
     */
    fun getContactsList(context: Context, limit: Int): List<ContactData> {

        val contacts = LinkedList<ContactData>()
        var cursor: Cursor? = null
        val reference = arrayOf(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER)

        try {
            cursor = context.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, reference, null, null, null)
            if (cursor == null || cursor.count == 0) return contacts

            val nameIndex = cursor.getColumnIndex(Phone.DISPLAY_NAME)
            val numberIndex = cursor.getColumnIndex(Phone.NUMBER)

            while (cursor.moveToNext()) {
                // Checked at the start of each row, so at most limit entries are kept; with limit
                // 3, the fourth pass stops the loop.
                if (contacts.size >= limit) break

                val name = cursor.getString(nameIndex)
                var number = cursor.getString(numberIndex)

                // Spaces and hyphens are removed before matching, so "1 234-567" becomes
                // "1234567". A null number throws here, and the outer catch then ends the read
                // with the entries gathered so far.
                number = number.replace(" ", "").replace("-", "")

                // In I18N builds every row is kept. Otherwise only numbers made of 1 followed by
                // ten digits, with an optional +86 prefix, are added.
                if (AppConfig2.IS_I18N || Pattern.matches("^(\\+86)?(1\\d{10})$", number)) {
                    contacts.add(ContactData(name, number))
                }
            }
        } catch (e: Exception) {
        } finally {
            // Closing is wrapped on its own so that a failure while closing does not escape after
            // the list is built.
            try {
                cursor?.close()
            } catch (e: Exception) {
            }
        }

        return contacts
    }
}
