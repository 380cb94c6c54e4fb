/*
 * Binds one flame rank entry to a list row: avatar, nickname, relative time, flame count, rank
 * number and an optional comment with its first reply. The constructor injects members and
 * resolves the hosting FragmentActivity. It keeps the RankItemListener only through a weak
 * reference. bind fills the views and installs click handlers that open the profile or forward
 * reply and append actions to the listener. It also subscribes to follow-state changes, which
 * unbind disposes, and FollowStateConsumer writes each new follow status back into the bound
 * struct.
 */
package com.ss.android.ugc.flame.rank.viewholders

import android.graphics.Typeface
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.common.utility.Lists
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.at.MentionTextView
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.utils.ActivityUtils
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.flame.rank.notify.RankItemListener
import com.ss.android.ugc.flame.util.FlameCommentEmojiUtil
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct
import com.ss.android.ugc.flameapi.util.FlameCoinStyler
import dagger.MembersInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.Serializable
import java.lang.ref.WeakReference

class FlameRankViewHolder2(itemView: View, injectMethodVisitor: MembersInjector<FlameRankViewHolder2>,
                           rankViewHolder: RankItemListener?,
                           var paraMap: Map<String, String> = mutableMapOf()) : BaseViewHolder2<FlameRankStruct>(itemView) {
    /**
     * Weak reference to the constructor's listener; it stays null when none was given, and then
     * every listener callback is skipped.
     */
    var weakRefreInter: WeakReference<RankItemListener>? = null
    /**
     * Subscription made in bind for the bound user's follow state; unbind disposes it.
     */
    var followDispose: Disposable? = null

    companion object {
        /**
         * Sizes in dp, converted with ResourceUtils.dp2Px; the two margins are chosen by whether a
         * reply is shown.
         */
        val USER_AVA_SIZE = 32f
        val PIC_EMOJI_WID = 52f
        val PIC_EMOJI_HEI = 18f
        val REPLY_GONE_MARGIN_BOTTOM = 8f
        val REPLY_VIS_MARGIN_BOTTOM = 6f
    }

    private lateinit var context: FragmentActivity

    init {
        injectMethodVisitor.injectMembers(this)
        // The !! makes construction throw if the item view's context does not resolve to a
        // FragmentActivity; later code uses it for assets, routing and toasts.
        context = ActivityUtils.getActivity(itemView.context)!!

        if (rankViewHolder != null) {
            weakRefreInter = WeakReference(rankViewHolder)
        }
        FlameCoinStyler.decideFlameCoinStyle(itemView.findViewById<ImageView>(R.id.ex0))
    }

    /**
     * Loads the font from assets on every call; any exception is swallowed and the view keeps its
     * current typeface.
     */
    private fun applyNumberTypeface(textView: TextView?) {
        try {
            textView?.typeface = Typeface.createFromAsset(context.assets, "flame_v2_number_typeface.ttf")
        } catch (e: Exception) {

        }
    }

    override fun unbind() {
        super.unbind()
        followDispose?.dispose()
    }

    override fun bind(data: FlameRankStruct?, position: Int) {
        // Rows with no data or no user return early, so their views keep whatever an earlier bind
        // set.
        if (data == null || data.user == null) {
            return
        }

        FrescoImages.bindAvatar(itemView.findViewById<HSImageView>(R.id.aby),
                data!!.user!!.avatarThumb,
                ResourceUtils.dp2Px(USER_AVA_SIZE), ResourceUtils.dp2Px(USER_AVA_SIZE))

        itemView.findViewById<TextView>(R.id.h34)?.text = data?.user?.nickName
        // timeStamp is multiplied by 1000, so it is read as seconds and passed on as milliseconds;
        // for example 60 becomes 60000.
        itemView.findViewById<TextView>(R.id.gnj)?.text = TimeFormatUtils2.getTimeDescription(context, data.timeStamp * 1000)
        itemView.findViewById<TextView>(R.id.ex4)?.text = DisplayCountUtils.getDisplayCount(data.flameCount)

        itemView.findViewById<TextView>(R.id.fwj)?.text = data?.rank.toString()
        // Ranks above 3 get color ahq, and every other rank, including 0 or below, gets agq.
        if (data!!.rank > 3) {
            itemView.findViewById<TextView>(R.id.fwj).setTextColor(ResourceUtils.getColor(R.color.ahq))
        } else {
            itemView.findViewById<TextView>(R.id.fwj).setTextColor(ResourceUtils.getColor(R.color.agq))
        }
        applyNumberTypeface(itemView.findViewById<TextView>(R.id.fwj))

        setCommentDes(data, position)

        onClick(itemView.findViewById(R.id.aby)) {
            V3Utils.newEvent().put("event_page", "flame_my_get_board").put("user_id", data.user?.id).submit("enter_profile")
            //打开用户详情界面
            SmartRouter.buildRoute(context, "//profile").withParam("user_id", data.user?.id as Serializable?).withParam("encryptedId", data.user?.encryptedId
                    ?: "").withParam("enter_from", "flame_my_get_board").open()
        }

        // Follow changes are delivered on the main thread; a user with no id is watched under id
        // 0.
        followDispose = GraphProvider.combinationGraph().provideIUserCenter()
                .followStateChanged(data.user?.id ?: 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FollowStateConsumer(data))

    }

    /**
     * Sets the visibility of comment view eis and reply view g7k from the comment, wires profile
     * and row clicks, then hands both views to FlameCommentEmojiUtil.
     */
    private fun setCommentDes(data: FlameRankStruct?, position: Int) {

        if (data?.comment != null) {
            itemView.findViewById<MentionTextView>(R.id.eis)?.apply {
                // Empty comment text hides both views, but a non-empty reply list below makes g7k
                // visible again.
                if (TextUtils.isEmpty(data?.comment?.text)) {
                    visibility = View.GONE
                    itemView.findViewById<MentionTextView>(R.id.g7k)?.visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                }


                text = data.comment?.text
                val params = layoutParams as ConstraintLayout.LayoutParams
                if (!Lists.isEmpty(data?.comment?.replyComments)) {

                    itemView.findViewById<MentionTextView>(R.id.g7k).apply {
                        visibility = View.VISIBLE
                        // Only the first reply is shown, formatted into string jaj.
                        text = ResourceUtils.getString(R.string.jaj, data.comment?.replyComments?.get(0)?.text)


                    }

                    // The bottom margin of eis is 6 dp when a reply follows and 8 dp otherwise;
                    // layoutParams is reassigned so the new margin takes effect.
                    params.bottomMargin = ResourceUtils.dp2Px(REPLY_VIS_MARGIN_BOTTOM)
                    layoutParams = params
                } else {
                    params.bottomMargin = ResourceUtils.dp2Px(REPLY_GONE_MARGIN_BOTTOM)
                    layoutParams = params
                    itemView.findViewById<MentionTextView>(R.id.g7k)?.visibility = View.GONE
                }

            }


        } else {
            itemView.findViewById<MentionTextView>(R.id.eis)?.visibility = View.GONE
            itemView.findViewById<MentionTextView>(R.id.g7k)?.visibility = View.GONE

        }


        // One listener shared by the avatar and nickname; it logs enter_profile and opens the
        // profile route with the user id, the encrypted id (empty if missing) and the board as
        // source.
        val jumpClick = object : View.OnClickListener {
            fun jumpProfileClick(v: View) {
                V3Utils.newEvent().put("event_page", "flame_my_get_board").put("user_id", data?.user?.id).submit("enter_profile")
                //打开用户详情界面
                SmartRouter.buildRoute(context, "//profile").withParam("user_id", data?.user?.id as Serializable?).withParam("encryptedId", data?.user?.encryptedId
                        ?: "").withParam("enter_from", "flame_my_get_board").open()

            }

            override fun onClick(view: View) {
                //打开用户详情界面
                jumpProfileClick(view)
            }

        }

        itemView.findViewById<HSImageView>(R.id.aby)?.setOnClickListener(jumpClick)
        itemView.findViewById<TextView>(R.id.h34)?.setOnClickListener(jumpClick)

        // A row tap first reports the position to the listener. It then starts an author reply
        // when canReply is true, or else shows a toast chosen by who the entry was sent to.
        onClick(itemView) {
            weakRefreInter?.get()?.onViewHolderClickEvent(position)
            if (data?.canReply == true) {
                weakRefreInter?.get()?.triggerAuthorReply(data?.user?.encryptedId
                        ?: "", data, position)

                //埋点统计
                V3Utils.newEvent().put("enter_from", paraMap["enter_from"]).put("user_id", data?.user?.id).submit("flame_thank_click")
            } else {

                // A missing sendToUserId is compared as an empty string against the current user's
                // encrypted id, giving toast ceg on a match and jak otherwise.
                if ((data?.sendToUserId ?: "") == GraphProvider.combinationGraph().provideIUserCenter().currentEncryptedId()) {
                    IESUIUtils.displayToast(context, R.string.ceg)
                } else {
                    IESUIUtils.displayToast(context, R.string.jak)
                }
            }

            // Separately from the reply branch, when the entry's user is the current user and
            // canAppendComment is true, the listener is asked to append a comment.
            if (data?.user?.encryptedId == GraphProvider.combinationGraph().provideIUserCenter().currentEncryptedId()) {
                if (data?.canAppendComment == true) {
                    weakRefreInter?.get()?.triggerUserAppendComment(data?.sendToUserId ?: "", data, position)

                }
            }
        }

        FlameCommentEmojiUtil.setCommentOrReplyEmoji(data?.comment
                , itemView.findViewById<MentionTextView>(R.id.eis)
                , itemView.findViewById<MentionTextView>(R.id.g7k)
        )

    }
}
