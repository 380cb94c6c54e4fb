/*
 * Runs the send-flame panel: it loads panel info through FlamePannelViewModel, shows flame and
 * diamond balances, lets the user pick a flame count and sends it through FlameSendViewModel.
 * onCreate gets both view models from the host fragment and wires the LiveData observers and data
 * center channels, so it must run before onResume, which asks for panel info again. Each info
 * update goes to getPannelInfo, which binds the click handlers. Both send paths, the button and
 * the FLAME_SEND_OPERATE channel, first pass sendFlameOperateDetect, which can show a rule popup,
 * a recharge dialog or a toast instead. SendResultObserver handles send results, and a successful
 * recharge requests fresh info.
 */
package com.ss.android.ugc.flame.flamepannel

import android.animation.AnimatorSet
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.sdk.widgets.Widget
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.dataplatform.experiments.ExperimentConfigs
import com.ss.android.common.util.ToolUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.live.wallet.IHSRechargeListener
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.flame.FlameInfoStruct
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.DoubleClickUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.widget.LitePopUpWindow
import com.ss.android.ugc.flame.prefs.FlameConfigKeys
import com.ss.android.ugc.flame.flamepannel.config.FlamePannelSettings
import com.ss.android.ugc.flame.flamepannel.dialog.DialogClickListener
import com.ss.android.ugc.flame.flamepannel.dialog.PopupDialog
import com.ss.android.ugc.flame.flamepannel.viewmodel.FlamePannelViewModel
import com.ss.android.ugc.flame.flamepannel.viewmodel.FlameSendViewModel
import com.ss.android.ugc.flame.setting.FlameSendSettingKeys
import com.ss.android.ugc.flame.util.ColorDividerDecoration
import com.ss.android.ugc.flame.util.FirstSendPopupHelper
import com.ss.android.ugc.flame.util.SchemeOpener
import com.ss.android.ugc.flameapi.pojo.FlameOption
import com.ss.android.ugc.flameapi.pojo.FlamePopup
import com.ss.android.ugc.flameapi.pojo.FlameRechargeInfo
import com.ss.android.ugc.flameapi.switches.FlameSettings
import com.ss.android.ugc.flameapi.util.FlameCoinStyler
import com.ss.android.ugc.flameapi.util.FlameConstants

