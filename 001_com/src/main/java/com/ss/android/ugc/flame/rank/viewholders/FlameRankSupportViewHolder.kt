/*
 * Shows a rank entry's publish text and logs the same flame_bulletin_show event as the bulletin
 * row, with position, user_id and enter_from taken from mockMap. When support info is also
 * present, it fills a support label and makes a clickable view open that info's url as a scheme.
 */
package com.ss.android.ugc.flame.rank.viewholders

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.at.MentionTextView
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.flame.util.FlameMockTabUtil
import com.ss.android.ugc.flame.util.SchemeOpener
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct

import java.util.LinkedHashMap

class FlameRankSupportViewHolder(view: View, var mockMap: Map<String, String> = LinkedHashMap()) :
        BaseViewHolder2<FlameRankStruct>(view) {
    override fun bind(data: FlameRankStruct?, position: Int) {
        val info = data?.publishWalletInfo
        // Unlike the bulletin holder, missing info or empty publish text leaves the item as it is,
        // so nothing is hidden, filled or logged.
        if (info != null) {
            val publish = info.publish
            if (!TextUtils.isEmpty(publish)) {
                itemView.findViewById<MentionTextView>(R.id.ejw).text = publish
                V3Utils.newEvent().put("status", if (TextUtils.isEmpty(info.publish)) "blank" else "update")
                        .put("position", FlameMockTabUtil.getFlameMockTab(mockMap))
                        .put("user_id", mockMap["user_id"])
                        .putEnterFrom(mockMap["enter_from"])
                        .submit("flame_bulletin_show")
                // The support label and click target are set only after publish text was shown,
                // and a null support object leaves both untouched.
                data?.publishWalletInfo?.flameAuthorSupportInfo?.let { supportData ->
                    val supportText = itemView.findViewById<TextView>(R.id.ao5)
                    supportText.text = supportData.text
                    itemView.findViewById<View>(R.id.ao4).onClick {
                        SchemeOpener.openScheme(itemView.context, supportData.url, "")
                    }
                }
            }
        }
    }

}
