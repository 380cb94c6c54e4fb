/*
 * Provides typed accessors for circle feature settings. Each accessor reads one key through
 * setting(), passing a target type, a fallback value and a sticky flag. Scalars use boxed Int or
 * Boolean classes, and lists use an anonymous Gson TypeToken so the generic element type survives
 * erasure. Every accessor except the cover one asserts a non-null result with !!, so a null from
 * setting() throws NullPointerException. The cover accessor has a null fallback and returns a
 * nullable ImageModel.
 */
package com.ss.android.ugc.live.community.settings

import com.google.gson.reflect.TypeToken
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.setting.Setting
import com.ss.android.ugc.core.setting.SettingPanel
import com.ss.android.ugc.core.setting.setting
import com.ss.android.ugc.live.community.settings.model.CircleJoinedOrder

object CircleSettings {

    /**
     * Fallback reason list for hiding a circle item, used when "circle_hide_item_reasons" provides
     * nothing.
     */
    private val defaultHideItemReasons = listOf("与圈子主题不符", "疑似广告", "留联系方式，疑似站外导流", "人身攻击、恶意谩骂", "带其他平台水印")

    /**
     * Fallback sort options for the joined-circles list; each pairs a type key ("recent_update",
     * "favorite") with the title shown for it.
     */
    private val defaultJoinedOrders = listOf(CircleJoinedOrder("recent_update", "最近更新"),
            CircleJoinedOrder("favorite", "最近加入"))

    /**
     * 圈子聚合页的feed中支持送火苗
     */
    @JvmStatic
    @SettingPanel(description = "圈子聚合页的feed中支持送火苗")
    fun CIRCLE_FEED_FLAME_ENABLE(): Int = setting("circle_feed_flame_enable", Int::class.javaObjectType, 0, Setting.isSticky())!!

    /**
     * 圈子发现页样式，1：一期样式，2：二期样式
     */
    @JvmStatic
    @SettingPanel(description = "圈子发现页样式，1：一期样式，2：二期样式")
    fun CIRCLE_DISCOVERY_STYLE(): Int = setting("circle_discovery_style", Int::class.javaObjectType, 1, Setting.isSticky())!!

    /**
     * 圈子聚合页发评引导AB
     */
    @JvmStatic
    @SettingPanel(description = "圈子聚合页发评引导AB")
    fun CIRCLE_ENABLE_COMMENT_GUIDE(): Boolean = setting("enable_circle_comment_guide", Boolean::class.javaObjectType, false, Setting.isSticky())!!

    /**
     * 圈子-我的页面样式，1：新样式 0：线上样式
     */
    @JvmStatic
    @SettingPanel(description = "圈子-我的页面样式，1：新样式 0：线上样式")
    fun CIRCLE_MINE_STYLE(): Int = setting("circle_mine_style", Int::class.javaObjectType, 0, Setting.isSticky())!!

    /**
     * 圈子隐藏作品时的理由列表
     */
    @JvmStatic
    @SettingPanel(description = "圈子隐藏作品时的理由列表")
    fun CIRCLE_HIDE_ITEM_REASONS(): List<String> = setting(
            "circle_hide_item_reasons",
            object : TypeToken<List<String>>() {}.type,
            defaultHideItemReasons,
            Setting.Generic.Sticky.isSticky()
    )!!

    /**
     * 圈子-我加入的列表排序规则
     */
    @JvmStatic
    @SettingPanel(description = "圈子-我加入的列表排序规则")
    fun CIRCLE_JOINED_ORDERS(): List<CircleJoinedOrder> = setting(
            "circle_joined_orders",
            object : TypeToken<List<CircleJoinedOrder>>() {}.type,
            defaultJoinedOrders,
            Setting.Generic.Sticky.isSticky()
    )!!

    /**
     *圈子feed卡片随机封面
     */
    @JvmStatic
    @SettingPanel(description = "feed页圈子卡片随机封面")
    fun CIRCLE_CARD_RANDOM_COVER(): ImageModel? = setting(
            "feed_circle_background",
            ImageModel::class.java,
            null,
            Setting.isSticky()
    )

}
