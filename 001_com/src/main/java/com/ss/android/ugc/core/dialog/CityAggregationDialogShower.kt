/*
 * Contract for showing a dialog on a BaseActivity, tagged with an event page string.
 */
package com.ss.android.ugc.core.dialog

import com.ss.android.ugc.core.ui.BaseActivity

interface CityAggregationDialogShower {
    fun showCityAggregationDialog(activity: BaseActivity, eventPage: String)
}
