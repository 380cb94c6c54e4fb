/*
 * Update popup settings that Gson reads from JSON by the serialized names. Every parameter has a
 * default, so Kotlin generates a no-argument constructor and a key missing from the JSON keeps its
 * default: empty strings and list, false, zero, and an empty DownloadPersonalDataModel.
 */
package com.ss.android.ugc.live.vigoupdate

import com.google.gson.annotations.SerializedName

data class VigoUpdateData(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("confirm_btn_text")
    val confirmBtnText: String = "",
    @SerializedName("cover_url")
    val coverUrl: String = "",
    @SerializedName("confirm_scheme")
    val confirmScheme: String = "",
    @SerializedName("scenes")
    val scenes: List<String> = emptyList(),
    @SerializedName("is_force_update")
    val isForceUpdate: Boolean = false,
    @SerializedName("is_launch_force_update")
    val isLaunchForceUpdate: Boolean = false,
    @SerializedName("ignore_confirmed_state")
    val ignoreConfirmedState: Int = 0,
    @SerializedName("frequency_all")
    val frequencyAll: Int = 0,
    @SerializedName("frequency_single")
    val frequencySingle: Int = 0,
    @SerializedName("download_data_btn_text")
    val downloadDataBtnText: String = "",
    @SerializedName("download_personal_data")
    val downloadPersonalDataModel: DownloadPersonalDataModel = DownloadPersonalDataModel()
) {
    companion object {
        /**
         * Instance with all defaults; data class equality compares fields, so any parsed instance
         * with only default values equals it.
         */
        val INVALID_DATA = VigoUpdateData()
    }
}