import dagger.MembersInjector

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class SendFlamePannelWidiget(injector: MembersInjector<SendFlamePannelWidiget>, fragment: Fragment):Widget() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var login: ILogin
    @Inject
    lateinit var userCenter: IUserCenter
    lateinit var fragment: Fragment
    lateinit var pannelViewModel: FlamePannelViewModel
    lateinit var sendViewModel: FlameSendViewModel
    /**
     * Recipient's encrypted id, read from the data center in onCreate and empty until then.
     * SendResultObserver stores it when the popup type is 1.
     */
    var toUserId: String = ""
    /**
     * Makes sure the flame-gain animation plays at most once per widget, even if the
     * rank-list-ready signal arrives again.
     */
    var initAnimate = false
    val mainHandler = Handler(Looper.getMainLooper())
    val compoDepose = CompositeDisposable()

    init {
        injector.injectMembers(this)
        this.fragment = fragment
    }

    override fun getLayoutId(): Int {
        return R.layout.hlr
    }


    override fun onDestroy() {
        super.onDestroy()
        compoDepose.clear()
    }

    override fun onResume() {
        super.onResume()
        // Fetches panel info again on every resume. This depends on onCreate having already set
        // the lateinit pannelViewModel.
        pannelViewModel.requestInfo()
    }

    private fun observeSendError() {
        // Every non-null send error is published to the data center. Error code 40001 also calls
        // triggerRechargeDialog with scene send_fire, which shows a dialog only when the withdraw
        // type is 0.
        sendViewModel.errorInfo.observe(this, Observer {
                it?.let {
                    dataCenter.put(FlameConstants.FLAME_SEND_ERROR_INFO, it)
                    if (it.errorCode == 40001) {
                        triggerRechargeDialog("send_fire")
                    }
                }
        })
    }

    private fun observeSendStatus() {
        sendViewModel.sendStru.observe(this, SendResultObserver(this))
    }

    private fun hideOldDiamondArea() {
        // A null or non-zero withdraw type hides R.id.anq, and only type 0 keeps it. onCreate
        // calls this after setupChargePanelStyle, so it can hide the row that method just showed.
        val withDrawType = ExperimentConfigs.getFlameWithdrawType(true)
        if (withDrawType == null || withDrawType != 0) {
            contentView.findViewById<LinearLayout>(R.id.anq).visibility = View.GONE
        }
    }

    /**
     * Opens login and shows a toast on success, while cancel does nothing. The send is not
     * repeated after login, so the user must tap again.
     */
    fun goLogin() {
        login.login(fragment.activity, object : ILogin.Callback {
            override fun onCancel() {}
            override fun onSuccess(user: IUser) {
                IESUIUtils.displayToast(context, ResourceUtils.getString(R.string.cel))
            }
        }, ILogin.LoginInfo.builder(26).build())
    }

    private fun setupChargePanelStyle() {
        // Style 1 with diamond charging enabled replaces the R.id.anq row with a
        // SendFlamePannelDiamondWidiget loaded into R.id.b2h. Any other style, or charging
        // disabled, shows anq and hides b2h.
        if (FlameSendSettingKeys.FLAME_CHARGE_PANNEL_UI_STYLE.value != 1 || !FlameSettings.flameDiamondChargeEnable) {
            containerView.findViewById<LinearLayout>(R.id.anq).visibility = View.VISIBLE
            contentView.findViewById<FrameLayout>(R.id.b2h).visibility = View.GONE
            return
        }
        contentView.findViewById<FrameLayout>(R.id.b2h).visibility = View.VISIBLE
        containerView.findViewById<LinearLayout>(R.id.anq).visibility = View.GONE
        subWidgetManager.load(R.id.b2h, SendFlamePannelDiamondWidiget())
    }

    override fun onCreate() {
        super.onCreate()
        // Must come before setupChargePanelStyle, which loads a sub-widget through
        // subWidgetManager.
        enableSubWidgetManager()
        // Both view models are scoped to the fragment, so every caller that uses this fragment and
        // factory gets these same instances.
        pannelViewModel = ViewModelProviders.of(fragment, viewModelFactory).get(FlamePannelViewModel::class.java)
        sendViewModel = ViewModelProviders.of(fragment, viewModelFactory).get(FlameSendViewModel::class.java)
        pannelViewModel.flamePannInfo.observe(this, Observer {
            it?.let { getPannelInfo(it) }
        })
        toUserId = dataCenter.get("encryptedId", "")
        pannelViewModel.selectFlameNum.observe(this, Observer {
            // A null selection shows 0.
            contentView.findViewById<TextView>(R.id.gdp).text = DisplayCountUtils.getDisplayCount(it?.count ?: 0)
        })
        setupChargePanelStyle()
        observeSendStatus()
        observeSendError()
        FlameCoinStyler.decideFlameCoinStyle(contentView.findViewById<ImageView>(R.id.ewz))
        // Other code can ask for a send by putting a Long count on FLAME_SEND_OPERATE, and counts
        // of zero or less are ignored. Until panel info arrives, flamePannInfo is null, so
        // sendFlameOperateDetect returns false and nothing is sent.
        dataCenter.observe(FlameConstants.FLAME_SEND_OPERATE, Observer {
            (it?.data as Long?)?.let {
                if (it > 0) {
                    if (sendFlameOperateDetect(pannelViewModel.flamePannInfo.value)) {
                        sendViewModel.sendFlame(
                                dataCenter.get("encryptedId", "") as String, it,
                                FlamePannelSettings.getSendFlameApiCostType(), dataCenter.get("extra_key_id", "0"), dataCenter.get("send_flame_from", ""), region = dataCenter.get(FlameConstants.FLAME_SEND_REGION_KEY, ""))
                    }
                }
            }
        })
        // Gives the panel root a click listener so taps on its background are consumed there.
        contentView.setOnClickListener(EmptyClickListener)
        showSendButtonPopup(contentView.findViewById<TextView>(R.id.gd8))
        hideOldDiamondArea()
    }

    /**
     * Shows a one-time tip above the send button for SHOWDUR milliseconds (6000). The shown flag
     * is saved before show is called, so the tip is never tried again, even if it failed to
     * appear.
     */
    private fun showSendButtonPopup(view: TextView?) {
        if (view == null) {
            return
        }
        val popUpShow = FlameConfigKeys.FLAME_SEND_BTN_POP_UP_SHOWED.value
        if (!popUpShow) {
            FlameConfigKeys.FLAME_SEND_BTN_POP_UP_SHOWED.value = true
            val popupWindow = LitePopUpWindow()
            val popUpWindow = LayoutInflater.from(context).inflate(R.layout.brn, null, false)
            popupWindow.setPositionRelateToTarget(0).setOutSideTouchable(true).setTargetAlignPosition(HALF_ONE).setShowDuration(SHOWDUR).setMarginToTarget(ResourceUtils.dp2Px(MARGIN_TO_TAR)).setContentAlignPosition(HALF_ONE).show(view, popUpWindow, -2, -2)
        }
    }


    fun triggerRechargeDialog(chargeScene: String) {
        // Does nothing unless the withdraw type is exactly 0. The bundle carries the request page
        // "fire", the given charge scene and the flame_from value. A recharge state of 1 requests
        // panel info again so the new balances appear.
        if (ExperimentConfigs.getFlameWithdrawType(true) == 0) {
            val bundle = Bundle()
            bundle.putString("KEY_REQUEST_PAGE", "fire")
            bundle.putString("KEY_CHARGE_REASON", chargeScene)
            bundle.putString("flame_from", dataCenter.get("flame_from", ""))
            val dialog = GraphProvider.combinationGraph().provideIHSLiveService().createRechargeDialogFragment(fragment.activity, object : IHSRechargeListener{
                override fun onRechargeState(state: Int, diamond: Int, throwable: Throwable?) {
                    if (state == 1) {
                        pannelViewModel.requestInfo()
                    }
                }
            }, bundle)
            dialog.show(fragment.activity?.supportFragmentManager, "recharge dialog")
        }
    }

    /**
     * Binds the panel to one FlameRechargeInfo snapshot: balances, the default selection and click
     * handlers. The handlers capture this info object, so button sends check its balances until
     * the next call binds them again.
     */
    fun getPannelInfo(info: FlameRechargeInfo) {
        if (info.hideRecharge){
            contentView.findViewById<TextView>(R.id.h3r).visibility = View.GONE
        }
        setFlameAndDiamondNum(info.flameCount, info.diamond, info.hideRecharge)
        if (!Lists.isEmpty(info.flameSelectCount)) {
            // The default selection is the last option; for example, options with counts 1, 10 and
            // 99 select 99.
            pannelViewModel.selectFlameNum.value = FlameOption(info.flameSelectCount!![info.flameSelectCount!!.size - 1].count)
        }
        contentView.findViewById<LinearLayout>(R.id.gcq).onClick { showPopupMenu(contentView.findViewById<LinearLayout>(R.id.gcq), info.flameSelectCount) }
        contentView.findViewById<RelativeLayout>(R.id.ex1).onClick { SchemeOpener.openScheme(context, info.questionUrl, "") }
        contentView.findViewById<TextView>(R.id.gd8).onClick {
            // The double-click guard, keyed on the button id, drops quick repeated taps.
            if (!DoubleClickUtils.isDoubleClick(R.id.gd8)) {
                // In a process whose name contains "miniapp", login state comes from the mini app
                // service; in any other process it comes from userCenter. A user who is not logged
                // in is sent to login instead of sending.
                if (if (ToolUtils.getCurProcessName(context).contains("miniapp")) !GraphProvider.combinationGraph().provideIMiniApp().userIsLogin() else !userCenter.isLogin()) {
                    goLogin()
                } else {
                    // The click is logged before the send checks, so it is recorded even when the
                    // send is blocked.
                    V3Utils.newEvent().put("flame_cnt", pannelViewModel.selectFlameNum.value?.count)
                            .putModule("normal")
                            .put("enter_from",dataCenter.get("enter_from",""))
                            .put("superior_page_from", dataCenter.get("superior_page_from", ""))
                            .submit("flame_gift_button_click")
                    if (sendFlameOperateDetect(info)) {
                        // A missing selection sends a count of 0.
                        sendViewModel.sendFlame(dataCenter.get("encryptedId", "") as String, pannelViewModel.selectFlameNum.value?.count
                                ?: 0, FlamePannelSettings.getSendFlameApiCostType(), dataCenter.get("extra_key_id", "0"), dataCenter.get("send_flame_from", ""), region = dataCenter.get(FlameConstants.FLAME_SEND_REGION_KEY, ""))
                    }
                }
            }
        }
        contentView.findViewById<TextView>(R.id.h3r).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (if (ToolUtils.getCurProcessName(context).contains("miniapp")) !GraphProvider.combinationGraph().provideIMiniApp().userIsLogin() else !userCenter.isLogin()) {
                    goLogin()
                } else {
                    // A tap on R.id.h3r by a logged-in user goes to recharge, subject to the
                    // checks in jumpToDiamend.
                    jumpToDiamend(info.hideRecharge,"click")
                }
            }
        })
        contentView.findViewById<TextView>(R.id.eww).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                SchemeOpener.openScheme(fragment.activity, info.questionUrl, "")
            }
        })
        contentView.findViewById<TextView>(R.id.exb).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                SchemeOpener.openScheme(fragment.activity, info.questionUrl, "")
            }
        })
        // The gain animation runs the first time the rank list reports ready and infoStruct is
        // non-null. initAnimate stops later signals from playing it again.
        dataCenter.observe(FlameConstants.FLAME_RANK_LIST_READY, Observer {
            if (it != null && it.data != null) {
                val ready = it.data as Boolean?
                if (info.infoStruct != null && ready!! && !initAnimate) {
                    initAnimate = true
                    initAnimate(contentView, info.infoStruct!!)
                }
            }
        })
        // A non-empty string on SendFlamePannelDiamondWidiget.POPUP_CHARGE_DIALOG opens the
        // recharge dialog with scene "click". Null or empty values do nothing.
        dataCenter.observe(SendFlamePannelDiamondWidiget.POPUP_CHARGE_DIALOG, Observer {
            if (it != null) {
                val from = it.data as String?
                if (from != null){
                    if (!TextUtils.isEmpty(from)){
                        triggerRechargeDialog("click")
                    }
                }
            }
        })
        // Chooses between the eww count and the exb link based on whether the flame count is zero.
        updateFlameCountView(info.flameCount, info.questionUrl)

    }

    /**
     * Runs before every send. It returns true only when the network is up, info is present, the
     * user is not sent to recharge and no rule popup is needed. The checks run in that order and
     * stop at the first one that blocks.
     */
    fun sendFlameOperateDetect(info: FlameRechargeInfo?): Boolean {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            IESUIUtils.displayToast(context, R.string.k0t)
            return false
        }
        if (info == null) {
            return false
        }
        //跳充值页
        if (info.flameCount <= 0 && info.diamond <= 0 && !info.hideRecharge && FlameSettings.flameDiamondChargeEnable) {
            jumpToDiamend(info.hideRecharge,"click_fire")
            return false
        }
        // Until the rule popup has been confirmed once, choosing more flames than the user holds
        // shows it. For example, holding 5 with 10 selected shows the popup and returns false,
        // while holding 12 with 10 selected passes.
        if (!FirstSendPopupHelper.isFirstSendPopupShow()) {
            if (info.flameCount < (pannelViewModel.selectFlameNum.value?.count ?: 0)) {
                val flamePopup = FlamePopup()
                val v2Switch = FlameSettings.FLAME_V2_SWITCH.value
                // When FLAME_V2_SWITCH is 0, the description is formatted with
                // BEFORE_V2_FLAME_DIAMOND_FLAME. A null or any other value uses
                // AFTER_V2_FLAME_DIAMOND_FLAME.
                if (v2Switch != null && v2Switch == 0) {
                    flamePopup.des = ResourceUtils.getString(
                            R.string.jar, BEFORE_V2_FLAME_DIAMOND_FLAME)
                } else {
                    flamePopup.des = ResourceUtils.getString(
                            R.string.jar, AFTER_V2_FLAME_DIAMOND_FLAME)
                }
                flamePopup.title = ResourceUtils.getString(R.string.jas)
                // Withdraw type 1 replaces that description with R.string.ce8, and a null type
                // counts as 0.
                if ((ExperimentConfigs.getFlameWithdrawType(true) ?: 0) == 1) {
                    flamePopup.des = ResourceUtils.getString(R.string.ce8)
                }
                flamePopup.ruleExplainDialog = true
                PopupDialog.getInstance(flamePopup).apply {
                    clickLis = object : DialogClickListener {
                        override fun confirmBtnClick() {
                            // Confirming saves the flag, then runs the checks again so the
                            // recharge path can still fire. The boolean from that second run is
                            // not used, and this callback never calls sendFlame itself.
                            FirstSendPopupHelper.setFirstSendPopupShow(true)
                            sendFlameOperateDetect(info)
                        }

                        override fun cancelBtnClick() {}
                    }
                }.show(fragment.childFragmentManager, "notice_rule")
                return false
            }
        }
        return true
    }

    fun jumpToDiamend(hideRecharge: Boolean,reson: String) {
        // Hidden recharge shows a toast and stops, then an active minor-control status does the
        // same, checked in that order. Otherwise the recharge dialog opens only if diamond
        // charging is enabled, with reson passed as the charge scene.
        if(hideRecharge) {
            IESUIUtils.displayToast(context,R.string.jb3)
            return
        }
        if (GraphProvider.combinationGraph().provideIMinorControlService().currentStatusOpen()) {
            IESUIUtils.displayToast(context,R.string.jbk)
            return
        }
        if (FlameSettings.flameDiamondChargeEnable){
            triggerRechargeDialog(reson)
        }
    }

    private fun updateFlameCountView(flame: Long, url: String?) {
        // Zero flames shows the R.id.exb link, which opens url, and hides the eww count. Any other
        // value, including a negative one, shows eww and hides exb.
        if (flame == 0L) {
            contentView.findViewById<TextView>(R.id.exb).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.eww).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.exb).paint.isAntiAlias = true
            contentView.findViewById<TextView>(R.id.exb).onClick {
                SchemeOpener.openScheme(fragment.activity, url, "")
            }
        } else {
            contentView.findViewById<TextView>(R.id.exb).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.eww).visibility = View.VISIBLE
        }
    }

    /**
     * Plays the daily gain animation: the label shows "+" and the gain, and eww counts from
     * flameBefore up to the total, with both animations running together. The struct is then
     * updated in place. For example, flameBefore 100 and flameTodayGet 20 shows "+20", counts from
     * 100 to 120 and leaves 120 and 0, so FlameAnimEndListener sets 120 + 0. The listener is
     * attached even when there is no gain.
     */
    fun initAnimate(view: View, strut: FlameInfoStruct) {
        val an = AnimatorSet()
        val layout = view.findViewById<LinearLayout>(R.id.ao7)
        if (strut.flameTodayGet > 0) {
            view.findViewById<TextView>(R.id.ao8).text = "+${DisplayCountUtils.getDisplayCount(strut.flameTodayGet)}"
            view.findViewById<TextView>(R.id.eww).text = DisplayCountUtils.getDisplayCount(strut.flameBefore)
            V3Utils.newEvent().putEventPage("moment").submit("pm_flame_get_label_show")
            layout.visibility = View.VISIBLE
            val anR = FlamePannelAnimHelper.generateFlameGetAni(layout)
            val anG = FlamePannelAnimHelper.generateFlameNumIncreaseAni(view.findViewById<TextView>(R.id.eww), strut.flameBefore.toInt(), (strut.flameBefore + strut.flameTodayGet).toInt())
            an.play(anR).with(anG)
        } else {
            layout.visibility = View.GONE
        }
        an.addListener(FlameAnimEndListener(layout, view, strut))
        an.start()
        strut.flameBefore += strut.flameTodayGet
        strut.flameTodayGet = 0
    }

    /**
     * Shows a dropdown of option counts anchored to selectNumMenu, P_WIDTH dp wide with 1dp
     * dividers. Picking a row stores that option through pannelViewModel and closes the popup.
     * Null or empty options show nothing.
     */
    fun showPopupMenu(selectNumMenu: View, options: List<FlameOption>?) {
        if (Lists.isEmpty(options)) {
            return
        }
        val numMenu = LayoutInflater.from(context).inflate(R.layout.hlk, null)
        val menuRecyc = numMenu.findViewById<RecyclerView>(R.id.ex2)
        val popupMenu = object : com.zhy.a.a.a_2<FlameOption>(context, R.layout.hlj, options) {
            override fun convert(holder: com.zhy.a.a.a.c?, t: FlameOption?, position: Int) {
                holder?.getView<TextView>(R.id.fwj)?.text = t?.count?.toString()
            }
        }
        menuRecyc.adapter = popupMenu
        menuRecyc.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val dividerDeco = ColorDividerDecoration()
        dividerDeco.color = ResourceUtils.getColor(R.color.af9)
        dividerDeco.dividerHeight = ResourceUtils.dp2Px(1F)
        menuRecyc.addItemDecoration(dividerDeco)
        val popupWindow = LitePopUpWindow()
        popupWindow.setPositionRelateToTarget(0).setOutSideTouchable(true).setTargetAlignPosition(HALF_ONE).setContentAlignPosition(HALF_ONE).setMarginToTarget(ResourceUtils.dp2Px(F_THREE)).show(selectNumMenu, numMenu, ResourceUtils.dp2Px(P_WIDTH), -2)
        popupMenu.setOnItemClickListener(object : com.zhy.a.a.c.a_2 {
            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }

            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                if (position <= options!!.size) {
                    pannelViewModel.setSelectFlameNum(options?.get(position))
                    popupWindow.dismiss()
                }

            }

        })

    }


    /**
     * Writes both balances to their text views and publishes diamond under
     * SendFlamePannelDiamondWidiget.DIAMOND_NUM. The send button shows R.string.jb8 only when both
     * balances are zero or less, recharge is not hidden, the withdraw type is 0 and charging is
     * enabled; otherwise it shows R.string.jbf.
     */
    fun setFlameAndDiamondNum(flame: Long, diamond: Long, hideRecharge : Boolean = false) {
        contentView.findViewById<TextView>(R.id.eww).text = DisplayCountUtils.getDisplayCount(flame)
        dataCenter.put(SendFlamePannelDiamondWidiget.DIAMOND_NUM,diamond)
        contentView.findViewById<TextView>(R.id.eo8).text = DisplayCountUtils.getDisplayCount(diamond)
        // With charging disabled, each update hides anq, whatever setupChargePanelStyle chose.
        if (!FlameSettings.flameDiamondChargeEnable){
            contentView.findViewById<LinearLayout>(R.id.anq).gone()
        }
        if (flame <= 0 && diamond <= 0 && (!hideRecharge &&
                        ExperimentConfigs.getFlameWithdrawType(true) == 0 && FlameSettings.flameDiamondChargeEnable)) {
            contentView.findViewById<TextView>(R.id.gd8).text = ResourceUtils.getString(R.string.jb8)
        } else {
            contentView.findViewById<TextView>(R.id.gd8).text = ResourceUtils.getString(R.string.jbf)
        }
    }

    /**
     * HALF_ONE is the alignment fraction given to LitePopUpWindow. F_THREE, P_WIDTH and
     * MARGIN_TO_TAR are dp values, and SHOWDUR is in milliseconds. The last two are format
     * arguments for R.string.jar.
     */
    companion object {
        val HALF_ONE = 0.5f
        val F_THREE = 3f
        val P_WIDTH = 88f
        val MARGIN_TO_TAR = 10f
        val SHOWDUR = 6 * 1000L
        val BEFORE_V2_FLAME_DIAMOND_FLAME = 10
        val AFTER_V2_FLAME_DIAMOND_FLAME = 1800
    }

}
