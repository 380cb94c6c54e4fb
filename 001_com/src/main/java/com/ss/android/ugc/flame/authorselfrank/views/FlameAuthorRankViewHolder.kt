/*
 * Binds one FlameRankStruct into a rank row: avatar, nickname, flame count, rank number, comment
 * and first reply, plus a FlameThankBtnViewUnit that is the only view unit added here. The
 * constructor injects members, creates that unit, shares paraMap with all view units and gives the
 * unit an ordered list of button states chosen by an experiment value. bind stores the item and
 * position, which onThankClicked reads when handleHolderMessage receives TRIGGER_AUTHOR_REPLY.
 * bind also subscribes to follow-state changes for the ranked user, and unbind disposes that
 * subscription.
 */
package com.ss.android.ugc.flame.authorselfrank.views

import android.graphics.Typeface
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.common.utility.Lists
import com.bytedance.dataplatform.experiments.ExperimentConfigs
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.at.MentionTextView
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.viewholder.ViewUnitHolder
import com.ss.android.ugc.core.viewholder.ViewUnitMessageHandler
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.flame.rank.notify.NotifyRefreshRank
import com.ss.android.ugc.flame.rank.notify.RankItemListener
import com.ss.android.ugc.flame.rank.viewholders.FlameRankViewHolder2
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct
import com.ss.android.ugc.flameapi.util.FlameCoinStyler
import com.ss.android.ugc.flameapi.util.FlameConstants
import com.ss.android.ugc.flameapi.util.FlameConstants.FlameThankBtnStatus
import com.ss.android.ugc.flame.util.FlameCommentEmojiUtil
import dagger.MembersInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.Serializable

