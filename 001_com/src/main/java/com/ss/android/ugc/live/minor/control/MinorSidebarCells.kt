/*
 * Builds fixed fallback navigation cells for minor-control mode: a close-minor-control entry,
 * feedback and settings, each in a sidebar variant and a my-tab variant. The variants differ in
 * icon and in the event_page analytics value, and the two close-minor-control variants also differ
 * in item_click. getClientCellConfig passes its flag to the then helper, with the my-tab group
 * first and the sidebar group second. getClientTabConfig returns one default tab. All cells are
 * built once in the companion, so their titles are read from string resources when the companion
 * is first initialized and are not refreshed later.
 */
package com.ss.android.ugc.live.minor.control

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.main.tab.config.DefaultItemTabConfig
import com.ss.android.ugc.live.main.tab.model.TabItem
import com.ss.android.ugc.live.nav.cell.data.NavCell
import com.ss.android.ugc.live.nav.cell.data.NavCellGroup
import com.ss.android.ugc.live.profile.myprofilev2.then

class MinorSidebarCells {

    companion object {

        /**
         * Sidebar entry whose schema asks to close minor control. The arguments are positional, so
         * their order must match the NavCell constructor.
         */
        private val minorCellNav = NavCell(
            "minorControl",
            0,
            false,
            false,
            ResourceUtils.getString(R.string.close_minor_control),
            "",
            "sslocal://set_minor_control?to_close=1",
            ImageModel(
                "hotsoon-resource/minorControl62.png",
                arrayListOf(
                    "http://p3.images.example/obj/hotsoon-resource/minorControl62.png",
                    "http://p1.images.example/obj/hotsoon-resource/minorControl62.png",
                    "http://p1.images.example/obj/hotsoon-resource/minorControl62.png"
                )
            ),
            null,
            mapOf(
                "event_page" to "navigation_sidebar",
                "item_click" to "my_profile_cell_click"
            ),
            "",
            null
        )

        /**
         * My-tab counterpart of the close entry, with the same key, title and schema but a
         * different icon and different analytics values.
         */
        private val minorCellMyTab = NavCell(
            "minorControl",
            0,
            false,
            false,
            ResourceUtils.getString(R.string.close_minor_control),
            "",
            "sslocal://set_minor_control?to_close=1",
            ImageModel(
                "hotsoon-resource/icon_me_underage.png",
                arrayListOf(
                    "http://p1.images.example/obj/hotsoon-resource/icon_me_underage.png",
                    "http://p3.images.example/obj/hotsoon-resource/icon_me_underage.png"
                )
            ),
            null,
            mapOf(
                "event_page" to "my_tab",
                "item_click" to "teenager_module_click"
            ),
            "",
            null
        )

        /**
         * Sidebar feedback entry; only the icon and the analytics map separate it from the my-tab
         * version below.
         */
        private val feedbackCellNav = NavCell(
            "feedback",
            0,
            false,
            false,
            ResourceUtils.getString(R.string.feedback),
            "",
            "sslocal://feedback",
            ImageModel(
                "hotsoon-resource/iconFeedback68.png",
                arrayListOf(
                    "http://p1.images.example/obj/hotsoon-resource/iconFeedback68.png",
                    "http://p9.images.example/obj/hotsoon-resource/iconFeedback68.png",
                    "http://p9.images.example/obj/hotsoon-resource/iconFeedback68.png"
                )
            ),
            null,
            mapOf(
                "event_page" to "navigation_sidebar",
                "item_click" to "my_profile_cell_click"
            ),
            "",
            null
        )

        /**
         * My-tab feedback entry, with event_page set to my_tab and the same item_click as the
         * sidebar one.
         */
        private val feedbackCellMyTab = NavCell(
            "feedback",
            0,
            false,
            false,
            ResourceUtils.getString(R.string.feedback),
            "",
            "sslocal://feedback",
            ImageModel(
                "hotsoon-resource/icon_me_feedback.png",
                arrayListOf(
                    "http://p1.images.example/obj/hotsoon-resource/icon_me_feedback.png",
                    "http://p3.images.example/obj/hotsoon-resource/icon_me_feedback.png",
                    "http://p9.images.example/obj/hotsoon-resource/icon_me_feedback.png"
                )
            ),
            null,
            mapOf(
                "event_page" to "my_tab",
                "item_click" to "my_profile_cell_click"
            ),
            "",
            null
        )

        /**
         * Sidebar settings entry that opens the minor settings page through its schema.
         */
        private val settingCellNav = NavCell(
            "setting",
            0,
            false,
            false,
            ResourceUtils.getString(R.string.setting),
            "",
            "sslocal://minor_settings?key=settings",
            ImageModel(
                "hotsoon-resource/minorControl62.png",
                arrayListOf(
                    "http://p1.cdn.example/obj/hotsoon-resource/settings62.png",
                    "http://p9.cdn.example/obj/hotsoon-resource/settings62.png",
                    "http://p9.cdn.example/obj/hotsoon-resource/settings62.png"
                )
            ),
            null,
            mapOf(
                "event_page" to "navigation_sidebar",
                "item_click" to "setting"
            ),
            "",
            null
        )

        /**
         * My-tab settings entry; it has the same schema as the sidebar entry and two icon URLs.
         */
        private val settingCellMyTab = NavCell(
            "setting",
            0,
            false,
            false,
            ResourceUtils.getString(R.string.setting),
            "",
            "sslocal://minor_settings?key=settings",
            ImageModel(
                "hotsoon-resource/icon_me_setting.png",
                arrayListOf(
                    "http://p1.images.example/obj/hotsoon-resource/icon_me_setting.png",
                    "http://p3.images.example/obj/hotsoon-resource/icon_me_setting.png"
                )
            ),
            null,
            mapOf(
                "event_page" to "my_tab",
                "item_click" to "setting"
            ),
            "",
            null
        )

        /**
         * Sidebar order is close minor control, then feedback, then settings, all in one group
         * keyed default.
         */
        @JvmField
        val DEFAULT_CELL = arrayListOf(
            NavCellGroup(
                "default",
                null,
                arrayListOf(minorCellNav, feedbackCellNav, settingCellNav)
            )
        )

        /**
         * The my-tab order puts the close entry last, after feedback and settings.
         */
        @JvmField
        val NEW_DEFAULT_CELL = arrayListOf(
            NavCellGroup(
                "default",
                null,
                arrayListOf(feedbackCellMyTab, settingCellMyTab, minorCellMyTab)
            )
        )

        /**
         * Both lists are single shared ArrayLists returned as they are, so a caller that changes
         * one changes what every later call returns.
         */
        @JvmStatic
        fun getClientCellConfig(control: Boolean): List<NavCellGroup> {
            return control.then(NEW_DEFAULT_CELL, DEFAULT_CELL)
        }

        @JvmStatic
        fun getClientTabConfig(): List<TabItem> {
            // Unlike the cell lists, this list is newly built on every call, so callers may change
            // it freely.
            val tabItems = mutableListOf<TabItem>()
            tabItems.add(DefaultItemTabConfig().getItemTab(5, true))
            return tabItems
        }

    }
}
