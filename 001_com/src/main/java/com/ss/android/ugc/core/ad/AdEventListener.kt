package com.ss.android.ugc.core.ad

import org.json.JSONObject

/**
 * Ad tracking callbacks; ext carries extra event fields as JSON.
 */
interface AdEventListener {
    fun onDeepLinkSuccess(categoryName: String, actionName: String, adId: Long, value: Long, ext: JSONObject)

    /** Call when you want to track app launch event of Ad
     */
    fun onAppStart()
}
