/*
 * Gson model for the client-to-server tracker settings: an enable switch, an offline-storage
 * switch, a store implementation selector, and standard, non-standard and blacklist macro lists.
 * The two macro lists default to the companion's lists.
 */
package com.ss.android.ugc.live.adtracker.setting.model

import com.google.gson.annotations.SerializedName

data class C2STrackerSetting(
    @SerializedName("is_enable")
    val isEnable: Boolean = true,
    @SerializedName("store_when_offline")
    val storeOffline: Boolean = true,
    @SerializedName("android_store_impl")
    val storeImpl: Int = 0,
    @SerializedName("macro_standard")
    val stdMacroList: List<String>? = DEFAULT_STANDARD_MACRO_LIST,
    @SerializedName("macro_non_standard")
    val nonStdMacroList: List<String>? = DEFAULT_NON_STANDARD_MACRO_LIST,
    @SerializedName("macro_blacklist")
    val macroBlackList: List<String>? = null
) {
    companion object {
        /**
         * Every instance built with the default list points to this single mutable list, so a
         * change made through it shows up in all of them.
         */
        val DEFAULT_STANDARD_MACRO_LIST = mutableListOf(
            "__TS__",
            "__UA__"
        )

        /**
         * Also the shared default object for nonStdMacroList; "__UA__" is in both default lists.
         */
        val DEFAULT_NON_STANDARD_MACRO_LIST = mutableListOf(
            "__MAC__",
            "__MAC1__",
            "__ANDROIDID__",
            "__ANDROIDID1__",
            "__IMEI__",
            "__OS__",
            "__AAID__",
            "__OPENUDID__",
            "__IP__",
            "__LBS__",
            "__GEO__",
            "__UA__"
        )
    }
}
