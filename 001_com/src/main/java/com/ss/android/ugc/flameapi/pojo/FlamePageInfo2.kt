/*
 * Gson model of the flame page's display text: a count, titles, two-line descriptions, a button
 * label and a question link, each left at empty or zero when its key is absent.
 */
package com.ss.android.ugc.flameapi.pojo

import com.google.gson.annotations.SerializedName

class FlamePageInfo2 {
    @SerializedName("flame_count")
    var flameCount: Long = 0
    @SerializedName("page_title")
    var pageTitle: String = ""

    // 右侧展示section用tip
    @SerializedName("page_description_first")
    var pageDes: String = ""

    // 右侧展示section用tip
    @SerializedName("page_description_second")
    var pageDesSecond: String = ""

    // 总页面title
    @SerializedName("total_tab_page_title")
    var totalPageTitle: String = ""

    // 总页面tip每一行
    @SerializedName("total_tab_page_des_first")
    var totalPageDesFirst: String = ""
    /**
     * Second line of the total-tab tip, read from total_tab_page_des_second.
     */
    @SerializedName("total_tab_page_des_second")
    var totlaPageDesSecond: String = ""
    @SerializedName("page_button_text")
    var pageBtnText: String = ""
    @SerializedName("question_url")
    var quesUrl: String = ""
}
