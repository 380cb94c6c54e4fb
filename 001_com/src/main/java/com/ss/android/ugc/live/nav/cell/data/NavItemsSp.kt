/*
 * Builds the string preference in the hotsoon_nav_sp store that caches cell JSON for a key prefix;
 * style 1 uses the new-sidebar key and any other style uses the nav key.
 */
@file:JvmName("NavItemsSp")

package com.ss.android.ugc.live.nav.cell.data

import com.ss.android.ugc.core.config.PreferenceItem

fun getNavItemsSp(keyPrefix: String, sidebarStyleNew: Int): PreferenceItem<String> {
    if (sidebarStyleNew == 1) {
        return PreferenceItem("hotsoon_nav_sp", "${keyPrefix}new_sidebar_items", "")
    } else {
        return PreferenceItem("hotsoon_nav_sp", "${keyPrefix}nav_items", "")
    }

}
