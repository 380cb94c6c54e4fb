/*
 * Shows the diamond recharge screen: it loads payment channels and their deals through
 * ChargeDealPresenter, shows them in a tabbed pager, and starts a purchase for the chosen deal of
 * the current tab when the buy button is pressed. The fragment is both the presenter's view and a
 * wallet sync callback, so load results, order creation and payment outcomes come back through its
 * override methods, which refresh the balance, reload deals and send analytics events. Launch
 * arguments are read once in onCreate into extJson and extMapV3, which the presenter and the
 * success event then reuse. onViewCreated creates, attaches and loads the presenter; onDestroyView
 * detaches it.
 */
package com.ss.android.ugc.live.wallet.ui.diamond

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.util.ArrayMap
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.ies.api.exceptions.server.ApiServerException
import com.bytedance.ies.uikit.base.AbsFragment
import com.bytedance.ies.uikit.recyclerview.LoadingStatusView
import com.bytedance.ies.uikit.rtl.RtlViewPager
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.bytedance.common.utility.NetworkUtils
import com.ss.android.common.util.UrlBuilder
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.depend.wallet.IWallet
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.model.wallet.OrderInfo
import com.ss.android.ugc.core.network.provider.NetworkComponent
import com.ss.android.ugc.core.rxutils.RxUtils
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.core.utils.ImageLoadUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.wallet.adapter.WalletPagerAdapter
import com.ss.android.ugc.live.wallet.api.DiamondBannerApi
import com.ss.android.ugc.live.wallet.balance.DiamondBalance
import com.ss.android.ugc.live.wallet.model.ChargeDeal2
import com.ss.android.ugc.live.wallet.model.PayResult
import com.ss.android.ugc.live.wallet.model.VigoRechargeBean
import com.ss.android.ugc.live.wallet.mvp.presenter.ChargeDealPresenter
import com.ss.android.ugc.live.wallet.mvp.view.WalletViewInterface
import com.ss.android.ugc.live.wallet.settings.WalletPrefs
import com.ss.android.ugc.live.wallet.settings.WalletSettings
import com.ss.android.ugc.live.wallet.ui.BannerCarouselViewHolder
import com.ss.android.ugc.live.wallet.ui.WorldPayInputDialogFragment
import com.ss.android.ugc.live.wallet.view.UrlUtils
import com.ss.android.ugc.live.wallet.widget.WalletPagerSlidingTabStrip
import de.greenrobot.event.EventBus
import io.reactivex.disposables.Disposable
import org.json.JSONException
import org.json.JSONObject

