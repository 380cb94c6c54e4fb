/*
 * Base fragment for a point-of-interest detail screen that loads the place's details and passes
 * them to widgets through a shared DataCenter. The layout is inflated in onCreateView, through the
 * async inflater if the host supplied one, and onViewCreated then builds the DataCenter and widget
 * manager. Subclasses must call initViewModels before observePoiDetail, because the detail
 * observer uses the lateinit view model. observePoiDetail reads the device location on an IO
 * thread and asks the view model for the POI info. Each detail result is written into dataCenter,
 * decides whether the toolbar is shown, and then triggers the subclass's loadVideoList.
 */
package com.ss.android.ugc.live.detail.poi

import android.Manifest
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.HsWidgetManager
import com.bytedance.ies.sdk.widgets.Widget
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.permission.PermissionRequest
import com.ss.android.permission.callback.PermissionCallback
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.model.poi.PoiDetailData
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.ClipboardUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2
import com.ss.android.ugc.live.detail.poi.location.LocationHelper
import com.ss.android.ugc.live.detail.poi.videomodel.PoiDetailDataCenter
import com.ss.android.ugc.live.detail.poi.videomodel.PoiVideoListViewModel
import com.ss.android.ugc.live.detail.poi.widget.PoiToolBarWidget
import com.ss.android.ugc.live.feed.ui.LocationPermissionHelper
import com.ss.android.ugc.live.setting2.PreferenceKeys
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

abstract class PoiBaseFragment : InjectableFragment(), SingleFragmentActivity.SupportAsyncInflate {

    protected lateinit var dataCenter: DataCenter
    protected lateinit var headBannerWidget: Widget
    @Inject
    lateinit var userCenter: IUserCenter
    /**
     * Extra log fields merged into the show event; replaced by poiInfo.logMap whenever a detail
     * result carries one.
     */
    var mocLog: HashMap<String, String>? = null
    /**
     * Both coordinates are written from the IO thread in observePoiDetail and stay null when no
     * location is available.
     */
    var latitude: Double? = null
    var longitude: Double? = null
    lateinit var mWidgetManager: HsWidgetManager
    protected lateinit var toolBarWidget: Widget
    protected lateinit var headInfoWidget: Widget
    /**
     * True only while the latest detail has a non-empty photo list.
     */
    var hasBanner = false
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    @Inject
    lateinit var poiDataCenter: PoiDetailDataCenter
    protected lateinit var poiVideoListViewModel: PoiVideoListViewModel
    var poiDetailData: PoiDetailData? = null
    /**
     * Read once: -1 when there are no arguments at all, while a bundle without the key yields
     * Bundle's default of 0.
     */
    val poiId: Long by lazy {
        arguments?.getLong("EXTRA_POI_ID") ?: -1
    }
    protected lateinit var shortUrlViewModel: ShareToCopyLinkViewModel
    /**
     * The fallback applies only when arguments is null; a bundle lacking the key gives null.
     */
    val superEnterFrom: String? by lazy {
        val bundle = arguments
        if (bundle != null) bundle.getString("enter_from") else "poi_enter_from_invalid"
    }
    protected lateinit var lifecycleAsyncInflater: LifecycleAsyncInflater

    override fun getLayoutId(): Int {
        return getLayoutResId()
    }

    abstract fun loadVideoList()

