/*
 * Binds a feed row whose item view is a TextView showing the my-profile update-guide text read
 * from settings; the bound FeedItem and position are not used. Each bind attaches a fresh click
 * listener that holds the TextView and the guide model. On click, a non-empty schema is opened
 * only when the network is available, otherwise a toast is shown and nothing is reported. In every
 * other case the click event is submitted.
 */
package com.ss.android.ugc.live.profile.viewholders

import android.view.View
import android.widget.TextView

import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.updateguide.GuideTextModel
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.live.schema.SchemaHelper

import dagger.MembersInjector

class ProfileUpdateGuideTextViewHolder(itemView: View, val injector: MembersInjector<ProfileUpdateGuideTextViewHolder>) : BaseViewHolder2<FeedItem>(itemView) {
    override fun fullSpan(): Boolean {
        return true
    }

    override fun bind(data: FeedItem, position: Int) {
        // The item view must be a TextView, or this cast throws.
        val textView = this.itemView as TextView
        // Read from settings on every bind, so a changed setting shows up when the row is bound
        // again.
        val model = CoreSettingKeys.UPDATE_GUIDE_CONFIG.value.myProfileGuide
        textView.text = model.content
        // Replaces any listener set by an earlier bind.
        textView.setOnClickListener(UpdateGuideClickListener(textView, model))
    }

    private class UpdateGuideClickListener constructor(private val textView: TextView, private val model: GuideTextModel) : View.OnClickListener {

        // Routed through the operation-context hook, which then runs handleClick.
        override fun onClick(v: View) {
            ProfileUpdateGuideLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,v)
        }

        // Opens the guide's schema when the network is available, then reports the click.
        fun handleClick(v: View) {
            // An empty schema skips navigation but still falls through to the event below.
            if (model.schema.isNotEmpty()) {
                if (!NetworkUtils.isNetworkAvailable(this.textView.context)) {
                    IESUIUtils.displayToast(this.textView.context, R.string.k0t)
                    return
                }
                SchemaHelper.openScheme(this.textView.context, model.schema, "")
            }
            V3Utils.newEvent().put("action_type", "download").submit("pm_guidetext_click")
        }
    }
}
