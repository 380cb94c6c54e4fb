/*
 * Shows a list cell with the user's remaining flame count and withdrawable money, and lets the
 * user convert flames to money through a dialog. The constructor injects dependencies and gets two
 * view models scoped to the fragment, so other code that asks the same fragment shares them; a
 * refresh signal on one re-queries the other. `bind` observes the queried earnings, caches them in
 * `flameInfoStruct`, redraws the texts and wires the taps. The dialog's confirm button runs
 * `actionChangeVaule`, which validates the input, calls the withdraw API, then updates the cache
 * and texts and navigates away. Analytics events are sent for the banner, the button, the dialog
 * choice and the result.
 */
package com.ss.android.ugc.flame.usersend.views

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.ies.api.exceptions.ApiException
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.fashionui.dialog.DialogBuilder
import com.ss.android.ugc.core.fashionui.dialog.FashionDialog
import com.ss.android.ugc.core.fashionui.dialog.FrameViewItem
import com.ss.android.ugc.core.fashionui.dialog.PrimaryButtonItem
import com.ss.android.ugc.core.fashionui.dialog.SecondaryButtonItem
import com.ss.android.ugc.core.fashionui.dialog.TextParams
import com.ss.android.ugc.core.utils.ActivityUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.flame.flameinfo.FlameInfoQueryViewModel
import com.ss.android.ugc.flame.flamepannel.flamewithdraw.FlameWithdrawApi
import com.ss.android.ugc.flame.notify.FlameNotiManager
import com.ss.android.ugc.flame.usersend.viewmodels.FragmentLocalRrefreshViewModel
import com.ss.android.ugc.flame.util.DisplayCountFormatter
import com.ss.android.ugc.flame.util.FlameNumChecker
import com.ss.android.ugc.flame.util.SchemeOpener
import com.ss.android.ugc.flame.util.StringUtils2
import com.ss.android.ugc.flameapi.earnings.FlameEarnings
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct

