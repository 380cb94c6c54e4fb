/*
 * Shows a user's level icon as a small cell inside a host frame. When the cell is bound, it builds
 * the level's scheme URL and opens it. Both callbacks read the user from the data provider's
 * payload map under USER_INFO, so that entry must hold an IUser before either one runs.
 */
package com.ss.android.ugc.flame.userlevel

import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.operators.base.DataProvider
import com.ss.android.ugc.core.operators.base.ViewCellOperator
import com.ss.android.ugc.core.operators.base.ViewEventListener
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.flame.url.UrlParamAppender
import com.ss.android.ugc.flame.util.SchemeOpener

class UserLevelHeader(activity: FragmentActivity) : ViewCellOperator(activity) {

    companion object {
        const val NAV_SLIDE_BAR = 1
        const val USER_PROFILE = 2
        const val COMMENT_SENSE = 3
        var NORMAL_ICON_SIZE = 16f
        var USER_PROFILE_ICON_SIZE = 20f
        var USER_INFO = "user_info_key"
    }

    override fun onInflate(locateView: FrameLayout) {
        val user = dataProvider?.providePayloadData()?.get(USER_INFO) as IUser
        val layout = LayoutInflater.from(activity).inflate(R.layout.bs3, locateView, false)
        // The inflated layout is added as a square of NORMAL_ICON_SIZE dp (16 by default),
        // converted to pixels for both width and height.
        locateView.addView(layout, ResourceUtils.dp2Px(NORMAL_ICON_SIZE), ResourceUtils.dp2Px(NORMAL_ICON_SIZE))
        val icon = layout.findViewById<HSImageView>(R.id.bjx)
        icon.visibility = View.VISIBLE
        FrescoImages.load(user.userLevelStruct.icon).into(icon)
    }

    override fun onBindView(layout: FrameLayout?, provider: DataProvider?, viewEventListener: ViewEventListener?) {
        val user = provider?.providePayloadData()?.get(USER_INFO) as IUser
        // A missing enter_from becomes an empty string before UrlParamAppender adds it to the
        // level's schemaUrl. The scheme is opened only when the resulting URL is non-empty.
        val enterFrom = provider?.provideStringMapData()?.get("enter_from") ?: ""
        var schmea = UrlParamAppender.addKeyValue("enter_from", enterFrom, user.userLevelStruct.schemaUrl)
        if (!TextUtils.isEmpty(schmea)) {
            SchemeOpener.openScheme(activity, schmea, "")
        }
    }
}
