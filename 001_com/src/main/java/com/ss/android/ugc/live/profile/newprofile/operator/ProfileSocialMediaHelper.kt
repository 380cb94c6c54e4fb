/*
 * Shows a user's social-media accounts as a compact row in a given LinearLayout and handles taps
 * on that row. addSocialMediaAccountIcon decides whether the row is visible, fills it through
 * renderSocialMediaIcons, and routes debounced clicks to clickSocialMediaIcon. A user with one
 * account goes straight to that account's scheme URL. A user with several accounts gets a
 * MenuDialog built by buildMenuItems, and picking an entry there opens the same scheme URL. Both
 * paths submit a "social_media_enter" event with the chosen platform.
 */
package com.ss.android.ugc.live.profile.newprofile.operator

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.user.SocialMedia
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.DoubleClickUtils
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.widget.BottomMenuAdapter
import com.ss.android.ugc.core.widget.MenuDialog
import com.ss.android.ugc.live.profile.social.SocialMediaUtils
import com.ss.android.ugc.live.schema.SchemaHelper

class ProfileSocialMediaHelper(val context: Context) {
    /**
     * Created on the first multi-account tap and reused afterwards, so each later tap replaces its
     * menus and item listener rather than building a new dialog.
     */
    var mDialog: MenuDialog? = null

    fun addSocialMediaAccountIcon(containerView: LinearLayout, user: IUser?) {
        // Only the first entry's name is checked, so later entries with empty names are still
        // rendered and offered in the menu.
        if (user == null || user.socialMediaList == null || user.socialMediaList.isEmpty() || TextUtils.isEmpty(user.socialMediaList[0].sociaMediaName)) {
            containerView.visibility = View.GONE
        } else {
            containerView.visibility = View.VISIBLE
            renderSocialMediaIcons(containerView, user.socialMediaList)
            containerView onClick {
                if (!DoubleClickUtils.isDoubleClick(it.id)) {
                    // user.socialMediaList is read when the tap happens, not when the listener is
                    // attached.
                    clickSocialMediaIcon(user.id, user.socialMediaList)
                }
            }
        }
    }

    private fun buildMenuItems(list: List<SocialMedia>): List<BottomMenuAdapter.MenuItem2> {
        val menus = mutableListOf<BottomMenuAdapter.MenuItem2>()
        for (media in list) {
            // A "tiktok" entry is labelled with a fixed string resource. Any other entry is
            // labelled "<display name of its type>: <name>", so an entry named "alice" reads as
            // "<display name>: alice".
            val sb: String = if ("tiktok" == media.socialMediaType) {
                ResUtil.getString(R.string.d2e)
            } else {
                SocialMediaUtils.getSocialTypeDisplayName(media.socialMediaType) +
                        ": " + media.sociaMediaName
            }
            // Type 2 items carry their SocialMedia as data, which is what the dialog listener
            // checks before opening a URL.
            menus.add(BottomMenuAdapter.MenuItem2(2, sb, media))
        }
        // trailing cancel entry
        menus.add(BottomMenuAdapter.MenuItem2(1, ResUtil.getString(R.string.iux)))
        return menus
    }

    private fun renderSocialMediaIcons(layout: LinearLayout, list: List<SocialMedia>?) {
        if (!CollectionUtils.isEmpty(list)) {
            // Clearing first keeps repeated calls on the same layout from stacking duplicate
            // icons.
            layout.removeAllViews()
            for (i in 0 until list!!.size) {
                val media = list[i]
                val icon = ImageView(context)
                icon.setImageResource(SocialMediaUtils.getMediaIcon(media))
                val layoutParams = ViewGroup.MarginLayoutParams(
                        ResUtil.dp2Px(16.0f), ResUtil.dp2Px(16.0f))
                // Every icon after the first is pulled 4dp left over its 16dp neighbour, so three
                // icons span 16 + 12 + 12 = 40dp.
                if (i > 0) {
                    // icons overlap slightly
                    layoutParams.leftMargin = ResUtil.dp2Px(-4.0f)
                }
                layout.addView(icon, layoutParams)
            }
            val text = TextView(context)
            // Several accounts show one fixed string resource, while a single account shows its
            // own name.
            text.text = if (list.size > 1) ResUtil.getString(R.string.jyl) else list[0].sociaMediaName
            text.setTextColor(ResUtil.getColor(R.color.ee))
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f)
            val textLayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textLayoutParams.leftMargin = ResUtil.dp2Px(4.0f)
            layout.addView(text, textLayoutParams)
            val arrow = ImageView(context)
            arrow.setImageResource(R.drawable.xy)
            val arrowLayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            arrowLayoutParams.leftMargin = ResUtil.dp2Px(2.0f)
            layout.addView(arrow, arrowLayoutParams)
        }
    }

    /**
     * A null or empty list does nothing here.
     */
    fun clickSocialMediaIcon(userId: Long, list: List<SocialMedia>?) {
        if (!CollectionUtils.isEmpty(list)) {
            if (list!!.size == 1) {
                // The scheme is opened only when the URL is non-empty, but the event below is
                // submitted either way.
                if (!TextUtils.isEmpty(list[0].schemeUrl)) {
                    SchemaHelper.openScheme(context, list[0].schemeUrl, "")
                }
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "other_profile")
                        .putModule("extended_info")
                        .putUserId(userId)
                        .put("platform", list[0].socialMediaType)
                        .submit("social_media_enter")
            } else {
                if (mDialog == null) {
                    mDialog = MenuDialog(context)
                }
                // The listener is set again on every call, so it captures the userId of the
                // current tap.
                mDialog!!.setMenus(buildMenuItems(list))
                mDialog!!.setItemClickListener(object : BottomMenuAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int, menu: BottomMenuAdapter.MenuItem2?) {
                        if (menu?.data != null && menu.data is SocialMedia) {
                            if (!TextUtils.isEmpty((menu.data as SocialMedia).schemeUrl)) {
                                SchemaHelper.openScheme(context, (menu.data as SocialMedia).schemeUrl, "")
                            }
                            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "other_profile")
                                    .putModule("extended_info")
                                    .putUserId(userId)
                                    .put("platform", (menu.data as SocialMedia).socialMediaType)
                                    .submit("social_media_enter")
                        }
                        // Runs for every item, including the trailing one with no SocialMedia.
                        mDialog!!.dismiss()
                    }

                })
                mDialog!!.show()
            }
        }
    }

    companion object
}