class DiamondFragment : com.bytedance.ies.uikit.base.AbsFragment(),
        IWallet.SyncWalletCallback,
        WalletViewInterface {

    /**
     * Created in onViewCreated only when an activity is attached, and nulled in onDestroyView, so
     * every use goes through a safe call and does nothing while no view exists.
     */
    var mPresenter: ChargeDealPresenter? = null
    /**
     * Mirrors setUserVisibleHint; onDealsLoadError shows its toast only while this is true, so a
     * hidden page fails with just its error view.
     */
    var mVisible: Boolean = false
    var userDisposable: Disposable? = null
    /**
     * The filtered channel list given to the pager adapter; the buy button indexes it with the
     * pager's current item, so it must keep the adapter's order. It stays null until a non-empty
     * load.
     */
    var mDealList: List<VigoRechargeBean>? = null
    /**
     * Set to the chosen deal right before each purchase request from the buy button.
     */
    var mCurrentRequestChargeDeal: ChargeDeal2? = null
    /**
     * Taken from the SHOW_HUOLI argument; while false, onDealsLoaded drops every channel named
     * "Huoli" before building tabs.
     */
    private var showHuoli = false
    /**
     * Built on first access from showProgress or hideProgress, using the context at that moment,
     * so it must first be touched while the fragment is attached.
     */
    val mProgressDialog by lazy { ProgressDialog(context) }
    /**
     * Handed to the presenter constructor in onViewCreated; its enter_from value is written in
     * onCreate and overwritten by onSelected.
     */
    private val extJson: JSONObject by lazy { JSONObject() }
    /**
     * Analytics values filled in onCreate and onSelected; onPayOK reads enter_from, event_module,
     * request_id and room_id from it.
     */
    private val extMapV3: MutableMap<String, String> by lazy { ArrayMap<String, String>() }
    /**
     * The retrofit service is created on first use, which is the banner request in onCreateView.
     */
    private val bannerApi: DiamondBannerApi by lazy {
        GraphProvider.binding(NetworkComponent::class.java).retrofit().create(DiamondBannerApi::class.java) }

    override fun onPayCancel() {}

    /**
     * Also called directly from onViewCreated to show the balance at once; when the view is gone
     * the refresh is skipped.
     */
    override fun onSyncFinish() {
        view?.let {
            updateBalance(it)
        }
    }

    override fun hideLoading() {
        view?.findViewById<LoadingStatusView>(R.id.giq)?.reset()
    }

    override fun hideProgress() {
        if (this.mProgressDialog.isShowing) {
            mProgressDialog.dismiss()
        }
    }

    /**
     * The presenter is detached and dropped with the view; a recreated view gets a new presenter
     * in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter?.detachView()
        mPresenter = null
    }

    override fun showLoading() {
        view?.findViewById<LoadingStatusView>(R.id.giq)?.showLoading()
    }

    /**
     * Order creation failures use the payment error toast; errMsg 0 selects the generic fallback
     * unless the server sent a prompt.
     */
    override fun onCreateOrderError(exception: Exception?) {
        onPayError(exception, 0)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mVisible = isVisibleToUser
    }

    /**
     * msgId 0 clears the message instead of resolving a string. The dialog cannot be cancelled by
     * the user, and show is skipped when already visible so repeated calls reuse one dialog.
     */
    override fun showProgress(msgId: Int) {
        this.mProgressDialog.setCancelable(false)
        if (msgId == 0) {
            this.mProgressDialog.setMessage(null)
        } else {
            this.mProgressDialog.setMessage(this.getString(msgId))
        }
        if (!this.mProgressDialog.isShowing) {
            this.mProgressDialog.show()
        }
    }

    /**
     * Falls back to 0 when the graph, the wallet or its diamond count yields null.
     */
    fun updateBalance(view: View) {
        view.findViewById<TextView>(R.id.gvn).text = (GraphProvider.combinationGraph()?.provideIWallet()?.availableDiamonds ?: 0).toString()
    }

    /**
     * The guide text appears only when the config allows it and the balance is strictly above the
     * minimum; for example a minimum of 100 with a balance of exactly 100 hides it.
     */
    private fun setupDiamondGuide(view: View) {
        val config = CoreSettingKeys.UPDATE_GUIDE_CONFIG.getValue().walletDiamondGuide

        val diamondBalance = GraphProvider.combinationGraph()?.provideIWallet()?.availableDiamonds ?: 0
        val minBalance = CoreSettingKeys.UPDATE_GUIDE_CONFIG.value.diamondMinBalance
        if (config.allowShow() && diamondBalance > minBalance) {
            val guideTV = view.findViewById<TextView>(R.id.bgf)
            guideTV.visibility = View.VISIBLE
            guideTV.text = config.content
            // An empty schema only logs the click. Without a network a toast is shown and the
            // handler returns before logging; otherwise the schema opens and then the click is
            // logged.
            guideTV.setOnClickListener {
                if (config.schema.isNotEmpty()) {
                    if (!NetworkUtils.isNetworkAvailable(guideTV.context)) {
                        IESUIUtils.displayToast(guideTV.context, R.string.k0t)
                        return@setOnClickListener
                    }
                    GraphProvider.combinationGraph().provideIHSSchemaHelper().openScheme(
                            guideTV.context, config.schema, "")
                }
                V3Utils.newEvent().put("action_type", "diamond")
                        .submit("pm_guidetext_click")
            }
        } else {
            val guideTV = view.findViewById<TextView>(R.id.bgf)
            guideTV.visibility = View.GONE
        }
    }

    /**
     * payChannel 102 and 104 pick their own page titles and any other value uses the default
     * title. The order's formHtml becomes the page URI, and the result comes back under request
     * code 666 in onActivityResult.
     */
    override fun onCreateOrderOK(orderInfo: OrderInfo?) {
        val intent = SmartRouter.buildRoute(context, "//browser")
                .withParam("title",
                        if (orderInfo?.payChannel == 102)
                            ResourceUtils.getString(R.string.lw3)
                        else if (orderInfo?.payChannel == 104)
                            ResourceUtils.getString(R.string.lw4)
                        else
                            ResourceUtils.getString(R.string.lvy)
                ).buildIntent()
        intent.data = Uri.parse(orderInfo?.formHtml)
        startActivityForResult(intent, 666)
    }

    /**
     * A null bundle does nothing. Otherwise the diamond_show event is sent, and enter_from is
     * overwritten in both extMapV3 and extJson, so later success events and the presenter's JSON
     * carry the latest entrance.
     */
    fun onSelected(bundle: Bundle?) {
        if (bundle != null) {
            V3Utils.newEvent()
                    .put("event_belong", "live_function")
                    .put("event_page", "diamond")
                    .put("enter_from", bundle.getString("com.ss.android.ugc.live.intent.extra.DIAMOND_ENTER_FROM", null))
                    .put("request_id", bundle.getString("com.ss.android.ugc.live.intent.extra.REQUEST_ID", null))
                    .put("log_pb", bundle.getString("com.ss.android.ugc.live.intent.extra.LOG_PB", null))
                    .submit("diamond_show")
            extMapV3["enter_from"] = bundle.getString("com.ss.android.ugc.live.intent.extra.DIAMOND_ENTER_FROM", null)
            // A JSONException from put is ignored, leaving any earlier value in place.
            try {
                extJson.put("enter_from", bundle.getString("com.ss.android.ugc.live.intent.extra.DIAMOND_ENTER_FROM", null))
            } catch (e: JSONException) {
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        // Without arguments nothing is read, so showHuoli stays false and extMapV3 stays empty.
        arguments?.let {
            val detailID = it.getLong("com.ss.android.ugc.live.intent.extra.DETAIL_ID", -1)
            val entranceName = it.getString("com.ss.android.ugc.live.intent.extra.DIAMOND_ENTER_FROM", null)
            val roomId = it.getString("com.ss.android.ugc.live.intent.extra.ROOM_ID", null)
            val requestId = it.getString("com.ss.android.ugc.live.intent.extra.REQUEST_ID", null)
            val logPb = it.getString("com.ss.android.ugc.live.intent.extra.LOG_PB", null)
            // enter_from is stored only when non-empty. The other keys are stored even when null,
            // and video_id becomes "-1" when no DETAIL_ID was given.
            if (!TextUtils.isEmpty(entranceName)) {
                try {
                    extJson.put("enter_from", entranceName)
                } catch (e: JSONException) {
                }

                extMapV3["enter_from"] = entranceName
            }
            extMapV3["video_id"] = detailID.toString()
            extMapV3["event_page"] = "diamond"
            extMapV3["event_module"] = "recharge"
            extMapV3["request_id"] = requestId
            extMapV3["log_pb"] = logPb
            extMapV3["room_id"] = roomId
            showHuoli = it.getBoolean("com.ss.android.ugc.live.intent.extra.SHOW_HUOLI")
        }
    }

    private fun initView(rootView: View) {
        // The custom error view reloads deals when tapped.
        val emptyView = LayoutInflater.from(this.context).inflate(R.layout.htt,
                rootView.findViewById<View>(R.id.giq) as ViewGroup, false)
        emptyView.setOnClickListener { mPresenter?.load() }
        rootView.findViewById<LoadingStatusView>(R.id.giq)
                .setBuilder(LoadingStatusView.Builder.createDefaultBuilder(this.context)
                        .setEmptyText(R.string.j8y)
                        .setErrorView(emptyView)
                        .setUseProgressBar(this.resources.getDimensionPixelSize(R.dimen.bea)))
        // The honor panel is filled only for logged-in users: first from the current user, then
        // again on each user update until the fragment is destroyed, and a refresh is requested so
        // an update can arrive.
        if (GraphProvider.combinationGraph().provideIUserCenter().isLogin) {
            val user = GraphProvider.combinationGraph().provideIUserCenter().currentUser()
            handlUserHonor(rootView, user)
            GraphProvider.combinationGraph().provideIUserCenter().observerUser()
                    .compose(RxUtils.bindUntilDestroy(this))
                    .subscribe { user -> handlUserHonor(rootView, user) }

            GraphProvider.combinationGraph().provideIUserCenter().tryRefreshUser()

        }
        // A blank PAY_GRADE_URL makes the click do nothing. HTTP URLs are turned into a URI by
        // UrlUtils with the title; any other value gets the title added as a query parameter.
        rootView.findViewById<RelativeLayout>(R.id.fln).setOnClickListener {
            val payGradeUrl = WalletSettings.PAY_GRADE_URL.value
            if (!payGradeUrl.isNullOrBlank()) {
                val title = getString(R.string.kuc)
                val uri = if (UrlUtils.isHttpUrl(payGradeUrl)) UrlUtils.httpUrl2Uri(payGradeUrl, title) else {
                    UrlBuilder(payGradeUrl).run {
                        addParam("title", title)
                        val result = build()
                        Uri.parse(result)
                    }
                }
                SmartRouter.buildRoute(context, uri.toString()).open()
            }
        }

        // On each user emission the first-charge reward fragment is placed into its container only
        // when the live service returns one and the current user's payScores is 0 or less; in
        // every other case the container is hidden. Errors are ignored, and the subscription is
        // kept in userDisposable.
        userDisposable = GraphProvider.combinationGraph().provideIUserCenter().observerUser().subscribe({
            val fragment = GraphProvider.combinationGraph().provideIHSLiveService()
                    .getFirstChargeRewardFragment(R.layout.hn3,
                            R.layout.hpp)
            if (fragment != null) {
                val user = GraphProvider.combinationGraph().provideIUserCenter().currentUser()
                if (user.payScores <= 0L) {
                    rootView.findViewById<FrameLayout>(R.id.ez2).visibility = View.VISIBLE
                    childFragmentManager.beginTransaction()
                            .replace(R.id.ez2, fragment)
                            .commitAllowingStateLoss()
                    return@subscribe
                }
            }
            rootView.findViewById<FrameLayout>(R.id.ez2).visibility = View.GONE
        }, {})

        GraphProvider.combinationGraph().provideIUserCenter().tryRefreshUser()

        // Underlines the tips link and opens the tips page in the browser route with orientation 1
        // and the more button hidden.
        with(rootView.findViewById<TextView>(R.id.gx7)) {
            with(paint) {
                flags = Paint.UNDERLINE_TEXT_FLAG
                isAntiAlias = true
            }
            setOnClickListener {
                val intent = SmartRouter.buildRoute(this.context, "//browser")
                        .withParam("title", ResourceUtils.getString(R.string.ku6))
                        .withParam("orientation", 1)
                        .withParam("hide_more", true)
                        .buildIntent()
                intent.data = Uri.parse("https://api.wallet.example/hotsoon/in_app/charge_tips/")
                startActivity(intent)
            }
        }


        // Opens the feedback route with the app's feedback key and a webview title.
        rootView.findViewById<TextView>(R.id.guo).setOnClickListener {
            SmartRouter.buildRoute(ResourceUtils.getContext(), "//feedback")
                    .withParam("key_appkey", AppConfig2.FEEDBACK_APPKEY)
                    .withParam("bundle_user_webview_title", true)
                    .withParam("title", ResourceUtils.getString(R.string.ku_))
                    .open()
        }

        rootView.findViewById<TextView>(R.id.gub).setOnClickListener {
            val intent = SmartRouter.buildRoute(this.context, "//browser")
                    .withParam("title", getString(R.string.ivl))
                    .withParam("orientation", 1)
                    .withParam("hide_more", true)
                    .buildIntent()
            intent.data = Uri.parse("https://api.wallet.example/hotsoon/in_app/charge_agreement/")
            startActivity(intent)

        }

        // The pay record URL is the I18N_API_DOMAIN setting plus a fixed path. A
        // NullPointerException while building or starting the intent is logged instead of
        // crashing.
        val tv= rootView.findViewById<ConstraintLayout>(R.id.g5o)
        tv.setOnClickListener {
            try {
                val uri = StringBuilder()
                        .append(WalletSettings.I18N_API_DOMAIN.getValue())
                        .append("/hotsoon/in_app/charge/exchange/pay_record/").toString()
                val title = getString(R.string.lwo)
                val intent = SmartRouter.buildRoute(this.context, "//webview").withParam("title", title).withParam("orientation", 1).withParam("hide_more", true).buildIntent()
                intent.data = Uri.parse(uri)
                startActivity(intent)
            } catch (e: NullPointerException) {
                ALogWrapper.e("MyDiamondFragment", e)
            }
        }

        // The chosen deal comes from the channel on the pager's current page. An index outside
        // mDealList, which includes any index while the list is null, or a channel with no chosen
        // deal makes the click do nothing.
        rootView.findViewById<Button>(R.id.eab).setOnClickListener {
            val index = rootView.findViewById<RtlViewPager>(R.id.h6c).currentItem
            if (index < (mDealList?.size ?: 0)) {
                val channelItem = mDealList?.get(index)
                if (channelItem != null) {
                    channelItem.diamondList?.firstOrNull { it.isChosen }?.let { deal ->
                        mCurrentRequestChargeDeal = deal
                        // Each channel name maps to a pay code for buy; names not listed here set
                        // mCurrentRequestChargeDeal but start no purchase.
                        when {
                            channelItem.channel == "GooglePay" -> {
                                mPresenter?.buy(deal, 10, "")
                            }
                            channelItem.channel == "Huoli" -> {
                                mPresenter?.buy(deal, 103, "")
                            }

                            channelItem.channel == "Pay by mobile"
                                    || channelItem.channel == "MasterCard"
                                    || channelItem.channel == "Visa"
                                    || channelItem.channel == "OneCard" -> {
                                // The else branch cannot be reached, because the enclosing branch
                                // admits only these four names.
                                val remitter = when {
                                    channelItem.channel == "Visa" -> 100
                                    channelItem.channel == "MasterCard" -> 101
                                    channelItem.channel == "OneCard" -> 102
                                    channelItem.channel == "Pay by mobile" -> 104
                                    else -> -1
                                }
                                val needAuth = channelItem.needAuth
                                // needAuth equal to 1 first shows an email input dialog, and buy
                                // runs from its callback with the entered email; any other value,
                                // including null, buys at once with an empty email.
                                if (needAuth != null && needAuth == 1) {
                                    val au = WorldPayInputDialogFragment.newInstance { email ->
                                        mPresenter?.buy(deal, remitter, email)
                                    }
                                    childFragmentManager.beginTransaction()
                                            ?.add(au, "VIGO_PAY_INPUT_DIALOG_FRAGMENT_TAG")
                                            ?.commitAllowingStateLoss()
                                } else {
                                    mPresenter?.buy(deal, remitter, "")
                                }
                            }
                        }
                    }
                }
            }
        }
        setupDiamondGuide(rootView)
    }

    /**
     * Message priority: a non-empty server prompt, then errMsg when non-zero, then a generic
     * string.
     */
    override fun onPayError(exception: Exception?, errMsg: Int) {
        if (exception is ApiServerException && !TextUtils.isEmpty(exception.prompt)) {
            IESUIUtils.displayToast(this.context, exception.prompt)
        } else if (errMsg != 0) {
            IESUIUtils.displayToast(this.context, errMsg)
        } else {
            IESUIUtils.displayToast(this.context, R.string.j9z)
        }
    }

    /**
     * The presenter needs the activity, so without one nothing is attached or loaded. onSyncFinish
     * runs last so the current balance shows before any sync completes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            mPresenter = ChargeDealPresenter(it, extJson)
        }

        mPresenter?.attachView(this)
        mPresenter?.load()
        onSyncFinish()
    }

    /**
     * Shows the error view and hides two content sections. The toast uses the same priority as
     * onPayError but a different fallback string, and it appears only while the page is visible.
     */
    override fun onDealsLoadError(exception: Exception?, errMsg: Int) {
        view?.findViewById<LoadingStatusView>(R.id.giq)?.showError()
        view?.findViewById<LinearLayout>(R.id.fla)?.visibility = View.GONE
        view?.findViewById<FrameLayout>(R.id.eyw)?.visibility = View.GONE
        if (mVisible) {
            if (exception is ApiServerException && !TextUtils.isEmpty(exception.prompt)) {
                IESUIUtils.displayToast(this.context, exception.prompt)
            } else if (errMsg != 0) {
                IESUIUtils.displayToast(this.context, errMsg)
            } else {
                IESUIUtils.displayToast(this.context, R.string.jr8)
            }
        }
    }

    /**
     * The first-charge toast depends on the user's payScores as cached before this payment, and
     * shows only when a reward fragment exists. The new amount is then posted on EventBus, the
     * wallet is synced with this fragment as callback, deals are reloaded and the reward container
     * is hidden.
     */
    override fun onPayOK(money: Int, payResult: PayResult?) {
        val user = GraphProvider.combinationGraph().provideIUserCenter().currentUser()
        if (user.payScores <= 0L &&
                GraphProvider.combinationGraph().provideIHSLiveService()
                        .getFirstChargeRewardFragment(R.layout.hn3, R.layout.hpp) != null) {
            IESUIUtils.displayToast(this.context, this.getString(R.string.jps))
        }
        EventBus.getDefault().post(DiamondBalance(money))
        GraphProvider.combinationGraph()?.let {
            it.provideIWallet()?.sync(this@DiamondFragment)
        }
        mPresenter?.load()
        view?.findViewById<FrameLayout>(R.id.ez2)?.visibility = View.GONE
        V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.LIVE_INTERACT, "diamond")
                .put("enter_from", extMapV3["enter_from"])
                .put("event_module", extMapV3["event_module"])
                .put("request_id", extMapV3["request_id"])
                .put("room_id", extMapV3["room_id"])
                .put("money", money)
                .submit("recharge_success")
    }

    /**
     * Does nothing when the user has no honor data. The second grade icon supplies the image and
     * level text when the list has at least two entries.
     */
    fun handlUserHonor(view: View, user: IUser) {
        if (user.userHonor != null) {
            val userHonor = user.userHonor
            val currentDiamond = userHonor.currentDiamond.toLong()
            val nextDiamond = userHonor.nextDiamond.toLong()
            if (userHonor.gradeIconList.size >= 2) {
                ImageLoadUtils.loadImage(view.findViewById<View>(R.id.h2t) as ImageView,
                        userHonor.gradeIconList[1].icon)
                (view.findViewById<View>(R.id.f6h) as TextView).text = userHonor.gradeIconList[1]?.levelStr
            }
            // Level 0 shows only the plain description and hides the progress group. Level 43
            // shows the description with progress fixed at 50. Other levels show styled text with
            // computed progress.
            if (!TextUtils.isEmpty(userHonor.gradeDescribe)) {
                val gradeDescribe = userHonor.gradeDescribe
                val gradeIcon = userHonor.gradeIconList[1]
                if (gradeIcon.level == 0) {
                    view.findViewById<View>(R.id.f6k).visibility = View.VISIBLE
                    view.findViewById<View>(R.id.f6f).visibility = View.INVISIBLE
                    (view.findViewById<View>(R.id.f6k) as TextView).text = gradeDescribe
                } else if (userHonor.gradeIconList[1].level == 43) {
                    view.findViewById<View>(R.id.f6k).visibility = View.GONE
                    view.findViewById<View>(R.id.f6f).visibility = View.VISIBLE
                    (view.findViewById<View>(R.id.f6g) as TextView).text = gradeDescribe
                    (view.findViewById<View>(R.id.f6i) as ProgressBar).progress = 50
                } else {
                    view.findViewById<View>(R.id.f6k).visibility = View.GONE
                    view.findViewById<View>(R.id.f6f).visibility = View.VISIBLE
                    // The whole description first gets the base color; the span flags let text
                    // added at its end take the same style.
                    val ss = SpannableString(gradeDescribe)
                    ss.setSpan(ForegroundColorSpan(-12566464), 0,
                            gradeDescribe.length,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

                    try {
                        // The first occurrence of the upgrade amount's digits is highlighted with
                        // a color, a larger size and bold; for "Need 200 more" with amount 200 the
                        // span covers index 5 to 8. A missing match or any exception leaves only
                        // the base color.
                        val upgradeNeedConsume = userHonor.upgradeNeedConsume.toString()
                        val index = gradeDescribe.indexOf(upgradeNeedConsume)
                        if (index != -1) {
                            ss.setSpan(ForegroundColorSpan(-679168), index,
                                    index + upgradeNeedConsume.length,
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                            ss.setSpan(RelativeSizeSpan(1.166666642f),
                                    index, index + upgradeNeedConsume.length,
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                            ss.setSpan(StyleSpan(Typeface.BOLD),
                                    index, index + upgradeNeedConsume.length,
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                        }
                    } catch (e: Exception) {
                    }

                    (view.findViewById<View>(R.id.f6g) as TextView).text = ss
                    (view.findViewById<View>(R.id.f6i) as ProgressBar).progress = ((currentDiamond.toFloat() / nextDiamond) * 45 + 55).toInt()
                }
            } else {
                (view.findViewById<View>(R.id.f6g) as TextView).text = ""
                (view.findViewById<View>(R.id.f6i) as ProgressBar).progress = 60
            }
        }
    }

    override fun onDealsLoaded(currencyCode: String, vigoRechargeList: List<VigoRechargeBean>) {
        // The tab strip appears only with more than one channel, and the header string is chosen
        // the same way.
        val showList = if (!showHuoli) {
            vigoRechargeList.filter { it.channel != "Huoli" }
        } else vigoRechargeList
        view?.findViewById<LinearLayout>(R.id.fl6)?.visibility = View.VISIBLE
        view?.findViewById<WalletPagerSlidingTabStrip>(R.id.fkj)?.visibility =
                if (showList.size > 1) View.VISIBLE else View.GONE
        view?.findViewById<TextView>(R.id.gx9)?.text =
                ResourceUtils.getString(if (showList.size > 1) R.string.ivp else R.string.ku8)

        // An empty list, for example one holding only filtered-out channels, goes down the error
        // path with the generic message.
        if (showList.isEmpty()) {
            onDealsLoadError(null, 0)
        } else {
            mDealList = showList
            view?.findViewById<RtlViewPager>(R.id.h6c)?.run {
                adapter = WalletPagerAdapter(currencyCode, showList)
            }
            // The last channel flagged isDefault == 1 becomes the starting tab; with none flagged
            // the first tab is used.
            var selectedTabIndex = 0
            showList.forEachIndexed { index, channelItem ->
                val isDefault = channelItem.isDefault
                if (isDefault != null && isDefault == 1) {
                    selectedTabIndex = index
                }
            }

            // Make the pager tall enough for the channel with the most deals
            showList.maxBy {
                if (it.channel == "Pay by mobile")
                    (it.diamondList?.filter { it.sku == currencyCode} ?: listOf()).size
                else
                    (it.diamondList?.size ?: 0)
            }?.run {
                val dealCount = diamondList?.size ?: 0
                // Lists of up to 9 deals keep the layout height. Above that the height uses
                // integer division into rows of three: 12 deals give 4*72+8 = 296dp, and 10 deals
                // give 3*72+8 = 224dp.
                if (dealCount > 9) {
                    val height = ResourceUtils.dp2Px((dealCount / 3) * 72 + 8)
                    view?.findViewById<RtlViewPager>(R.id.h6c)?.layoutParams?.height = height
                }
            }

            // Every channel page is kept alive, so switching tabs does not rebuild pages.
            view?.findViewById<RtlViewPager>(R.id.h6c)?.offscreenPageLimit = showList.size

            view?.findViewById<WalletPagerSlidingTabStrip>(R.id.fkj)
                    ?.setViewPager(view?.findViewById<RtlViewPager>(R.id.h6c))
            view?.findViewById<RtlViewPager>(R.id.h6c)?.setCurrentItem(selectedTabIndex, false)

            // Posted so the tip runs after the strip is laid out; the preference stores
            // showScrollTip's result, so the tip is tried again later until that call returns
            // true.
            view?.findViewById<WalletPagerSlidingTabStrip>(R.id.fkj)?.post {
                if (!WalletPrefs.SHOWED_PAY_CHANNEL_SCROLL_TIP.value) {
                    WalletPrefs.SHOWED_PAY_CHANNEL_SCROLL_TIP.value =
                            view?.findViewById<WalletPagerSlidingTabStrip>(R.id.fkj)?.showScrollTip()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the browser payment page uses 666. Any result code, including a cancel, leads to a
        // wallet sync and a deal reload.
        if (requestCode == 666) {
            GraphProvider.combinationGraph()?.let {
                it.provideIWallet()?.sync(this@DiamondFragment)
            }
            mPresenter?.load()
        }
    }

    /**
     * A separate sync callback updates this root view directly, because the fragment's view is not
     * yet set while onCreateView runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = LayoutInflater.from(this.context)
                .inflate(R.layout.hmu, container, false)
        initView(rootView)
        updateBalance(rootView)
        GraphProvider.combinationGraph().provideIWallet().sync(
                object : IWallet.SyncWalletCallback {
                    override fun onSyncFinish() {
                        updateBalance(rootView)
                    }
                })
        // The banner result looks views up through the fragment's view, which is set by the time
        // the async result arrives. The container is hidden on an empty list or any error.
        bannerApi.getDiamondBannerList()
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe({ bannerList ->
            BannerCarouselViewHolder(view?.findViewById<FrameLayout>(R.id.eyy))
                .bind(bannerList.data, 0)
            view?.findViewById<FrameLayout>(R.id.eyy)?.visibility =
                    if (bannerList.data.isEmpty()) View.GONE else View.VISIBLE
        }, {
            view?.findViewById<FrameLayout>(R.id.eyy)?.visibility = View.GONE
        })
        return rootView
    }

    /**
     * A null bundle leaves arguments unset, so onCreate reads nothing and the Huoli channel stays
     * hidden.
     */
    companion object {

        @JvmStatic
        fun newInstance(bundle: Bundle?) =
            DiamondFragment().apply {
                bundle?.let {
                    arguments = bundle
                }
            }
    }
}
