/*
 * One shared listener that logs search_enter for change_city_page each time the search field gains
 * focus; losing focus logs nothing.
 */
package com.ss.android.ugc.live.feed.city.ui

import android.view.View

import com.ss.android.ugc.core.utils.V3Utils

internal object SearchFocusListener : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            V3Utils.newEvent()
                .put("event_page", "change_city_page")
                .submit("search_enter")
        }
    }
}
