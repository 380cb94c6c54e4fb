/*
 * Shows a profile row for the user's e-commerce shop and opens the shop link when tapped. Each
 * IUser the block observes is stored in currentUser and passed to updataView, which merges the
 * shop fields into the block's own properties and shows the row only when a shop URL is known. The
 * tap handler and the event helpers all read currentUser, so they do nothing until a first user
 * has arrived. Enterprise show events are sent at most once per event name, tracked in
 * showEventSet, while the ordinary show event is sent on every update that shows the row.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.support.v4.util.ArraySet
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.model.user.EnterpriseAccountInfo
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.ui.AutoFontTextView
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.schema.SchemaHelper
import io.reactivex.functions.Consumer

class NewUserProfileCommerceShopBlock: InjectableBlock2() {
    /**
     * Latest user from the observable; null until the first emission, and every event helper
     * returns early while it is null.
     */
    var currentUser: IUser? = null
    /**
     * The shop fields below keep their last non-empty value, because updataView only overwrites
     * them when the incoming user supplies one; title falls back to its default.
     */
    var promotionsInfo = ""
    var eCommerceShopUrl: String? = null
    var eCommerceShopInfo: EnterpriseAccountInfo.ECommerceShopInfo? =null
    var goodsCount = 0
    var title = "TA的火山铺子"

    override fun onViewCreated() {
        super.onViewCreated()
        // Errors on the stream go to CommerceErrorConsumer, which drops them; having an error
        // handler avoids RxJava's unhandled-error path, but no further users arrive after an
        // error.
        register(getObservableNotNull(IUser::class.java).subscribe({
            currentUser = it
            updataView(it)
        }, CommerceErrorConsumer))

        mView.setOnClickListener {
            // Offline taps only show a toast; no scheme is opened and no click event is logged.
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                IESUIUtils.displayToast(mContext, R.string.k0t)
                return@setOnClickListener
            }
            SchemaHelper.openScheme(context, eCommerceShopUrl, "")
            mocOrdinaryClickEvent("hotsoon_shop_click")
            mocBusiProfileClickEvent("pm_busiprofile_shop_click")
        }
    }

    private object CommerceErrorConsumer : Consumer<Throwable> {
        override fun accept(it: Throwable) {}
    }

    private fun sendEnterpriseShowEvent(event: String) {
        val user = currentUser ?: return
        // Only organisation/enterprise accounts log this event, and at most once per event name
        // for the life of this block, even though updataView may call it on every emission.
        if (user.isOrgEntAccount() && !showEventSet.contains(event)) {
            showEventSet.add(event)
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.BUSINESS,
                    if (getBoolean("new_user_profile_is_self")) "my_profile" else "other_profile")
                    .put("user_id", GraphProvider.combinationGraph().provideIUserCenter()?.currentUserId())
                    .put("user_id2", getLong("user_id"))
                    .submit(event)
        }
    }

    val showEventSet = ArraySet<String>()
    private fun sendShowEvent(event: String) {
        val user = currentUser ?: return
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.BUSINESS,
                if (getBoolean("new_user_profile_is_self")) "my_profile" else "other_profile")
                .putEnterFrom(getString("enter_from"))
                .putSource(getString("source"))
                .putUserId(user.id)
                .put("show_type", if (getBoolean("new_user_profile_is_self")) "to_myself" else "to_others")
                .submit(event)
    }

    fun mocBusiProfileClickEvent(event: String) {
        val user = currentUser ?: return
        // Unlike mocOrdinaryClickEvent, this click is logged only for organisation/enterprise
        // accounts.
        if (user.isOrgEntAccount()) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.BUSINESS,
                    if (getBoolean("new_user_profile_is_self")) "my_profile" else "other_profile")
                    .put("user_id", GraphProvider.combinationGraph().provideIUserCenter()?.currentUserId())
                    .put("user_id2", getLong("user_id"))
                    .submit(event)
        }

    }

    fun mocOrdinaryClickEvent(event: String) {
        val user = currentUser ?: return
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.BUSINESS, "volcano_shop_page")
                .putUserId(user.id)
                .putEnterFrom(if (getBoolean("new_user_profile_is_self")) "my_profile" else "other_profile")
                .putSource("hotsoon_shop")
                .put("show_type", if (getBoolean("new_user_profile_is_self")) "to_myself" else "to_others")
                .submit(event)
    }

    fun updataView(user: IUser) {
        // A user without shop info leaves the previous eCommerceShopInfo in place, so the row
        // keeps showing the last known shop.
        user.commerceInfo?.eCommerceShopInfo?.let {
            eCommerceShopInfo = it
        }

        eCommerceShopInfo?.url?.let {
            if (!TextUtils.isEmpty(it)) eCommerceShopUrl = it
        }

        eCommerceShopInfo?.promotionsInfo?.let {
            if (!TextUtils.isEmpty(it)) promotionsInfo = it
        }

        eCommerceShopInfo?.goodsCount?.let {
            goodsCount = it
        }

        eCommerceShopInfo?.title?.let {
            if (!TextUtils.isEmpty(it)) title = it
        }

        // Visibility depends on the URL alone; for example, title "Shop" with goodsCount 5 renders
        // as "Shop (5)", and an empty promotionsInfo still shows the row with blank promotion
        // text.
        if (!TextUtils.isEmpty(eCommerceShopUrl)) {
            mView.visibility = View.VISIBLE
            mView.findViewById<AutoFontTextView>(R.id.biy).text = promotionsInfo
            mView.findViewById<AutoFontTextView>(R.id.bis).text =  "$title ($goodsCount)"
            sendShowEvent("ta_hotsoon_shop")
            sendEnterpriseShowEvent("pm_busiprofile_shop_show")
        } else {
            mView.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.c13, container, false)
    }
}
