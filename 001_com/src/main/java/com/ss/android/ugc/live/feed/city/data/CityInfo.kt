/*
 * A city entry parsed from JSON that can also be shown as an item in an index side bar, keyed by
 * its index string.
 */
package com.ss.android.ugc.live.feed.city.data

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.live.widget.IndexSideBar

data class CityInfo(
        @SerializedName("city_code")
        val cityCode: String,
        @SerializedName("geoname_id")
        val geoNameId: Int,
        val name: String,
        val pinyin: String,
        val index: String
) : IndexSideBar.IndexTagItem {
    override fun getIndexTag(): String = index
    /**
     * Every city always shows its index tag.
     */
    override fun isShowIndexTag(): Boolean = true
}
