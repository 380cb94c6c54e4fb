/*
 * Shows a row of OrgEntExtraInfo entries as icon-and-label cells and records analytics for them.
 * convert sizes and fills each cell and reports a show event, and onItemClick opens the entry's
 * link or the enterprise edit link and then reports a click. Both reports use pageName(), which
 * reads isSelf and currentUser. So setCurrentUser must run before binding for the page name and
 * user_id2 to be filled. shownEvents keeps show events from being sent twice.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.support.v4.util.ArraySet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.widget.SimpleAdapter
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder
import com.ss.android.ugc.live.profile.social.ProfileLinkActions
import com.ss.android.ugc.live.setting.model.EnterpriseSettings

class BusinessProfileAdapter(context: Context, dataList: MutableList<OrgEntExtraInfo>, val isSelf: Boolean = false) : SimpleAdapter<OrgEntExtraInfo>(context, dataList) {
    private var currentUser: IUser? = null
    /**
     * Holds the show event names already sent by this adapter. Every type outside 0..3 maps to the
     * empty name, so all of them share one slot.
     */
    private val shownEvents: ArraySet<String> = ArraySet()

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_orgent_extra_info
    }

    override fun convert(vh: SimpleViewHolder, data: OrgEntExtraInfo, position: Int) {
        val llContainer = vh.getView<LinearLayout>(R.id.ll_orgent_extra_info)
        // With three or fewer items, each cell is a third of the screen width minus 48dp, e.g.
        // (1080 - 144) / 3 = 312px on a 1080px screen at 3x density. Start, center and end gravity
        // then spread the cells across the row.
        if (itemCount <= 3) {
            val layoutParam = llContainer.layoutParams
            layoutParam.width = (ResUtil.getScreenWidth() - ResUtil.dp2Px(48f)) / 3
            llContainer.layoutParams = layoutParam
            when (position) {
                0 -> llContainer.setGravity(Gravity.START)
                1 -> llContainer.setGravity(Gravity.CENTER)
                2 -> llContainer.setGravity(Gravity.END)
            }
        } else if (position != itemCount - 1) {
            val layoutParam = llContainer.layoutParams as LinearLayout.LayoutParams
            layoutParam.rightMargin = ResUtil.dp2Px(22f)
            llContainer.layoutParams = layoutParam
            llContainer.setGravity(Gravity.START)
        }

        vh.getView<ImageView>(R.id.iv_orgent_extra_info).setImageResource(data.icon)
        vh.getView<TextView>(R.id.tv_orgent_extra_info).text = data.name
        // This runs on every bind, but reportShow sends each event name only once.
        reportShow(data.type)
        // A true status colors the label blue. Otherwise it takes the resource color.
        if (data.status) {
            vh.getView<TextView>(R.id.tv_orgent_extra_info).setTextColor(Color.parseColor("#3399ff"))
        } else {
            vh.getView<TextView>(R.id.tv_orgent_extra_info).setTextColor(ResUtil.getColor(R.color.orgent_extra_info_text))
        }
    }

    fun setCurrentUser(currentUser: IUser) {
        this.currentUser = currentUser
    }

    private fun pageName(): String {
        // Returns the empty string when the profile is not the user's own and setCurrentUser has
        // not been called.
        return if (isSelf) "my_profile" else currentUser?.let {
            if (it.isMerchantAccount) "merchant_profile"
            else if (it.isEntAccount || it.isOrganizationAccount) "enterprise_profile"
            else "other_profile"
        } ?: ""
    }

    /**
     * 0:网址 1:电话 2:应用链接 3:小程序
     */
    private fun reportClick(type: Int) {
        val position = when (type) {
            0 -> "pm_busiprofile_web_click"
            1 -> "pm_busiprofile_call_click"
            2 -> "pm_busiprofile_dl_click"
            3 -> "pm_busiprofile_minipro_click"
            else -> ""
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.BUSINESS, pageName()).put("user_id",
                Graph.combinationGraph().provideIUserCenter()?.currentUserId())
                .put("user_id2", currentUser?.id)
                .submit(position)
    }

    // Each show event is reported only once per adapter instance
    private fun reportShow(type: Int) {
        val position = when (type) {
            0 -> "pm_busiprofile_web_show"
            1 -> "pm_busiprofile_call_show"
            2 -> "pm_busiprofile_dl_show"
            3 -> "pm_busiprofile_minipro_show"
            else -> ""
        }
        // Rebinding, for example while scrolling, reaches this check and returns without a second
        // event.
        if (shownEvents.contains(position)) {
            return
        }
        shownEvents.add(position)
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.BUSINESS, pageName()).put("user_id", Graph.combinationGraph().provideIUserCenter()?.currentUserId())
                .put("user_id2", currentUser?.id)
                .submit(position)
    }


    override fun onItemClick(vh: SimpleViewHolder, data: OrgEntExtraInfo, position: Int) {
        // A link is opened only when the entry's status is true and the profile is not the user's
        // own. Otherwise the tap opens the enterprise edit link from settings.
        if (data.status && !isSelf) {
            when (data.type) {
                0 -> ProfileLinkActions.onWebSiteClick(mContext, data.url)
                1 -> ProfileLinkActions.onPhoneClick(mContext, data.url)
                // The app link action needs an Activity, and the package name comes from extraInfo
                // under "pkgName".
                2 -> ProfileLinkActions.onAppLinkClick(mContext as Activity, data.url, data.extraInfo?.get("pkgName"))
                3 -> Graph.combinationGraph().provideIHSSchemaHelper().openScheme(mContext, data.url, "")
            }
        } else {
            val link = EnterpriseSettings.HOTSOON_ENTERPRISE.value.enterpriseModifyInformationLink
            Graph.combinationGraph().provideIHSSchemaHelper().openScheme(mContext, link, "")
        }
        // The click is reported after either branch, so edit-link taps are counted too.
        reportClick(data.type)
    }

    companion object
}
