/*
 * Fills the send list's empty-state view from a settings value instead of the bound item. The
 * setting is read once when the holder is built. The init block then binds at once with a blank
 * item, so the texts and button handler are set before any adapter bind. Later binds repeat the
 * same work and ignore data and position.
 */
package com.ss.android.ugc.flame.usersend.views

import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ActivityUtils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.flame.setting.SettingKeys
import com.ss.android.ugc.flame.util.SchemeOpener
import com.ss.android.ugc.flameapi.pojo.FlamePageInfo
import com.ss.android.ugc.flameapi.pojo.UserFlameIntimateRankDataStruct

class FlameSendEmptyViewHolder(itemView: View) : BaseViewHolder2<UserFlameIntimateRankDataStruct>(itemView){
    lateinit var context : FragmentActivity
    /**
     * Must stay declared above init: initializers and init blocks run in source order, and the
     * bind call in init reads info.
     */
    private var info: FlamePageInfo? = SettingKeys.FLAME_SEND_EMPTY.getValue()
    init {
        // The !! throws if the view's context does not resolve to a FragmentActivity.
        context = ActivityUtils.getActivity(itemView.getContext())!!
        bind(UserFlameIntimateRankDataStruct(), 0)
    }

    override fun bind(data: UserFlameIntimateRankDataStruct?, position: Int) {
        // With no setting present, nothing is changed and the layout's own texts stay.
        info?.let { info ->
            itemView.findViewById<TextView>(R.id.btn).text = info.sendTipBtnText
            itemView.findViewById<TextView>(R.id.btn).onClick{
                SchemeOpener.openScheme(context, info.questionUrl, "")
            }
            itemView.findViewById<TextView>(com.ss.android.ugc.flame.R.id.title).text = info.flameTitle
            itemView.findViewById<TextView>(R.id.des).text = info.flameDes
        }
    }
}
