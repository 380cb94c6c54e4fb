/*
 * Binds one row of the intimate rank: a user's name, an avatar, an optional signature, and three
 * click targets. Tapping the avatar or the name logs an enter_profile event and routes to the
 * profile page with the user's id and encrypted id. Tapping the send button logs
 * flame_give_board_click and opens a RankDialogFragment that goes from the current user's
 * encrypted id to this user's. That dialog also gets the callback passed to the constructor. The
 * hosting activity is resolved once, at construction, and is used both for routing and for the
 * dialog's fragment manager. Items with a null user skip binding entirely.
 */
package com.ss.android.ugc.flame.usersend.views

import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.utils.ActivityUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.flame.rank.RankDialogFragment
import com.ss.android.ugc.flameapi.animation.FlameCallback
import com.ss.android.ugc.flameapi.pojo.UserFlameIntimateRankDataStruct

class UserFlameRankViewHolder(itemView: View, flameSend: FlameCallback?) : BaseViewHolder2<UserFlameIntimateRankDataStruct>(itemView) {
    /**
     * Passed unchanged to every dialog the send button opens; it may be null.
     */
    var iFlameSend : FlameCallback? = flameSend
    companion object {
        /**
         * Avatar size in dp, converted to pixels for both width and height in bindAvatar.
         */
        var DP_VALUE_40 = 40f
    }

    lateinit var context : FragmentActivity
    init {
        // The !! throws if the item view's context is not backed by a FragmentActivity.
        context = ActivityUtils.getActivity(itemView.getContext())!!
    }

    override fun bind(data: UserFlameIntimateRankDataStruct?, position: Int) {
        data?.user?.let { user ->
            itemView.findViewById<TextView>(R.id.user_name).text = user.nickName
            FrescoImages.bindAvatar(itemView.findViewById<HSImageView>(R.id.avatar),
                    user.getAvatarThumb(),
                    ResourceUtils.dp2Px(DP_VALUE_40),
                    ResourceUtils.dp2Px(DP_VALUE_40))
            // TextUtils.isEmpty treats both null and "" as missing. In that case GONE hides the
            // signature and removes the space it takes.
            if (!TextUtils.isEmpty(user.signature)) {
                itemView.findViewById<TextView>(R.id.signature).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.signature).text = user.signature
            } else {
                itemView.findViewById<TextView>(R.id.signature).visibility = View.GONE
            }
            // Each bind sets new handlers that capture that bind's data, so a tap acts on the most
            // recently bound user.
            itemView.findViewById<HSImageView>(R.id.avatar).onClick {
                V3Utils.newEvent().put("event_page", "flame_my_give_board")
                        .put("user_id", data?.user?.id)
                        .submit("enter_profile")
                // A null encryptedId is sent as an empty string, so the parameter is always
                // present.
                SmartRouter.buildRoute(context, "//profile")
                        .withParam("user_id", data?.user?.id)
                        .withParam("encryptedId", data?.user?.encryptedId?:"")
                        .withParam("enter_from", "flame_my_give_board")
                        .open()
            }
            itemView.findViewById<TextView>(R.id.user_name).onClick {
                V3Utils.newEvent().put("event_page", "flame_my_give_board")
                        .put("user_id", data?.user?.id)
                        .submit("enter_profile")
                SmartRouter.buildRoute(context, "//profile")
                        .withParam("user_id", data?.user?.id)
                        .withParam("encryptedId", data?.user?.encryptedId?:"")
                        .withParam("enter_from", "flame_my_give_board")
                        .open()
            }
            // Opens the send panel for this user
            itemView.findViewById<TextView>(R.id.send_flame).onClick {
                V3Utils.newEvent().put("enter_from", "moment")
                        .put("user_id", user.id)
                        .submit("flame_give_board_click")
                // Extra parameters for the dialog; note its enter_from differs from the "moment"
                // value logged just above.
                val extraBundle = mutableMapOf<String, String>()
                extraBundle["enter_from"] = "moment_null"
                extraBundle["user_id"] = user.id.toString()

                // The second argument is the signed-in user's encrypted id from the user center.
                // "sendPannel" is the tag the dialog is added under in the activity's fragment
                // manager.
                RankDialogFragment.newInstance(user.encryptedId, Graph.combinationGraph().provideIUserCenter().currentEncryptedId(), extraBundle, iFlameSend = iFlameSend).show(context.supportFragmentManager, "sendPannel")
            }
        }

    }

}
