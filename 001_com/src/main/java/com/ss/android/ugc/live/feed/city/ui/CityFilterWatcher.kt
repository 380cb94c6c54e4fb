/*
 * Filters the picker's city list as the user types into the search field and pushes the result
 * back into the picker's adapter, index decoration and sidebar. An empty query restores the
 * picker's cached full list through updateView and hides the "no results" view. A non-empty query
 * keeps only cities whose name contains the text, or shows the "no results" view when nothing
 * matches.
 */
package com.ss.android.ugc.live.feed.city.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.ac.utils.isTrue

internal class CityFilterWatcher(private val view: View, private val picker: CityPickerDialog) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        if (s?.let { it.isEmpty() }.isTrue()) {
            picker.updateView(picker.cityListInfo)
            view.findViewById<LinearLayout>(R.id.search_empty)?.visibility = View.GONE
        } else {
            // Before the repository has emitted a list there is nothing to filter, so typing does
            // nothing.
            val cities = picker.cityListInfo ?: return
            val cityList = cities.cityList
            val result = cityList.filter {
                // Case-sensitive substring match on the raw query, so "an" matches any name
                // containing "an" anywhere.
                it.name.contains("$s")
            }
            // search results are shown without the history and nearby headers
            val filteredCities = cities.copy(null, null, result.toMutableList())

            if (filteredCities.cityList.isEmpty()) {
                view.findViewById<LinearLayout>(R.id.search_empty)?.visibility = View.VISIBLE
            } else {
                // Filtered data has no history or nearby rows, so the index tags are cleared and
                // zero header rows are skipped, matching what countHeaderCities would return for
                // this copy.
                picker.indexDecoration.let {
                    it.setTagList(CityPickerDialog.EMPTY_LIST)
                    it.setIgnoreCount(0)
                }
                picker.indexSidebar.let {
                    it.setRecyclerDataList(CityPickerDialog.EMPTY_LIST)
                    it.setIgnoreCount(0)
                }
                picker.cityAdapter.setData(filteredCities)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
