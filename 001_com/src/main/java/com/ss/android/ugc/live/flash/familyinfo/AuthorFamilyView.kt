/*
 * Shows an author's family label in a video detail container and logs show and click events for
 * it. addAuthorFamilyView clears the container and returns early unless the build is i18n and a
 * label is given. Otherwise it inflates the label row, gives it a rounded gradient background,
 * makes the container open the label's url on click, and fills in the icon and name.
 */
package com.ss.android.ugc.live.flash.familyinfo

import android.graphics.drawable.GradientDrawable
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.media.FamilyLabel
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.flash.base.BaseFlashView
import com.ss.android.ugc.live.flash.info.FamilyViewProvider

class AuthorFamilyView : BaseFlashView(), FamilyViewProvider {

    private fun reportShow() {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "videodetail").submit("pm_videodetail_family_show")
    }

    fun mocFamilyClick() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "videodetail").submit("pm_videodetail_family_click")
    }

    companion object {
    }

    override fun addAuthorFamilyView(activity: FragmentActivity, locationView: ViewGroup, familyInfo: FamilyLabel?) {
        // Clearing first means a null label or a non-i18n build leaves the container empty, with
        // no row left over from an earlier call.
        locationView.removeAllViews()
        if (!isI18n() || familyInfo == null) {
            return
        }
        // The show event is sent only after both checks pass, once for each call that renders a
        // row.
        reportShow()
        locationView.addView(LayoutInflater.from(activity).inflate(R.layout.ifj, null, false))
        // The new row is added before these lookups, so searching from locationView finds views
        // inside it.
        val layout = locationView.findViewById(R.id.flj) as LinearLayout
        val iconView = locationView.findViewById(R.id.h6p) as HSImageView
        val rankView = locationView.findViewById(R.id.guv) as TextView

        // The two colors run left to right, and the corners are rounded by 4 dp.
        val colors = intArrayOf(activity.resources.getColor(R.color.ags), activity.resources.getColor(R.color.agt))
        val gradient = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
        val drawable = gradient.mutate() as GradientDrawable
        drawable.cornerRadius = ResourceUtils.dp2Px(4)
        layout.setBackgroundDrawable(gradient)
        // The whole container is the click target; a click opens the label url and then sends the
        // click event.
        locationView.onClick {
            GraphProvider.combinationGraph().provideIHSSchemaHelper().openScheme(activity, familyInfo.url, "")
            mocFamilyClick()
        }
        // With no icon url, the placeholder drawable is set as the background instead of loading
        // an image.
        if (familyInfo.icon != null) {
            FrescoImages.bindImage(iconView, familyInfo.icon, R.drawable.a1b)
        } else {
            iconView.setBackgroundResource(R.drawable.a1b)
        }
        rankView.text = familyInfo.name

    }

}
