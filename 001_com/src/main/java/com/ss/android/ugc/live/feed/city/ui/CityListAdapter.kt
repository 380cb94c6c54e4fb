/*
 * Shows a city list after up to two optional group rows, history first and nearby second, all
 * drawn from one CityListInfo snapshot. Item count, view type and binding all work out positions
 * from whether those two lists are non-empty. Group rows use CityGroupViewHolder, other rows use
 * CityViewHolder, and every holder gets the same click callback.
 */
package com.ss.android.ugc.live.feed.city.ui

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.feed.city.data.CityInfo
import com.ss.android.ugc.live.feed.city.data.CityListInfo

class CityListAdapter(val onItemClickListener: (city: CityInfo) -> Unit) :
    RecyclerView.Adapter<CityBaseViewHolder>() {

    private var cityListInfo: CityListInfo? = null

    /**
     * Null info, a null list or an empty list all count as absent, so no group row is shown.
     */
    private val hasNearbyCity: Boolean
        get() = (cityListInfo?.nearbyCity?.size ?: 0) > 0

    private val hasHistoryCity: Boolean
        get() = (cityListInfo?.historyCity?.size ?: 0) > 0

    override fun getItemCount(): Int {
        // Each non-empty group adds one row whatever its size; e.g. 2 history, 5 nearby and 30
        // cities give 32 rows.
        val hasHistoryOffset = if (hasHistoryCity) 1 else 0
        val hasNearbyOffset = if (hasNearbyCity) 1 else 0

        return (cityListInfo?.cityList?.size ?: 0) + hasHistoryOffset + hasNearbyOffset
    }

    fun setData(cityListInfo: CityListInfo) {
        this.cityListInfo = cityListInfo
        // A full refresh is used because the group rows can appear or vanish with new data.
        notifyDataSetChanged()
    }

    companion object {
        const val TYPE_HISTORY = 1
        const val TYPE_NEARBY = 2
        const val TYPE_CITY = 3
    }

    // The history and nearby group rows, when present, precede the city rows.
    private fun toCityIndex(position: Int): Int {
        // Example: with both groups present, position 2 maps to city index 0.
        return position - (if (hasHistoryCity) 1 else 0) - (if (hasNearbyCity) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        // Only positions 0 and 1 can be group rows; nearby sits at 1 only when history holds 0.
        return when (position) {
            0 -> {
                if (hasHistoryCity) TYPE_HISTORY
                else if (hasNearbyCity) TYPE_NEARBY
                else TYPE_CITY
            }

            1 -> {
                if (hasHistoryCity && hasNearbyCity) TYPE_NEARBY
                else TYPE_CITY
            }

            else -> TYPE_CITY
        }
    }

    override fun onBindViewHolder(vh: CityBaseViewHolder, itemPosition: Int) {
        when (getItemViewType(itemPosition)) {
            // The casts depend on onCreateViewHolder pairing each view type with its holder class.
            TYPE_HISTORY -> cityListInfo?.historyCity?.let { (vh as CityGroupViewHolder).bind(it) }

            TYPE_NEARBY -> cityListInfo?.nearbyCity?.let { (vh as CityGroupViewHolder).bind(it) }

            TYPE_CITY -> cityListInfo?.cityList?.let {
                // A null city entry skips binding, so the recycled holder keeps its earlier
                // content.
                it[toCityIndex(itemPosition)]?.let { info -> (vh as CityViewHolder).bind(info) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): CityBaseViewHolder {
        return when (type) {
            TYPE_HISTORY -> {
                CityGroupViewHolder(
                    CityInflaterHelper.createInflater(parent.context)
                        .inflate(R.layout.bvm, parent, false),
                    ResourceUtils.getString(R.string.cko),
                    onItemClickListener,
                    true
                )
            }

            TYPE_NEARBY -> {
                CityGroupViewHolder(
                    CityInflaterHelper.createInflater(parent.context)
                        .inflate(R.layout.bvm, parent, false),
                    ResourceUtils.getString(R.string.ckp),
                    onItemClickListener
                )
            }

            TYPE_CITY -> {
                CityViewHolder(
                    CityInflaterHelper.createInflater(parent.context)
                        .inflate(R.layout.bvk, parent, false),
                    onItemClickListener
                )
            }

            else -> {
                // Unknown view types fall back to a single-city row.
                CityViewHolder(
                    CityInflaterHelper.createInflater(parent.context)
                        .inflate(R.layout.bvk, parent, false),
                    onItemClickListener
                )
            }
        }

    }
}
