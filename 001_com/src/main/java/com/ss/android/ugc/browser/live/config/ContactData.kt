/*
 * Gson-mapped pair of a contact's name and phone number, both mutable.
 */
package com.ss.android.ugc.browser.live.config

import com.google.gson.annotations.SerializedName

data class ContactData(@SerializedName("name") var name: String,
                       @SerializedName("phone") var phone: String)