import dagger.MembersInjector

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class FlameWithdrawMoneyViewHolder : BaseViewHolder2<FlameRankStruct> {
    /**
     * Set true by the constructor and cleared by the first non-null earnings emission, so the
     * banner-show event is sent once per holder instance.
     */
    var firstBind: Boolean = false
    lateinit var localRefreshViewModel: FragmentLocalRrefreshViewModel
    var injector: MembersInjector<FlameWithdrawMoneyViewHolder>
    var currentFragment: InjectableFragment
    lateinit var flameInfoQueryViewModel: FlameInfoQueryViewModel
    /**
     * Latest earnings from the view model. It stays null until the first emission, and the dialog
     * text and analytics read it.
     */
    var flameInfoStruct: FlameEarnings? = null
    lateinit var withDrawApi: FlameWithdrawApi
    lateinit var activity: FragmentActivity
    /**
     * The pending withdraw request. It is disposed before a new one starts, so only the latest
     * request delivers a result.
     */
    var withDispose: Disposable? = null
    /**
     * Filled in by `injector.injectMembers`. It must be set before the `ViewModelProviders` calls
     * in the constructor.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    constructor(view: View,
                injector: MembersInjector<FlameWithdrawMoneyViewHolder>,
                currentFragment: InjectableFragment) : super(view) {
        this.injector = injector
        this.currentFragment = currentFragment
        // Must run before the lines below: they read the lateinit `viewModelFactory`, which would
        // throw if it were still unset.
        this.injector.injectMembers(this)
        localRefreshViewModel = ViewModelProviders.of(this.currentFragment as Fragment, viewModelFactory)
                .get(FragmentLocalRrefreshViewModel::class.java)
        flameInfoQueryViewModel = ViewModelProviders.of(this.currentFragment as Fragment, viewModelFactory)
                .get(FlameInfoQueryViewModel::class.java)
        // The observer is bound to the fragment's lifecycle. A null or false value is ignored. A
        // true value triggers a new query, whose result reaches this cell through the `flameInfo`
        // observer added in `bind`.
        localRefreshViewModel.localeCellNeedRefresh.observe(this.currentFragment as LifecycleOwner, Observer {
            if (it != null && it) {
                flameInfoQueryViewModel.queryInfo()
            }
        })
        withDrawApi = GraphProvider.combinationGraph().provideRetrofitDelegate().create(FlameWithdrawApi::class.java)
        // Resolved from the item view's context and later used as the routing origin after a
        // successful withdrawal.
        activity = ActivityUtils.getActivity(itemView.context)
        firstBind = true
    }

    /**
     * Builds the dialog text from the money value of `DEFAULT_WITHDRAW` (100) flames. For example,
     * a `per_flame_money` of 0.5 gives "50.0". When the earnings or the withdraw struct is absent,
     * it uses `DEFAULT_CAL_FLOAT` as the rate.
     */
    fun concactFlameExchangeMoneyDes(): String = ResourceUtils.getString(R.string.cfu, ((flameInfoStruct?.flameWithdrawStruct?.per_flame_money
            ?: DEFAULT_CAL_FLOAT) * DEFAULT_WITHDRAW).toString())

    /**
     * The confirm button does not dismiss the dialog itself; `actionChangeVaule` dismisses it only
     * after a successful request, so invalid input leaves it open. Confirm logs "yes" with the
     * amount returned by validation, and cancel dismisses and logs "no".
     */
    fun createWithDrawDialog() {
        val inputView = LayoutInflater.from(currentFragment.activity).inflate(R.layout.bs8, null, false)
        // Requires the fragment to be attached, because `!!` throws on a null activity.
        DialogBuilder(currentFragment.activity!!)
                .setContentCustom(FrameViewItem(inputView, FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dp2Px(FONT_SIZE))))
                .setContentTitle(TextParams(ResourceUtils.getString(R.string.cfx),
                        true, ResourceUtils.getColor(R.color.agy), TITLE_SP))
                .setContentText(concactFlameExchangeMoneyDes())
                .setCancelable(true)
                .addButton(PrimaryButtonItem(TextParams(ResourceUtils.getString(R.string.cfv))
                ) { fashionDialog -> changeMoneyUploadPoint("yes", actionChangeVaule(inputView.findViewById(R.id.aus), fashionDialog).toString()) })
                .addButton(SecondaryButtonItem(TextParams(ResourceUtils.getString(R.string.iux))
                ) { fashionDialog ->
                    fashionDialog.dismiss()
                    changeMoneyUploadPoint("no", "")
                })
                .build().show(currentFragment.childFragmentManager, "showwithdraw")
        // The listener is attached after `show`. The hint is cleared the first time the field
        // gains focus and is never restored.
        inputView.findViewById<EditText>(R.id.aus)
                .onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                inputView.findViewById<EditText>(R.id.aus).hint = ""
            }
        }
    }

    /**
     * Treats `l` as hundredths. For example, 1234 becomes 12.34, which is put into the format
     * string. Only the first occurrence of that number in the resulting text is colored.
     */
    private fun formatMoneyText(l: Long): CharSequence {
        val money = (1.0f * l / HUNDRED)
        val text = ResourceUtils.getString(R.string.ce0, money.toString())
        val spannable = SpannableString(text)
        val start = text.indexOf(money.toString())
        spannable.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.agy))
                , start, start + money.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * `sumbit_num` is added only when non-empty, so the cancel path, which passes "", omits it.
     */
    fun changeMoneyUploadPoint(status: String = "", submitNum: String = "") {
        V3Utils.newEvent()
                .put("status", status)
                .put("flame_num", flameInfoStruct?.flameLeft)
                .putIf("sumbit_num", submitNum, StringUtils2::isNotEmpty)
                .submit("pm_flame_cash_out_popup_submit_click")
    }

    /**
     * The cell's numbers come from the shared `flameInfo` live data rather than from the bound
     * item.
     */
    override fun bind(data: FlameRankStruct?, position: Int) {
        val flameNumLayout = itemView.findViewById<TextView>(R.id.af4)
        // On each emission, the value is cached and the texts are redrawn. The banner-show event
        // is logged only when `firstBind` is still set.
        flameInfoQueryViewModel.flameInfo.observe(currentFragment as LifecycleOwner, Observer {
            flameInfoStruct = it
            it?.apply {
                updateNum(flameWithdrawStruct?.flameLeft, flameWithdrawStruct?.amount)
                if (firstBind) {
                    firstBind = false
                    V3Utils.newEvent()
                            .put("flame_num", flameInfoStruct!!.flameLeft)
                            .submit("pm_flame_cash_out_banner_show")
                }
            }
        })
        // Logs the click with the cached flame count (null before the first load), then opens the
        // dialog.
        flameNumLayout.setOnClickListener {
            V3Utils.newEvent()
                    .put("flame_num", (flameInfoStruct?.flameLeft))
                    .submit("pm_flame_cash_out_button_click")
            createWithDrawDialog()
        }
        // Starts the fetch, and the result arrives through the observer registered above.
        flameInfoQueryViewModel.queryInfo()

        // Shared by the two views below. It opens the withdraw struct's `url` only when that is
        // present and non-empty, so taps before the info loads do nothing.
        val f1 = View.OnClickListener {
            flameInfoStruct?.flameWithdrawStruct?.apply {
                this.url?.apply {
                    if (!TextUtils.isEmpty(this)) {
                        SchemeOpener.openScheme(currentFragment.activity, this, "")
                    }
                }
            }
        }
        itemView.findViewById<View>(R.id.en8)
                .setOnClickListener(f1)

        itemView.findViewById<ImageView>(com.ss.android.ugc.flame.R.id.icon)
                .setOnClickListener(f1)
    }

    /**
     * A null count is shown as 0. The flame count is formatted with a unit string, and the money
     * is formatted by `formatMoneyText`.
     */
    fun updateNum(flameNum: Long?, moneyNum: Long?) {
        val formatMoney = itemView.findViewById<TextView>(R.id.anm)
        val formatFlame = itemView.findViewById<TextView>(R.id.ang)
        formatFlame
                .setText(DisplayCountFormatter.getDisplayCount(flameNum
                        ?: 0L, ResourceUtils.getString(R.string.cfy)))
        formatMoney.text = formatMoneyText(moneyNum ?: 0L)
    }

    /**
     * Returns the parsed amount, or 0 when `text` is null. Blank input defaults to 100. If
     * `isVaildNum` returns a negative number or `isVaildFlameNum` rejects the value, a toast is
     * shown and no request is sent, but the parsed value is still returned and logged by the
     * caller.
     */
    fun actionChangeVaule(text: EditText?, dialog: FashionDialog): Int {
        var result = 0
        text?.apply {
            var value = this.editableText.toString()
            if (value.isBlank()) {
                value = DEFAULT_WITHDRAW.toString()
            }
            result = FlameNumChecker.isVaildNum(value)
            if (result < 0 || !FlameNumChecker.isVaildFlameNum(value)) {
                IESUIUtils.displayToast(currentFragment.context, ResourceUtils.getString(R.string.ceq))
                return@apply
            }
            // Cancels an earlier in-flight request so that repeated taps don't apply two results.
            withDispose?.dispose()
            withDispose = withDrawApi.changeFlameToMoney(result)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // On success, it updates the cached withdraw struct and the app-wide flame
                        // count before redrawing, so other listeners see the new total.
                        flameInfoStruct?.flameWithdrawStruct = it.data.flameWithdrawInfo
                        FlameNotiManager.getFlameNotiManager().setAndNotifyFlameChange(
                                it.data.flameWithdrawInfo?.flameLeft ?: 0L, true)
                        // Shown after a one-second delay, using whatever activity is in front at
                        // that moment, because this dialog is dismissed and a new screen is opened
                        // below.
                        Observable.just(1)
                                .delay(1, TimeUnit.SECONDS)
                                .subscribe({ _ ->
                                    IESUIUtils.displayToast(
                                            GraphProvider.combinationGraph().activityMonitor().currentActivity()
                                            , it.data.toast)
                                })
                        updateNum(it.data.flameWithdrawInfo?.flameLeft
                                , it.data.flameWithdrawInfo?.amount)
                        // Result "0" marks success. The flame count comes from the response, or ""
                        // if it is absent.
                        moniterFlameWithdrawResult(it.data.flameWithdrawInfo?.flameLeft?.toString()
                                ?: "", "0", result.toString(), "")
                        dialog.dismiss()
                        // Runs after `dismiss`, so the route opens with the dialog already
                        // closing.
                        SmartRouter.buildRoute(activity, "//walketAndDiamond").open()
                    }, { e ->
                        ApiErrorHelper.handleException(currentFragment.context, e)
                        var code = ""
                        if (e is ApiException) {
                            code = e.errorCode.toString()
                        }
                        moniterFlameWithdrawResult(flameInfoStruct?.flameLeft?.toString()
                                ?: "", "1", result.toString(), code)
                    })
        }
        return result
    }

    /**
     * Sends the withdrawal outcome. `result` is "0" for success and "1" for failure, and
     * `result_type` carries the API error code.
     */
    fun moniterFlameWithdrawResult(flameNum: String = "", result: String = "", submitNum: String = "", resultType: String = "") {
        V3Utils.newEvent()
                .put("flame_num", flameNum)
                .put("result", result)
                .put("sumbit_num", submitNum)
                .put("result_type", resultType)
                .submit("pm_flame_cash_out_popup_submit_result")
    }

    /**
     * `DEFAULT_WITHDRAW` is both the default amount for blank input and the multiplier for the
     * dialog text. `HUNDRED` turns the money value into a decimal, and `FONT_SIZE` is used as the
     * dp height of the input frame.
     */
    companion object {
        val FONT_SIZE = 36.0F
        val TITLE_SP = 18.0F
        val DEFAULT_WITHDRAW = 100
        val DEFAULT_CAL_FLOAT = 0.006f
        val HUNDRED = 100.0F
        val THOUSAND = 1000.0F
    }
}
