/*
 * Binds one ranking entry to a list row, filling avatar, nickname, relative time, flame count,
 * rank and an optional comment with its first reply, then wiring click handlers. Avatar and
 * nickname taps log an analytics event and open the profile route for the entry's user. The action
 * button opens a ranking dialog carrying the target's and the current user's encrypted ids. The
 * activity resolved in init is shared by time formatting, routing and the dialog's fragment
 * manager.
 */
package com.ss.android.ugc.flame.usersend.views

import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.common.utility.Lists
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.at.MentionTextView
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.utils.ActivityUtils
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.flame.rank.RankDialogFragment
import com.ss.android.ugc.flame.rank.viewholders.FlameRankViewHolder2
import com.ss.android.ugc.flame.util.FlameCommentEmojiUtil
import com.ss.android.ugc.flameapi.animation.FlameCallback
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct
import com.ss.android.ugc.flameapi.util.FlameCoinStyler
import dagger.MembersInjector

/**
 * iFlameSend is handed to the dialog as its callback, injector (when present) injects members at
 * construction, and mockMap only supplies the "enter_from" value used for analytics and dialog
 * extras.
 */
class FlameRankUserViewHolder(view: View, val iFlameSend: FlameCallback?, val injector: MembersInjector<FlameRankUserViewHolder>?, val mockMap: Map<String, String>? = null) : BaseViewHolder2<FlameRankStruct>(view) {

  companion object {
    var USER_AVA_SIZE = 32f
  }

  lateinit var context: FragmentActivity

  init{
    // The double-bang makes construction throw unless the row's context resolves to an activity;
    // it has to be a FragmentActivity because the dialog is shown through its
    // supportFragmentManager.
    context = ActivityUtils.getActivity(itemView.context)!!
    injector?.injectMembers(this)
  }

  lateinit var avater: HSImageView

  override fun bind(data: FlameRankStruct?, position: Int) {
    // With a null entry or a null user, bind returns without touching any view.
    if (data?.user != null) {
      val user = data.user!!
      FrescoImages.bindAvatar(
          itemView.findViewById<HSImageView>(R.id.aby),
          user.avatarThumb,
          ResourceUtils.dp2Px(FlameRankViewHolder2.USER_AVA_SIZE),
          ResourceUtils.dp2Px(FlameRankViewHolder2.USER_AVA_SIZE)
      )

      val title = itemView.findViewById<TextView>(R.id.h34)
      title.text = user.nickName

      val time = itemView.findViewById<TextView>(R.id.gnj)
      // timeStamp is treated as seconds and scaled to milliseconds; the Long literal keeps the
      // product in Long, e.g. 1500000000 becomes 1500000000000.
      time.text = ResourceUtils.getString(
          R.string.jaw,
          TimeFormatUtils2.getTimeDescription(context, data.timeStamp * 1000L)
      )

      val flameNum = itemView.findViewById<TextView>(R.id.ex3)
      flameNum.text = (DisplayCountUtils.getDisplayCount(data.flameCount))

      val rankTv = itemView.findViewById<TextView>(R.id.fwj)
      rankTv.text = "${data.rank}"

      FlameCoinStyler.decideFlameCoinStyle(itemView.findViewById<ImageView>(R.id.ewz))
      // Net result of this block: the comment view shows only for non-empty text, while the reply
      // view is visible exactly when replies exist, because the reply check below overrides the
      // one above; e.g. empty text with one reply hides the comment but shows the reply.
      if (data.comment != null) {
        val itemComment = data.comment as ItemComment
        val text = itemComment.getText()

        if (TextUtils.isEmpty(text)) {
          itemView.findViewById<MentionTextView>(R.id.eis).visibility = View.GONE
          itemView.findViewById<MentionTextView>(R.id.g7k).visibility = View.GONE
        } else {
          itemView.findViewById<MentionTextView>(R.id.eis).visibility = View.VISIBLE
          itemView.findViewById<MentionTextView>(R.id.g7k).visibility = View.VISIBLE
        }
        itemView.findViewById<MentionTextView>(R.id.eis).text = data.comment?.text


        if (!Lists.isEmpty(itemComment.replyComments)) {
          itemView.findViewById<MentionTextView>(R.id.g7k).visibility = View.VISIBLE
          // Only the first reply is shown, after the prefix string.
          itemView.findViewById<MentionTextView>(R.id.g7k).text = ResourceUtils.getString(R.string.jai) + "${itemComment?.replyComments?.get(0)?.text}"
        } else {
          itemView.findViewById<MentionTextView>(R.id.g7k).visibility = View.GONE
        }
      } else {
        itemView.findViewById<MentionTextView>(R.id.eis).visibility = View.GONE
        itemView.findViewById<MentionTextView>(R.id.g7k).visibility = View.GONE
      }
      // Runs after the texts are set, and is also reached with a null comment.
      FlameCommentEmojiUtil.setCommentOrReplyEmoji(data.comment, itemView.findViewById<MentionTextView>(R.id.eis), itemView.findViewById<MentionTextView>(R.id.g7k))

      // 跳转个人资料
      itemView.findViewById<HSImageView>(R.id.aby).onClick {

        // This handler and the nickname one below log the same event and open the same route with
        // the same parameters, so a change belongs in both.
        V3Utils.newEvent().put("event_page", "flame_my_give_board").put("user_id", data.user?.id).submit("enter_profile")
        SmartRouter.buildRoute(
            context,
            "//profile"
        ).withParam("user_id", data.user?.id)
            .withParam("encryptedId", data.user?.encryptedId ?: "")
            .withParam("enter_from", "flame_my_give_board")
            .open()
      }

      // 顶的是谁
      itemView.findViewById<TextView>(R.id.h34).onClick {
        V3Utils.newEvent().put("event_page", "flame_my_give_board").put("user_id", data.user?.id).submit("enter_profile")
        SmartRouter.buildRoute(
            context, "//profile"
        ).withParam("user_id", data.user?.id)
            .withParam("encryptedId", data.user?.encryptedId ?: "")
            .withParam("enter_from", "flame_my_give_board")
            .open()
      }

      // 顶一下
      itemView.findViewById<TextView>(R.id.gde).onClick {
        // 顶一下点击
        V3Utils.newEvent().put("enter_from", mockMap?.get("enter_from") ?: "moment").put("user_id", user.id).submit("flame_give_board_click")
        // The caller's "enter_from" from mockMap travels as superior_page_from, empty when absent,
        // while enter_from is fixed; the click event above falls back to "moment" instead.
        val extras1 = mutableMapOf<String, String>().also {
          it["user_id"] = user.id.toString()
          it["superior_page_from"] = mockMap?.get("enter_from") ?: ""
          it["enter_from"] = "flame_sent"
        }
        val encryptedId = user.encryptedId
        // Read on each click rather than at bind time.
        val currentEncryptedId = GraphProvider.combinationGraph().provideIUserCenter().currentEncryptedId()
        // Shown on the activity resolved in init, under the tag "flamepannel".
        RankDialogFragment.newInstance(
            encryptedId,
            currentEncryptedId,
            extras = extras1,
            callback = iFlameSend
        ).show(context.supportFragmentManager, "flamepannel")
      }
    }
  }
}