    /**
     * Must be called before onCreateView; both view callbacks check isInitialized before using it.
     */
    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
        this.lifecycleAsyncInflater = inflater

    }

    override fun needAsyncInflate(): Boolean {
        return true
    }

    @java.lang.SuppressWarnings("unchecked")
    protected fun observePoiDetail() {
        val id = poiId

        // The location lookup and fetch request run on the IO scheduler, and the empty error
        // consumer drops any failure.
        Observable.create<Any> { emitter ->
            val location = LocationHelper.getInstance().getLocation(context)
            longitude = location?.longitude
            latitude = location?.latitude
            poiVideoListViewModel.fetchPoiInfo(longitude, latitude, id)
            emitter.onComplete()
        }

            .subscribeOn(Schedulers.io())
            .subscribe({ }, {})

        // Bound to the fragment lifecycle; null emissions are ignored.
        poiVideoListViewModel.poiDetailLiveData.observe(this, Observer {
            it?.let {
                this.poiDetailData = it
                dataCenter.put("poiStruct", it.poiInfo)
                dataCenter.put("poi_name", it.poiInfo?.name)
                dataCenter.put("poi_bottom_banner", it.banners)
                val banner = it.poiInfo?.poiExt?.photos
                // For example, three photos store the list under "banner", hide the toolbar and
                // set hasBanner; a null or empty list replaces "poi_name" with a string resource
                // instead.
                if (banner != null && banner.isNotEmpty()) {
                    dataCenter.put("banner", banner)
                    setToolBarVisible(false)
                    hasBanner = true
                } else {
                    dataCenter.put("poi_name", context?.resources?.getString(R.string.cqp))
                    hasBanner = false
                }
                it.poiInfo?.logMap?.let { logMap ->
                    mocLog = logMap
                }
                // Runs after every non-null detail emission, so each update reloads the video
                // list.
                loadVideoList()
            }
        })
    }

    protected fun reportLocationAggregationShow() {
        V3Utils.newEvent().putEventPage("location_aggregation").putEnterFrom("video_detail")
            .putIfNotNull("superior_page_from", superEnterFrom)
            .put(mocLog)
            .submit("location_aggregation_show")
    }

    abstract fun getLayoutResId():Int

    /**
     * The list view model is scoped to this fragment, while the link view model is scoped to the
     * activity and uses the inherited viewModelFactory, so other fragments in the same activity
     * share it.
     */
    protected fun initViewModels() {
        poiVideoListViewModel = ViewModelProviders.of(this, factory).get(PoiVideoListViewModel::class.java)
        shortUrlViewModel = ViewModelProviders.of(activity as FragmentActivity, viewModelFactory).get<ShareToCopyLinkViewModel>(ShareToCopyLinkViewModel::class.java)
        // Each emitted short link is copied to the clipboard with a toast; any exception is
        // discarded.
        shortUrlViewModel.linkCommand.observe(this, Observer { shortUrl ->
            try {
                ClipboardUtils.setPrimaryText(shortUrl)
                IESUIUtils.displayToast(context, R.string.im0)
            } catch (e: Exception) {
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here, so dataCenter must not be touched before onViewCreated; the detail
        // observer writes into it.
        this.dataCenter = DataCenter.create(ViewModelProviders.of(this), this)
        mWidgetManager = HsWidgetManager.of(this, view)
        if (this::lifecycleAsyncInflater.isInitialized) {
            mWidgetManager.setLifecycleAsyncInflater(lifecycleAsyncInflater)
        }
        mWidgetManager.dataCenter = dataCenter

        if (poiId < 0) {
        }
        val bundle = arguments
        bundle?.let {
            mocLog = bundle.getString("enter_from") as? HashMap<String, String>
        }

        // Asks for location only when permission is missing and the preference's default value is
        // false.
        if (!LocationPermissionHelper.hasLocationPermission(activity) && !PreferenceKeys.HAS_REQUEST_PERMISSION_AT_POI.defaultValue) {
            requestLocationPermission(context)
        }
        reportLocationAggregationShow()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (this::lifecycleAsyncInflater.isInitialized) {
            lifecycleAsyncInflater.getOrCreateView(getLayoutId(), container)
        } else {
            inflater.inflate(getLayoutId(), container, false)
        }
    }

    protected fun requestLocationPermission(context: Context?) {
        // Skips the request when detached or not visible to the user.
        if (activity == null || !userVisibleHint) return
        PermissionRequest.with(activity)
                .neverAskDialog(PermissionRequest.DefaultNeverAskDialog())
                .request(object : PermissionCallback {
                    // Grant and denial both set the preference, recording that the request was
                    // made.
                    override fun onPermissionsGrant(vararg permissions: String?) {
                        PreferenceKeys.HAS_REQUEST_PERMISSION_AT_POI.setValue(true)
                    }

                    override fun onPermissionDenied(vararg permissions: String?) {
                        PreferenceKeys.HAS_REQUEST_PERMISSION_AT_POI.setValue(true)
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    protected fun setToolBarVisible(visible: Boolean){
        (toolBarWidget as PoiToolBarWidget).contentView?.let {
            it.visibility = if (visible) View.VISIBLE else View.GONE
        }
        // The status bar is made translucent or opaque using the same flag as the toolbar.
        StatusBarUtils2.translateStatusBar(this.activity?.window, visible)
    }
}
