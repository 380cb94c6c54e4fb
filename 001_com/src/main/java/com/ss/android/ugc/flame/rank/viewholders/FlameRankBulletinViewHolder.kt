/*
 * Binds a rank entry's publish text into a mention text view and logs a flame_bulletin_show event,
 * or hides the whole row when there is nothing to show. The mockMap supplies the event's position,
 * user_id and enter_from values.
 */
package com.ss.android.ugc.flame.rank.viewholders

import android.text.TextUtils
import android.view.View

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.at.MentionTextView
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.flame.util.FlameMockTabUtil
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct

import java.util.LinkedHashMap

class FlameRankBulletinViewHolder(view: View, private var mockMap: Map<String, String> = LinkedHashMap()) :
        BaseViewHolder2<FlameRankStruct>(view) {
    override fun bind(data: FlameRankStruct?, position: Int) {
        val info = data?.publishWalletInfo
        // Null data, null wallet info or an empty publish string each hide the item and log
        // nothing.
        if (data == null || info == null || TextUtils.isEmpty(info.publish)) {
            itemView.visibility = View.GONE
            return
        }
        val publish = info.publish
        if (!TextUtils.isEmpty(publish)) {
            itemView.findViewById<MentionTextView>(R.id.ejw).text = publish
            // This is reached only with non-empty publish text, so status resolves to update here.
            V3Utils.newEvent().put("status", if (TextUtils.isEmpty(info.publish)) "blank" else "update")
                    .put("position", FlameMockTabUtil.getFlameMockTab(mockMap))
                    .put("user_id", mockMap["user_id"])
                    .putEnterFrom(mockMap["enter_from"])
                    .submit("flame_bulletin_show")
        }
    }
}
