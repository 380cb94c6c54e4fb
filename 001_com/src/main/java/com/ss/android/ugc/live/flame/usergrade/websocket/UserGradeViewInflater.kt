/*
 * Fills the inflated upgrade toast from the popup model: it loads the icon, sets the content text
 * and makes the view open the model's url as a schema in the given activity.
 */
package com.ss.android.ugc.live.flame.usergrade.websocket

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.bytedance.ies.uikit.toast.IViewInflatedListener
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.popup.UserGradeUpdatePopupModel
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.schema.SchemaHelper

class UserGradeViewInflater(private val model: UserGradeUpdatePopupModel, private val activity: Activity): IViewInflatedListener {
    override fun onViewInflated(view: View) {
        FrescoImages.load(model.icon).into(view.findViewById<HSImageView>(R.id.aby))
        view.findViewById<TextView>(R.id.ejw).text = model.content
        // The listener sits on the root view, so a tap anywhere on the toast opens the link.
        view.onClick {
            SchemaHelper.openScheme(activity, model.url, "")
        }
    }
}
