/*
 * Shows the discovery page: a two-column staggered grid fed by an injected adapter, with a search
 * box, a QR scan button and a close button. onCreateView inflates the layout, then onViewCreated
 * runs initView, which binds views and click handlers, before initData, which starts the
 * search-hint query and feeds the view model's loading state into the pull-to-refresh spinner.
 * Resume and pause states are pushed to the adapter through a subject. Time elapsed since
 * loadBeginTime is reported to the page monitor at the load, response and render stages of the
 * first screen. Scan results arrive in onActivityResult and are handed to the QR presenter.
 */
package com.ss.android.ugc.live.newdiscovery

import android.arch.lifecycle.Observer
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bytedance.ies.uikit.rtl.AutoRTLImageView
import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.google.zxing.integration.android.IntentIntegrator
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.network.NetworkStat
import com.ss.android.ugc.core.qualitystat.FpsReporter
import com.ss.android.ugc.core.qualitystat.FpsSceneDef
import com.ss.android.ugc.core.screen.FoldableScreen
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.OverdrawOptimizer
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.newdiscovery.monitor.FirstScreenStage
import com.ss.android.ugc.live.newdiscovery.monitor.PageMonitor
import com.ss.android.ugc.live.newdiscovery.viewmodel.DiscoveryViewModel
import com.ss.android.ugc.live.qrcode.MyCaptureActivity
import com.ss.android.ugc.live.qrcode.decode.QrCodeTabPresenter
import com.ss.android.ugc.live.qrcode.view.IQrcodeTabView
import com.ss.android.ugc.live.schema.SchemaHelper
import com.ss.android.ugc.live.search.v2.SearchBoxWordManager
import com.ss.android.ugc.live.search.v2.view.SearchResultActivityV2

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class DiscoveryFragment2 : InjectableFragment(), SingleFragmentActivity.SupportAsyncInflate, IQrcodeTabView {
    // Emits whether the page is resumed; passed to the adapter as payload
    private val payloadSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Declares support for async inflation; an inflater handed in through setAsyncLayoutInflater
     * is then used by onCreateView.
     */
    override fun needAsyncInflate(): Boolean = true

    lateinit var recyclerView: RecyclerView
    lateinit var refreshLayout: SwipeRefreshLayout

    @Inject
    lateinit var adapter: NewDiscoveryAdapter

    @Inject
    lateinit var login: ILogin

    @Inject
    lateinit var userCenter: IUserCenter

    @Inject
    lateinit var searchBoxWordManager: SearchBoxWordManager

    @Inject
    lateinit var discoveryHybridMonitor: PageMonitor

    lateinit var discoveryViewModel: DiscoveryViewModel

    /**
     * While false, every success or failure network stat reports the RESPONSE stage.
     */
    private var initLoadSuccess: Boolean = false

    override fun getLayoutId(): Int = R.layout.by_

    override fun onPause() {
        super.onPause()
        payloadSubject.onNext(false)
    }

    override fun onResume() {
        super.onResume()
        payloadSubject.onNext(true)
    }

    override fun qrcodeNotFound() {
        IESUIUtils.displayToast(activity, getString(R.string.k_m))
    }

    /**
     * Must run after initView, because its callbacks write searchEdit.hint and refreshLayout. It
     * starts the search-box text query and replaces the hint each time a new word arrives on the
     * main thread, and errors from that stream are dropped.
     */
    fun initData() {
        searchBoxWordManager.querySearchBoxText()
        register(searchBoxWordManager.getSearchBoxWord()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { entity -> searchEdit.hint = entity.getWord() },
                        NoopErrorConsumer
                ))
        register(adapter.itemBindStatus()
                .subscribe(
                        { status ->
                            if (status) {
                                // Render stage is reported on each true bind status; for example
                                // loadBeginTime 1000 and a current time of 1350 report 350 ms.
                                monitorFirstScreen(FirstScreenStage.RENDER, System.currentTimeMillis() - loadBeginTime)
                            }
                        },
                        PrintErrorConsumer
                ))
        discoveryViewModel = getViewModel(DiscoveryViewModel::class.java)
        discoveryViewModel.discoveryDataList
        discoveryViewModel.refreshStat().observe(this, Observer<NetworkStat> {
            // Spinner shows only while a refresh is loading; a null stat hides it.
            refreshLayout.isRefreshing = it != null && it.isLoading
        })

        discoveryViewModel.networkStat().observe(this, Observer<NetworkStat> { networkStat ->
            if (networkStat != null) {
                if (!initLoadSuccess) {
                    if (networkStat.isSuccess || networkStat.isFailed) {
                        // Response time is measured from the same loadBeginTime as the other
                        // stages, whether the request succeeded or failed.
                        monitorFirstScreen(FirstScreenStage.RESPONSE, System.currentTimeMillis() - loadBeginTime)
                    }
                }
            }
        })

        adapter.viewModel = discoveryViewModel
        // LOAD is reported last, after every observer is attached, so its duration covers the time
        // from loadBeginTime through this setup.
        monitorFirstScreen(FirstScreenStage.LOAD, System.currentTimeMillis() - loadBeginTime)
    }

    lateinit var searchEdit: AutoRTLTextView
    lateinit var scanView: ImageView
    lateinit var cancelBtn: View

    val qrcodeTabPresenter = QrCodeTabPresenter(this)

    private var loadBeginTime = 0L

    fun initView() {
        searchEdit = requireView().findViewById<AutoRTLTextView>(R.id.gbf)
        scanView = requireView().findViewById<ImageView>(R.id.gaf)
        cancelBtn = requireView().findViewById<AutoRTLImageView>(R.id.e6v)

        // Initial hint comes from the manager's current value until initData's query delivers a
        // newer word.
        searchEdit.hint = searchBoxWordManager.getSearchHint()
        recyclerView = requireView().findViewById<RecyclerView>(R.id.g6v)
        recyclerView.adapter = adapter

        // Two columns, scrolling vertically.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(DiscoveryItemDecoration())
        val scene = FpsSceneDef.DISCOVERY_SCROLL.toString()
        // Scrolling of this list is traced for frame rate under the discovery scroll scene.
        FpsReporter.traceRecyclerView(scene, recyclerView)
        refreshLayout = requireView().findViewById(R.id.gjy)
        // The listener only fires on a user swipe, which comes after initData has assigned the
        // view model.
        refreshLayout.setOnRefreshListener { discoveryViewModel?.refresh() }
        // The adapter receives true from onResume and false from onPause; a PublishSubject does
        // not replay, so only values emitted after the adapter subscribes reach it.
        adapter.setPayload(payloadSubject)

        cancelBtn.onClick {
            activity?.finish()
        }
        scanView.onClick {
            // Logged-in users go straight to the ZXing scanner, using MyCaptureActivity as the
            // capture screen with the beep turned off.
            if (userCenter.isLogin) {
                IntentIntegrator.forSupportFragment(this)
                        .setCaptureActivity(MyCaptureActivity::class.java)
                        .setBeepEnabled(false)
                        .initiateScan()
            } else {
                // Without login, a login prompt is shown instead of the scanner, and the request
                // is tagged with action_type "scan" through getLoginBundle.
                val loginInfo = ILogin.LoginInfo.builder(19)
                        .promptMsg(ResourceUtils.getString(R.string.js6))
                        .extraInfo(getLoginBundle("scan"))
                        .build()
                login.login(activity, null, loginInfo)
            }
        }
        searchEdit.onClick {
            // Logs the search entry click before opening the search screen.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "search_discover_page")
                    .putModule("top_tab")
                    .put("module_type", "frame")
                    .submit("search_enter")
            startActivity(Intent(activity, SearchResultActivityV2::class.java).apply {
                putExtra("enter_from", "search_discover")
            })
            // Zero for both animation resources suppresses the transition animation.
            activity?.overridePendingTransition(0, 0)
        }

        // Page-show event carries enter_from from the arguments, which is null when there are no
        // arguments.
        V3Utils.newEvent().putEnterFrom(arguments?.getString("enter_from"))
                .submit("search_discover_page_show")
    }

    private lateinit var lifecycleAsyncInflater: LifecycleAsyncInflater

    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
        lifecycleAsyncInflater = inflater
    }

    override fun jumpByUrlOrScheme(url: String) {
        SchemaHelper.openScheme(activity, url, null)
    }

    /**
     * Builds the extra login info with fixed enter_from and source values; only action_type varies
     * by caller.
     */
    fun getLoginBundle(actionType: String): Bundle {
        val bundle = Bundle()
        bundle.putString("enter_from", "search_discover_page")
        bundle.putString("source", "share")
        bundle.putString("action_type", actionType)
        return bundle
    }

    override fun notValidQrcode(fromCamera: Boolean) {
        // Toast text differs depending on whether the code came from the camera.
        IESUIUtils.displayToast(activity, getString(if (fromCamera) R.string.k7h else R.string.iuv))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Removes the window background to cut overdraw behind this page.
        OverdrawOptimizer.removeWindowBackground(activity?.window)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // On foldable screens every item is rebound so the grid adapts to the new screen size.
        if (FoldableScreen.isFoldableScreen()) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the start time passed in the arguments; the current time is used only when there
        // are no arguments at all.
        loadBeginTime = arguments?.getLong("load_begin_time") ?: System.currentTimeMillis()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    fun monitorFirstScreen(stage: FirstScreenStage, duration: Long) {
        // The fixed page URL and name identify this page to the monitor, and the remaining
        // arguments are passed as null.
        discoveryHybridMonitor.monitorFirstScreen(stage, duration,
                "sslocal://new_discovery", "new_discovery", null, null, null, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        // Handling is posted to the scan view's message queue, so it runs after onActivityResult
        // has returned.
        this.scanView.post { qrcodeTabPresenter.handleScanResult(result.contents, data, activity) }
    }

    // Uses the async inflater when one was provided, otherwise inflates synchronously
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (::lifecycleAsyncInflater.isInitialized) {
            lifecycleAsyncInflater.getOrCreateView(getLayoutId(), container)
        } else {
            inflater.inflate(getLayoutId(), container, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