class FlameAuthorRankViewHolder(itemView: View,
                                injector: MembersInjector<FlameAuthorRankViewHolder>, var replyInter: RankItemListener?,
                                var refreshInter: NotifyRefreshRank?, paraMap: Map<String, String> = mutableMapOf()) :
        ViewUnitHolder<FlameRankStruct>(itemView) {
    /**
     * Item and position from the latest bind whose item had a user. onThankClicked reads both, and
     * mData stays null until such a bind.
     */
    var mData: FlameRankStruct? = null
    var currentPosition = 0
    /**
     * Set in init from the constructor parameter of the same name, which shadows this property
     * inside init.
     */
    lateinit var paraMap: Map<String, String>
    lateinit var flameThankBtnViewUnit: FlameThankBtnViewUnit
    /**
     * Created in bind by the follow-state subscription and disposed in unbind.
     */
    var followDispose: Disposable? = null
    companion object {
        /**
         * Message codes matched in handleHolderMessage.
         */
        val REFRESH_OTHER_TAB_LIST = 12
        val TRIGGER_AUTHOR_REPLY = 11
        /**
         * Avatar width and height in dp, converted with dp2Px in bind.
         */
        val USER_AVA_SIZE = 32f
        val PIC_EMOJI_WID = 52.0f
        val PIC_EMOJI_HEI = 18.0f
    }

    init {
        // Injection runs before any view unit is created or used.
        injector.injectMembers(this)
        this.paraMap = paraMap
        val thankBtnContainer = itemView.findViewById<LinearLayout>(R.id.gmr)
        flameThankBtnViewUnit = FlameThankBtnViewUnit(context, thankBtnContainer)
        addViewUnit(flameThankBtnViewUnit)
        // Runs after addViewUnit, so the thank unit is among the units that receive paraMap.
        putDataInAllViewUnits(FlameConstants.PARA_MAP_KEY, paraMap)

        // Experiment values 0 to 3 each pick an ordered list that starts with REPLY_COMMENT and
        // ends with GONE_STATE. For example, value 2 gives REPLY_COMMENT, FOLLOW_GUIDE,
        // SEND_FLAME_GUIDE, GONE_STATE. Any other value leaves the list empty.
        val thankBtnStatusList: MutableList<FlameThankBtnStatus> = ArrayList()
        if (ExperimentConfigs.getFlameManagerThankFlameType(true) == 0) {
            thankBtnStatusList.add(FlameThankBtnStatus.REPLY_COMMENT)
            thankBtnStatusList.add(FlameThankBtnStatus.GONE_STATE)
        } else if (ExperimentConfigs.getFlameManagerThankFlameType(true) == 1) {
            thankBtnStatusList.add(FlameThankBtnStatus.REPLY_COMMENT)
            thankBtnStatusList.add(FlameThankBtnStatus.FOLLOW_GUIDE)
            thankBtnStatusList.add(FlameThankBtnStatus.GONE_STATE)
        } else if (ExperimentConfigs.getFlameManagerThankFlameType(true) == 2) {
            thankBtnStatusList.add(FlameThankBtnStatus.REPLY_COMMENT)
            thankBtnStatusList.add(FlameThankBtnStatus.FOLLOW_GUIDE)
            thankBtnStatusList.add(FlameThankBtnStatus.SEND_FLAME_GUIDE)
            thankBtnStatusList.add(FlameThankBtnStatus.GONE_STATE)
        } else if (ExperimentConfigs.getFlameManagerThankFlameType(true) == 3) {
            thankBtnStatusList.add(FlameThankBtnStatus.REPLY_COMMENT)
            thankBtnStatusList.add(FlameThankBtnStatus.FOLLOW_AND_SENDFLAME_TOGETHER)
            thankBtnStatusList.add(FlameThankBtnStatus.SEND_FLAME_GUIDE)
            thankBtnStatusList.add(FlameThankBtnStatus.GONE_STATE)
        }
        flameThankBtnViewUnit.thankBtnStatusList = thankBtnStatusList
        FlameCoinStyler.decideFlameCoinStyle(itemView.findViewById<ImageView>(R.id.ewz))
    }

    override fun unbind() {
        super.unbind()
        // Stays null until a bind reaches the subscription, so unbind before any bind does nothing
        // extra.
        if (followDispose != null) {
            followDispose!!.dispose()
        }
    }

    private fun onThankClicked() {
        val flameRankStruct = mData
        // A missing item, user or encrypted id sends an empty string as the id. The position is
        // the one stored by the latest bind.
        replyInter?.triggerAuthorReply(flameRankStruct?.user?.encryptedId ?: "", flameRankStruct, currentPosition)
        // enter_from comes from paraMap and is null when the key is absent.
        V3Utils.newEvent().put("enter_from", paraMap["enter_from"]).put("user_id", flameRankStruct?.user?.id).submit("flame_thank_click")
    }

    private fun applyNumberTypeface(numberText: TextView) {
        // The asset is loaded on every call. Any exception, such as a missing asset, is swallowed
        // and the view keeps its current typeface.
        try {
            val numberTypeface = Typeface.createFromAsset(context.assets, "flame_v2_number_typeface.ttf")
            numberText.typeface = numberTypeface
        } catch (ignored: java.lang.Exception) {

        }
    }

    private fun bindComment(struct: FlameRankStruct?) {
        val comment = if (struct?.comment != null) {
            struct.comment
        } else {
            null
        }
        // With no comment, both text views are hidden. With an empty comment text, both are hidden
        // first, but if replies exist the reply branch below shows g7k again.
        if (struct?.comment != null) {
            val text = struct.comment?.text
            if (TextUtils.isEmpty(text)) {
                itemView.findViewById<MentionTextView>(R.id.eis).visibility = View.GONE
                itemView.findViewById<MentionTextView>(R.id.g7k).visibility = View.GONE
            } else {
                itemView.findViewById<MentionTextView>(R.id.eis).visibility = View.VISIBLE
            }
            itemView.findViewById<MentionTextView>(R.id.eis).text = text

            val lp = itemView.findViewById<MentionTextView>(R.id.eis).layoutParams as ConstraintLayout.LayoutParams

            // The reply line shows only the first reply's text, formatted with R.string.jaj. The
            // bottom margin of eis switches between the two FlameRankViewHolder2 margins so
            // spacing follows whether the reply line is shown.
            if (!Lists.isEmpty(comment?.replyComments)) {
                itemView.findViewById<MentionTextView>(R.id.g7k).visibility = View.VISIBLE
                itemView.findViewById<MentionTextView>(R.id.g7k).text = ResourceUtils.getString(R.string.jaj, comment?.replyComments?.get(0)?.text)
                lp.bottomMargin = ResourceUtils.dp2Px(FlameRankViewHolder2.REPLY_VIS_MARGIN_BOTTOM)
                itemView.findViewById<MentionTextView>(R.id.eis).layoutParams = lp
            } else {
                lp.bottomMargin = ResourceUtils.dp2Px(FlameRankViewHolder2.REPLY_GONE_MARGIN_BOTTOM)
                itemView.findViewById<MentionTextView>(R.id.eis).layoutParams = lp
                itemView.findViewById<MentionTextView>(R.id.g7k).visibility = View.GONE
            }
        } else {
            itemView.findViewById<MentionTextView>(R.id.eis).visibility = View.GONE
            itemView.findViewById<MentionTextView>(R.id.g7k).visibility = View.GONE
        }
        // Runs in every case, including a null comment, after visibility and text are set.
        FlameCommentEmojiUtil.setCommentOrReplyEmoji(
            struct?.comment
                ?: null,
            itemView.findViewById(R.id.eis),
            itemView.findViewById(R.id.g7k)
        )
    }

    override fun handleHolderMessage(what: Int, msg: Any?): ViewUnitMessageHandler.ReturnSign {
        // Every code, matched or not, returns RESULT_INTERREPT.
        if (what == TRIGGER_AUTHOR_REPLY) {
            onThankClicked()
        } else if (what == REFRESH_OTHER_TAB_LIST) {
            refreshInter?.notifyOtherTabRefresh()
        }
        return ViewUnitMessageHandler.ReturnSign.RESULT_INTERREPT
    }

    override fun bind(b: FlameRankStruct?, position: Int) {
        b?.let {
            // An item without a user returns early. mData, position and all views keep the
            // previous item's content.
            if (it.user == null) {
                return
            }
            mData = it
            currentPosition = position
            val user = it.user
            FrescoImages.bindAvatar(itemView.findViewById<HSImageView>(R.id.aby), user!!.avatarThumb, ResourceUtils.dp2Px(USER_AVA_SIZE), ResourceUtils.dp2Px(USER_AVA_SIZE))
            itemView.findViewById<TextView>(R.id.h34).text = user.nickName
            val flameCountView = itemView.findViewById<TextView>(R.id.ex3)
            flameCountView.text = DisplayCountUtils.getDisplayCount(it.flameCount)
            // The rank is shown as plain digits. Ranks above 3 get colour ahq, and ranks of 3 or
            // below get agq. For example, rank 4 uses ahq and rank 3 uses agq.
            itemView.findViewById<TextView>(R.id.fwj).text = "" + it.rank
            if (it.rank > 3) {
                itemView.findViewById<TextView>(R.id.fwj).setTextColor(ResourceUtils.getColor(R.color.ahq))
            } else {
                itemView.findViewById<TextView>(R.id.fwj).setTextColor(ResourceUtils.getColor(R.color.agq))
            }
            applyNumberTypeface(itemView.findViewById(R.id.fwj))
            bindComment(it)

            // Opens the profile of the ranked user from the avatar or nickname
            val jumpProClick = object : View.OnClickListener {
                override fun onClick(view: View) {
                    V3Utils.newEvent().put("event_page", "flame_my_get_board").put("user_id", it.user?.id).submit("enter_profile")

                    // The user id is passed as a Serializable and may be null. A missing encrypted
                    // id is sent as an empty string.
                    SmartRouter.buildRoute(context, "//profile").withParam("user_id", it.user?.id as Serializable?).withParam("encryptedId", it.user?.encryptedId ?: "").withParam("enter_from", "flame_my_get_board").open()
                }
            }
            itemView.findViewById<View>(R.id.aby).setOnClickListener(jumpProClick)
            itemView.findViewById<View>(R.id.h34).setOnClickListener(jumpProClick)

            // The listener gets the position captured at this bind. The toast shows only when the
            // current user's encrypted id equals sendToUserId and canReply is false.
            itemView.onClick { _ ->
                replyInter?.onViewHolderClickEvent(position)
                if (it.sendToUserId == GraphProvider.combinationGraph().provideIUserCenter().currentEncryptedId()) {
                    if (!it.canReply) {
                        IESUIUtils.displayToast(context, R.string.ceg)
                    }
                }
            }
            // A null user id subscribes with 0L. Events are delivered on the main thread to
            // FollowStatusConsumer, which updates this item's user.
            followDispose = GraphProvider.combinationGraph().provideIUserCenter().followStateChanged(it.user?.id
                    ?: 0L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FollowStatusConsumer(it))
            // The thank unit is bound last, after mData and currentPosition are stored.
            flameThankBtnViewUnit.bind(it, position)
        }
    }
}
