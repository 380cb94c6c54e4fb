/*
 * Shows the support-author banner text and makes the whole row open the banner's URL. This happens
 * only for USER_SINGLE_SUPPORT_AUTHOR_BANNER items that carry support info; `mockMap` is not read
 * here.
 */
package com.ss.android.ugc.flame.rank.viewholders

import android.view.View
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.flame.util.SchemeOpener
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct

class SupportBannerViewHolder(view: View, var mockMap: Map<String, String>? = null) : BaseViewHolder2<FlameRankStruct>(view) {

    override fun bind(data: FlameRankStruct?, position: Int) {
        val supportAuthorInfo = data?.publishWalletInfo?.flameAuthorSupportInfo
        // When this check fails, nothing is reset, so the view keeps whatever text and click
        // listener it had before.
        if (data?.viewType == FlameRankStruct.ViewType.USER_SINGLE_SUPPORT_AUTHOR_BANNER && supportAuthorInfo != null) {
            itemView.findViewById<TextView>(R.id.ao5).text = supportAuthorInfo.text
            itemView.onClick {
                SchemeOpener.openScheme(itemView.context, supportAuthorInfo.url, "")
            }
        }
    }

}
