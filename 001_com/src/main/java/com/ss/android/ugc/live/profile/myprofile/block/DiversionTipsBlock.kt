/*
 * Shows a tip card whose title, body and button text all come from one settings value, and opens
 * that value's link when the button is tapped. The link opens only when it is non-empty and the
 * network is available.
 */
package com.ss.android.ugc.live.profile.myprofile.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.live.R
import com.ss.android.ugc.live.profile.myprofile.model.DiversionTipsInfo
import com.ss.android.ugc.live.schema.SchemaHelper
import com.ss.android.ugc.live.setting.SettingKeys2

class DiversionTipsBlock : InjectableBlock2() {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.c0v, parent, false)
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // The settings value is read once, here; the click listener below captures this same
        // instance, so taps use the link as it was when the view was created.
        val tips: DiversionTipsInfo = SettingKeys2.HTS_VIGO_DIVERSION_SHOW.value
        // Unlike the account-driven tip blocks, this card is made visible without any condition.
        mView.visibility = View.VISIBLE
        val title = mView.findViewById<TextView>(R.id.title)
        title.text = tips.title
        val desc = mView.findViewById<TextView>(R.id.content)
        desc.text = tips.content
        val btnTxt = mView.findViewById<TextView>(R.id.bind_now)
        btnTxt.text = tips.btnText
        mView.findViewById<TextView>(R.id.bind_now).setOnClickListener {
            // An empty link makes the button a no-op; with a link but no network, a toast is shown
            // instead of opening the scheme.
            if (tips.link.isNotEmpty()) {
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    IESUIUtils.displayToast(mContext, R.string.k0t)
                } else {
                    SchemaHelper.openScheme(mContext, tips.link, "")
                }
            }
        }
    }
}
