/*
 * Bottom-anchored dialog that lists cities, lets the user search or jump by index, and stores the
 * chosen city. inst must set cityInfoRepository before the view is built, because onCreateView
 * reads its current city name and onViewCreated subscribes to its city list. onCreateView wires
 * the search field, index sidebar, decoration and adapter. Each list emission after that is cached
 * in cityListInfo and rendered through updateView. Tapping a city calls chooseCity, logs the
 * change and dismisses the dialog. On first show it may also request location permission or show
 * the GPS guide.
 */
package com.ss.android.ugc.live.feed.city.ui

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.ss.android.permission.PermissionRequest
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.dialog.AppDialogFragment
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.feed.city.data.CityInfo
import com.ss.android.ugc.live.feed.city.data.CityListInfo
import com.ss.android.ugc.live.feed.city.data.CityService
import com.ss.android.ugc.live.feed.ui.GpsFragment
import com.ss.android.ugc.live.feed.ui.LocationPermissionHelper
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.tools.utils.PopupEventV3
import com.ss.android.ugc.live.widget.IndexSideBar

class CityPickerDialog() : AppDialogFragment() {
    /**
     * Lateinit: reading it before inst assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var cityInfoRepository: CityService
    /**
     * Row click callback: persists the choice, logs success, then closes the dialog.
     */
    val cityAdapter: CityListAdapter = CityListAdapter {
        this.cityInfoRepository.chooseCity(it)
        V3Utils.newEvent().submit("change_city_success")
        dismiss()
    }
    /**
     * Latest full list from the repository, kept so CityFilterWatcher can filter it and restore it
     * when the query is cleared.
     */
    var cityListInfo: CityListInfo? = null
    /**
     * Both index fields are assigned in onCreateView; updateView and the filter watcher touch
     * them, so neither may run before the view exists.
     */
    lateinit var indexSidebar: IndexSideBar<CityInfo>
    lateinit var indexDecoration: IndexSideBar.IndexDecoration<CityInfo>

    /**
     * True only when the config is present and allowShowItem is 2 or 3; a missing config yields
     * false.
     */
    fun allowShowGps(): Boolean = SettingKeys2.CITY_GPS_GUIDE_CONFIG.value?.let {
        listOf(2, 3).any { number -> it.allowShowItem == number }
    } ?: false

    companion object {
        /**
         * Computed once when the companion is first used, e.g. a 2000 px screen gives 1600 px.
         */
        val HEIGHT = (0.8F * ResourceUtils.getScreenHeight()).toInt()
        /**
         * Shared empty list used to clear index tags while search results are shown.
         */
        val EMPTY_LIST: ArrayList<CityInfo> = ArrayList()

        fun inst(cityInfoRepository: CityService): CityPickerDialog {
            val instance = CityPickerDialog()
            instance.cityInfoRepository = cityInfoRepository
            return instance
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            attributes?.let {
                // The attributes are assigned back to the window so the full width, fixed height
                // and bottom gravity take effect.
                attributes = it.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = CityPickerDialog.HEIGHT
                    gravity = Gravity.BOTTOM
                }
            }
        }
    }

    /**
     * Counts the header rows placed before the city list, from 0 to 2; for example, history
     * present and nearby null gives 1.
     */
    private fun countHeaderCities(info: CityListInfo) = (if (info.historyCity == null) 0 else 1) + if (info.nearbyCity == null) 0 else 1

    /**
     * The grant or denial is reported by LocationPermissionCallback; the helper records that the
     * prompt was shown, so later opens of the dialog take the GPS-guide branch instead.
     */
    private fun requestLocationPermission(context: Context) {
        PermissionRequest.with(activity)
            .neverAskDialog(PermissionRequest.DefaultNeverAskDialog())
            .request(LocationPermissionCallback(), Manifest.permission.ACCESS_FINE_LOCATION)
        LocationPermissionHelper.updateDialogShow(context)
        PopupEventV3.onEventV3Show(Manifest.permission.ACCESS_FINE_LOCATION, "city")
    }

    /**
     * A null list is ignored; the header count tells the decoration and sidebar how many leading
     * rows to skip when indexing.
     */
    fun updateView(info: CityListInfo?) {
        info?.let {
            this.indexDecoration.let {
                it.setTagList(info.cityList)
                it.setIgnoreCount(countHeaderCities(info))
            }
            this.indexSidebar.let {
                it.setRecyclerDataList(info.cityList)
                it.setIgnoreCount(countHeaderCities(info))
            }
            this.cityAdapter.setData(info)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission replaces the cached list and redraws everything, including the index data.
        register(cityInfoRepository.cityListInfo
            .subscribe { cityList ->
                cityListInfo = cityList
                updateView(cityList)
            })
        // 弹出定位授权
        if (!LocationPermissionHelper.hasLocationPermission(activity)) {
            if (!LocationPermissionHelper.isDialogShow(activity)) {
                activity?.let { requestLocationPermission(it) }
            } else if (allowShowGps()) {
                GpsFragment.showFragment(fragmentManager)
            }
        }
        V3Utils.newEvent().submit("change_city_page_show")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window background leaves only the layout's own background visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.dialog_city_picker, container, false)

        view.findViewById<ImageView>(R.id.close)?.setOnClickListener(
            ViewClickListener {
                dismiss()
            }
        )
        view.findViewById<TextView>(R.id.auto_location).text = ResourceUtils.getString(
            R.string.auto_location_city,
            cityInfoRepository.currentCityName
        )

        val layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)

        indexSidebar = view.findViewById<IndexSideBar<CityInfo>>(R.id.index_side_bar)
        // The cached list may still be null here, since the subscription starts in onViewCreated;
        // updateView supplies the tags later.
        indexDecoration = IndexSideBar.IndexDecoration(view.context, cityListInfo?.cityList)

        // The watcher gets the root view so it can toggle the search_empty view.
        view.findViewById<EditText>(R.id.search_input).addTextChangedListener(
            CityFilterWatcher(view, this)
        )
        view.findViewById<EditText>(R.id.search_input).onFocusChangeListener = SearchFocusListener
        view.findViewById<TextView>(R.id.search_cancel)?.setOnClickListener(
            ViewClickListener {
                hideIme(view, 0)
            }
        )
        // The same layout manager is given to the sidebar below, so the sidebar can scroll the
        // list it indexes.
        view.findViewById<RecyclerView>(R.id.city_list).layoutManager = layoutManager
        view.findViewById<RecyclerView>(R.id.city_list).addItemDecoration(indexDecoration)
        view.findViewById<RecyclerView>(R.id.city_list).adapter = cityAdapter

        indexSidebar.apply {
            setLayoutManager(layoutManager)
            setCursorTextView(view.findViewById<TextView>(R.id.index_cursor))
            setNeedRealIndex(true)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
