/*
 * Loads the wallet's recharge channels, shows them filtered by currency, and starts purchases on
 * the chosen channel. load fetches the channel list. From the GooglePay channel it builds a
 * GooglePayPresenter once, and that presenter's results are relayed to the wallet view. The
 * currency those results yield decides which other channels are shown. buy then sends Google
 * purchases to that presenter, card and mobile payments to a server order call, and the flame
 * exchange to its own call, with mCurrencyCode shared from loading into order creation.
 */
package com.ss.android.ugc.live.wallet.mvp.presenter

import android.app.Activity
import android.content.Context
import com.bytedance.ies.api.exceptions.ApiException
import com.bytedance.ies.api.exceptions.server.ApiServerException
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.analytics.MonitorBuilder
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.wallet.OrderInfo
import com.ss.android.ugc.core.network.provider.NetworkComponent
import com.ss.android.ugc.core.rxutils.RxUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.wallet.api.ChargeDealApi
import com.ss.android.ugc.live.wallet.model.ChargeDeal2
import com.ss.android.ugc.live.wallet.model.ChargeDealConfig
import com.ss.android.ugc.live.wallet.model.DefaultCurrencyExtra
import com.ss.android.ugc.live.wallet.model.PayResult
import com.ss.android.ugc.live.wallet.mvp.view.GooglePayViewInterface
import com.ss.android.ugc.live.wallet.mvp.view.WalletViewInterface
import com.ss.android.ugc.live.wallet.network.BuyOrderImpl
import com.ss.android.ugc.live.wallet.network.CheckOrderImpl
import com.ss.android.ugc.live.wallet.service.DiamondsService
import com.ss.android.ugc.live.wallet.settings.SettingKeys
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class ChargeDealPresenter(val activity: Activity,
                          val extJson: JSONObject) : BaseChargeDealPresenter<WalletViewInterface>() {
    /**
     * Built on first use from the network component's Retrofit instance, so no request setup
     * happens before load or buy.
     */
    val api: ChargeDealApi by lazy { GraphProvider.binding(NetworkComponent::class.java).retrofit().create(ChargeDealApi::class.java) }
    /**
     * Stays null until a load response contains a GooglePay channel; until then Google buys and
     * handleCreateOrderOK do nothing.
     */
    var mGooglePresenter: GooglePayPresenter? = null
    /**
     * Tracks only the channel-list request; order and exchange requests are not kept here and are
     * not disposed on detach.
     */
    var subscription: Disposable? = null
    /**
     * Set while loading, from the Google SKU currency or the server default, and sent with card
     * and mobile orders; it stays null if no load has set it.
     */
    var mCurrencyCode: String? = null

    /**
     * Stops a pending list request so its callbacks do not run against a detached view.
     */
    override fun detachView() {
        super.detachView()
        mGooglePresenter?.detachView()
        if (subscription != null && subscription?.isDisposed == false) {
            subscription?.dispose()
        }
    }

    override fun load() {
        viewInterface?.showLoading()
        // Cancels an earlier list request so a late older response cannot overwrite the newer one.
        if (subscription != null && subscription?.isDisposed == false) {
            subscription?.dispose()
        }
        subscription = api.vigoRecharge()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe({ allList ->
                    allList.data.firstOrNull { it.channel == "GooglePay" }?.let {
                        val configDeals = ChargeDealConfig()
                        configDeals.chargeDeals = it.diamondList
                        // When no Google presenter exists yet, the run block builds one, attaches
                        // its view adapter and loads it.
                        mGooglePresenter?.load() ?: run {
                            // The service hands the Google presenter the diamond list taken from
                            // this response.
                            mGooglePresenter = GooglePayPresenter(activity,
                                    object : DiamondsService {
                                        override fun execute(): ChargeDealConfig? {
                                            return configDeals
                                        }
                                    }, BuyOrderImpl(), CheckOrderImpl(), extJson)
                            // Adapter that forwards the Google presenter's callbacks to whichever
                            // wallet view is attached at call time.
                            mGooglePresenter?.attachView(object : GooglePayViewInterface {

                                override fun getContext(): Context? {
                                    return viewInterface?.context
                                }

                                override fun showLoading() {
                                    viewInterface?.onPayCancel()
                                }

                                override fun hideLoading() {
                                    viewInterface?.hideLoading()
                                }

                                override fun showProgress(resId: Int) {
                                    viewInterface?.showProgress(resId)
                                }

                                override fun hideProgress() {
                                    viewInterface?.hideProgress()
                                }

                                override fun onDealsLoadError(e: Exception, errorCode: Int) {
                                    // On a Google failure the currency falls back to the server's
                                    // default. GooglePay is hidden, and Huoli shows only when
                                    // SHOW_EXCHANGE is 1. Any other channel stays only if its
                                    // currencyList holds that currency; for "USD", a channel
                                    // listing ["USD","EUR"] is kept and one listing ["EUR"] is
                                    // dropped.
                                    mCurrencyCode = (allList.extra as DefaultCurrencyExtra).defaultCurrency
                                    viewInterface?.onDealsLoaded(mCurrencyCode ?: "", allList.data.filter {
                                        when {
                                            it.channel == "Huoli" -> SettingKeys.SHOW_EXCHANGE.value == 1
                                            it.channel == "GooglePay" -> false
                                            else -> it.currencyList?.contains(mCurrencyCode) ?: false
                                        }
                                    })
                                }

                                override fun onDealsLoaded(data: ChargeDealConfig?) {
                                    if (data != null && data.chargeDeals?.isNotEmpty() == true) {
                                        // The currency comes from the first Google deal's SKU;
                                        // with no deals the previous value is kept, and "" is sent
                                        // if none was ever set.
                                        mCurrencyCode = data.chargeDeals?.get(0)?.skuDetail?.priceCurrencyCode
                                    }
                                    // Puts the Google-loaded deals back into the GooglePay channel
                                    // so the view shows them. Unlike the error path, GooglePay
                                    // stays in the list.
                                    allList.data.firstOrNull { it.channel == "GooglePay" }?.diamondList = data?.chargeDeals
                                    viewInterface?.onDealsLoaded(mCurrencyCode ?: "", allList.data.filter {
                                        when {
                                            it.channel == "Huoli" -> SettingKeys.SHOW_EXCHANGE.value == 1
                                            it.channel == "GooglePay" -> true
                                            else -> it.currencyList?.contains(mCurrencyCode) ?: false
                                        }
                                    })

                                }

                                override fun onCreateOrderOK(data: OrderInfo?) {
                                    viewInterface?.onCreateOrderOK(data)
                                }

                                override fun onCreateOrderError(e: Exception) {
                                    viewInterface?.onCreateOrderError(e)
                                }

                                override fun onPayOK(successCount: Int, payLog: PayResult?) {
                                    viewInterface?.onPayOK(successCount, payLog)
                                }

                                override fun onPayCancel() {
                                    viewInterface?.onPayCancel()
                                }

                                override fun onPayError(e: Exception, errorCode: Int) {
                                    viewInterface?.onPayError(e, errorCode)
                                }

                            })
                            mGooglePresenter?.load()
                        }
                    }
                }, {
                    // Reports the failure with the server error code for API errors, or -1 for any
                    // other throwable.
                    if (it is ApiException) {
                        MonitorBuilder()
                                .add("errorCode", it.errorCode)
                                .add("errorDesc", it.message)
                                .send("hotsoon_iap_productslist_failure_rate", 1)
                    } else {
                        MonitorBuilder()
                                .add("errorCode", -1)
                                .add("errorDesc", it.message ?: "")
                                .send("hotsoon_iap_productslist_failure_rate", 1)
                    }
                    viewInterface?.hideLoading()
                    // Only Exceptions reach the view's error callback; other throwables just hide
                    // the loading indicator.
                    if (it is Exception) {
                        viewInterface?.onDealsLoadError(it, 0)
                    }
                })
    }

    /**
     * Delegates to the Google presenter, which handles the Google Play order.
     */
    override fun handleCreateOrderOK(orderInfo: OrderInfo) {
        mGooglePresenter?.handleCreateOrderOK(orderInfo)
    }

    /**
     * A progress dialog is shown for every channel except Google Play (10), whose presenter drives
     * progress through showProgress.
     */
    override fun buy(deal: ChargeDeal2, payChannel: Int, email: String) {
        if (payChannel != 10) {
            viewInterface?.showProgress(R.string.j47)
        }
        when (payChannel) {
            // Google Play billing
            10 -> mGooglePresenter?.buy(deal, payChannel)
            100 -> createVisa(deal, payChannel, email)
            101 -> createMasterCard(deal, payChannel, email)
            102 -> createOneCard(deal, payChannel, email)
            104 -> createPayByMoblie(deal, payChannel, email)
            // Exchange flames for diamonds
            103 -> createFlameOrder(deal, payChannel)
        }
    }

    private fun createVisa(deal: ChargeDeal2, payChannel: Int, email: String) {
        // Visa and MasterCard share order channel "11" and differ only by platform name and
        // monitor channel.
        createCommonOrder(deal, payChannel, email, "visa", "11", OrderMonitor.Channel.VISA)
    }

    private fun createMasterCard(deal: ChargeDeal2, payChannel: Int, email: String) {
        createCommonOrder(deal, payChannel, email, "mastercard", "11", OrderMonitor.Channel.MASTER_CARD)
    }

    private fun createOneCard(deal: ChargeDeal2, payChannel: Int, email: String) {
        createCommonOrder(deal, payChannel, email, "onecard", "12", OrderMonitor.Channel.ONE_CARD)
    }

    private fun createPayByMoblie(deal: ChargeDeal2, payChannel: Int, email: String) {
        createCommonOrder(deal, payChannel, email, "paybymobile", "14", OrderMonitor.Channel.BOKU)
    }

    // Creates a card/SIM order on the server and passes it to the view
    private fun createCommonOrder(deal: ChargeDeal2, payChannel: Int, email: String, platform: String, channel: String, monitorChannel: OrderMonitor.Channel) {
        // Sends the currency chosen during load; the observable's subscription is not stored.
        api.createOrder(deal.id, channel, email, mCurrencyCode, platform)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe({ orderInfoResponse ->
                    viewInterface?.hideProgress()
                    // An order counts as valid only when both orderId and formHtml are non-blank.
                    // The pay channel is then stamped on it so the view knows which payment form
                    // to open.
                    if (orderInfoResponse?.data != null && !orderInfoResponse.data?.orderId.isNullOrBlank() && !orderInfoResponse.data?.formHtml.isNullOrBlank()) {
                        OrderMonitor.orderSucceed(monitorChannel, null)
                        orderInfoResponse.data?.payChannel = payChannel
                        viewInterface?.onCreateOrderOK(orderInfoResponse.data)
                    } else {
                        OrderMonitor.orderFailed(monitorChannel, 0, "invalid order", null)
                        viewInterface?.onCreateOrderError(Exception(ResourceUtils.getString(R.string.j9n)))
                    }
                }, { throwable ->
                    if (throwable != null) {
                        // Logs under the platform name as the tag.
                        ALogWrapper.warn(platform, throwable)
                    }
                    // Server errors keep their code and message in the monitor; anything else is
                    // logged with code 0 and its string form.
                    if (throwable is ApiServerException) {
                        OrderMonitor.orderFailed(monitorChannel, throwable.errorCode, throwable.errorMsg, null)
                    } else {
                        OrderMonitor.orderFailed(monitorChannel, 0, throwable?.toString(), null)
                    }
                    viewInterface?.hideProgress()
                    // Wraps non-Exception throwables in an empty Exception so the view always
                    // receives an Exception.
                    if (throwable is Exception) viewInterface?.onCreateOrderError(throwable) else viewInterface?.onCreateOrderError(Exception())
                })
    }

    private fun createFlameOrder(deal: ChargeDeal2, payChannel: Int) {
        // The deal id goes as a string. On success the response body is ignored and the deal's
        // diamondCount is reported as the success count, with no pay log.
        api.flameChangeDiamond(deal.id.toString(), "9")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe({ result ->
                    viewInterface?.hideProgress()
                    viewInterface?.onPayOK(deal.diamondCount, null)
                }, { throwable ->
                    viewInterface?.hideProgress()
                    // Exchange failures go through the pay error callback with code 0, and
                    // non-Exception throwables are wrapped as in order creation.
                    if (throwable is Exception) viewInterface?.onPayError(throwable, 0) else viewInterface?.onPayError(Exception(), 0)
                })
    }

    companion object
}
