/*
 * Shows a user's level icon inside a given FrameLayout and wires its tap. The icon is hidden when
 * the user has no positive level, or when the flame gate closes all entries. Otherwise the icon
 * layout is inflated at a size chosen by the display context ("sense"). A tap opens the level
 * schema URL, tagged with an enter_from value from that sense, and logs a click event for the
 * profile sense. The same listener is attached to any related views passed in.
 */
package com.ss.android.ugc.live.flame.usergrade.icon

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.DisplayUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.flame.abtest.FlameGate
import com.ss.android.ugc.live.flame.usergrade.url.UrlSchemas
import com.ss.android.ugc.live.lancet.OperationContextLancet
import com.ss.android.ugc.live.schema.SchemaHelper

class UserGradeIcon(var context: Context) {
    /**
     * Logs only for USER_PROFILE, pairing the current user's id with the shown user's id and
     * level.
     */
    fun onClickMock(sense: Int, user: IUser) {
        if (sense == USER_PROFILE) {
            V3Utils.newEvent()
                .put("user_id", GraphProvider.combinationGraph().provideIUserCenter().currentUserId())
                .put("user_id2", user.id)
                .put("author_user_level", user.userLevelStruct.level)
                .submit("other_profile_userlevel_icon_click")
        }
    }

    /**
     * The default sense of 0 matches no constant, so it gets the 16 dp size and an empty
     * enter_from. The default related set is empty.
     */
    fun addUserGradeIcon(localeView: FrameLayout, user: IUser?, sense: Int = 0, releatedClickArea: MutableSet<View>? = LinkedHashSet())
    {

        // A null level struct or a level of zero or less hides the container.
        if (user != null && user.userLevelStruct != null && (user.userLevelStruct?.level ?: 0L) > 0L) {
            if (FlameGate.isFlameEntryAllClose()) {
                localeView.visibility = View.GONE
            } else {
                // Existing children are removed first, so repeated calls on a recycled view do not
                // stack icons.
                localeView.removeAllViews()
                localeView.visibility = View.VISIBLE
                val defaultImageCompatSize = NORMAL_ICON_SIZE
                val iconSize = if (sense == USER_PROFILE) USER_PROFILE_ICON_SIZE else defaultImageCompatSize
                val inflater = InflaterHelper.getInflater(context).inflate(R.layout.user_grade_icon, localeView, false)
                // The dp size is converted to pixels for both width and height, for example 20 dp
                // on the profile and 16 dp elsewhere.
                localeView.addView(inflater, DisplayUtils.dp2Px(iconSize), DisplayUtils.dp2Px(iconSize))
                var icon = inflater.findViewById<HSImageView>(R.id.user_grade_icon)
                icon.visibility = View.VISIBLE
                FrescoImages.load(user.userLevelStruct.icon).into(icon)

                var enterFrom = ""
                when (sense) {
                    USER_PROFILE -> enterFrom = "my_profile"
                    NAV_SLIDE_BAR -> enterFrom = "navigation_sidebar"
                    COMMENT_SENSE -> enterFrom = "comment"
                    else -> enterFrom = ""
                }

                val clickListener = object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        OperationContextLancet.onClickView(this, v)
                        // enter_from is added to the schema URL at tap time. An empty result skips
                        // opening the URL, but the event is still logged.
                        val schemaUrl = UrlSchemas.addKeyValue("enter_from", enterFrom, user.userLevelStruct.schemaUrl)
                        if (!schemaUrl.isNullOrEmpty()) {
                            SchemaHelper.openScheme(context, schemaUrl, "")
                        }
                        onClickMock(sense,user)

                    }
                }

                localeView.setOnClickListener(clickListener)
                // Taps on the related views run the same listener as the icon container.
                releatedClickArea?.forEach {
                    it.setOnClickListener(clickListener)
                }
            }
        } else {
            localeView.visibility = View.GONE
        }

    }

    /**
     * Values callers pass as sense, and icon sizes in dp.
     */
    companion object {
        /**
         * where the UserGradeIcon is shown
         */
        @JvmField
        var NAV_SLIDE_BAR = 1;
        @JvmField
        var USER_PROFILE = 2;
        @JvmField
        var COMMENT_SENSE = 3;
        val NORMAL_ICON_SIZE = 16F
        val USER_PROFILE_ICON_SIZE = 20F
    }

}
