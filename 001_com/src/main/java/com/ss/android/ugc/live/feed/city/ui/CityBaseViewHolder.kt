/*
 * Common supertype so one adapter can return both group and single-city holders.
 */
package com.ss.android.ugc.live.feed.city.ui

import android.support.v7.widget.RecyclerView
import android.view.View

abstract class CityBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
}
