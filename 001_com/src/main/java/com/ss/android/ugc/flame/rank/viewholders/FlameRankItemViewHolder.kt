/*
 * Binds one ranking entry into a recycled row and wires up its clicks. The entry covers rank,
 * avatar, nickname, optional label, count, comment and first reply. The constructor injects
 * dependencies, finds the hosting FragmentActivity and caches the child views. `bind` then fills
 * those views for each item and hands off to `initFollowState` and `bindComment`. Row clicks go
 * back to the list through a weakly held `RankItemListener`, so the holder does not keep the
 * listener alive. Follow clicks go to the follow service, and login runs first when the user is
 * signed out.
 */
package com.ss.android.ugc.flame.rank.viewholders

import android.graphics.Typeface
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bytedance.common.utility.Lists
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.at.MentionTextView
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.follow.refactor.PageParams
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.ActivityUtils
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.isFalse
import com.ss.android.ugc.core.utils.isTrue
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.flame.rank.notify.RankItemListener
import com.ss.android.ugc.flame.util.FlameCommentEmojiUtil
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct
import dagger.MembersInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.Serializable
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Only the `enter_from` entry of `paraMap` is read, as a value in the thank-click event logged by
 * `bindComment`.
 */
class FlameRankItemViewHolder(itemView: View, injector: MembersInjector<FlameRankItemViewHolder>, listener: RankItemListener?,
                              @JvmField val paraMap: Map<String, String> = mutableMapOf())
    : BaseViewHolder2<FlameRankStruct>(itemView) {

    @Inject
    lateinit var userCenter: IUserCenter
    @Inject
    lateinit var login: ILogin

    /**
     * This stays null when no listener is passed. Every use goes through safe calls, so a missing
     * or collected listener makes clicks skip those callbacks.
     */
    @JvmField
    var weakRefreshInter: WeakReference<RankItemListener>? = null

    private val rankText: TextView
    private val avatar: HSImageView
    private val nicknameText: TextView
    private val labelText:TextView
    @JvmField
    val followButton:TextView
    private val flameCountText: TextView
    private val commentText: MentionTextView
    private val replyText: MentionTextView

    /**
     * It is resolved with a non-null assertion, so creating the holder from a context with no
     * activity throws. It serves login, follow, routing, assets and toasts.
     */
    @JvmField
    val context:FragmentActivity


    init {
        // Injection runs first so that `userCenter` and `login` are set before any later step can
        // read them.
        injector.injectMembers(this)
        context = ActivityUtils.getActivity(itemView.context)!!
        if (listener != null) {
            this.weakRefreshInter = WeakReference(listener)
        }

        // The child views are looked up once here and reused on every bind of this holder.
        rankText = itemView.findViewById(R.id.fwj)
        avatar = itemView.findViewById(R.id.aby)
        nicknameText = itemView.findViewById(R.id.h34)
        labelText = itemView.findViewById(R.id.bk2)
        followButton = itemView.findViewById(R.id.exo)
        flameCountText = itemView.findViewById(R.id.ex3)
        commentText = itemView.findViewById(R.id.eis)
        replyText = itemView.findViewById(R.id.g7k)

    }

    /**
     * Login state is read from the graph at click time, not from the injected fields. When signed
     * out it starts login, and on success it replays this same click, so the follow runs without a
     * second tap. The follow call is keyed by this listener's `hashCode` as a string.
     */
    private inner class FollowClickListener internal constructor(private val user: User) : View.OnClickListener {
        override fun onClick(v: View) {
            if (GraphProvider.combinationGraph().provideIUserCenter().isLogin.not()) {
                GraphProvider.combinationGraph().provideILogin()
                        .login(context, FollowLoginCallback(v), ILogin.LoginInfo.EMPTY)
            } else {
                GraphProvider.combinationGraph().provideIFollowServiceCreateFactory()
                        .createService(context, user as IUser)
                        .act(null, PageParams.Builder().enterfrom("flame").build(), this.hashCode().toString())

            }
        }

        // Retries the follow click once the user has logged in.
        private inner class FollowLoginCallback constructor(private val view: View) : ILogin.Callback {
            /**
             * Cancelling does nothing, so an abandoned login leaves the follow state as it was.
             */
            override fun onCancel() {

            }

            override fun onSuccess(user: IUser) {
                this@FollowClickListener.onClick(view)
            }
        }
    }

    /**
     * The font asset is loaded on every call. Any failure, such as a missing asset, is swallowed
     * and the current typeface stays.
     */
    private fun applyCustomTypeface(view: TextView) {
        try {
            view.typeface = Typeface.createFromAsset(context.assets, "bignoodle_sim.ttf")
        } catch (ignored: Exception) {
        }

    }

    /**
     * Follow-state emissions are observed on the main thread, and the subscription is handed to
     * `register` on the base holder. The click listener is replaced on every bind so that it
     * targets the user now shown.
     */
    private fun initFollowState(user: User) {
            register(GraphProvider.combinationGraph().provideIFollowServiceCreateFactory().createService(context, user as IUser).observeFollowState()
                    .observeOn(AndroidSchedulers.mainThread()).subscribe {
                        if (it.isFollowing) {
                            followButton.visible()
                        } else {
                            followButton.gone()
                        }
                    })

        followButton.setOnClickListener(FollowClickListener(user))
    }

    /**
     * A null item or a null user returns without touching any view, so the row keeps whatever the
     * previous bind set.
     */
    override fun bind(item: FlameRankStruct?, position: Int) {
        if (item != null) {
            val user = item.user
            if (user != null) {
                FrescoImages.bindAvatar(avatar,user.avatarThumb,
                        ResourceUtils.dp2Px(32f), ResourceUtils.dp2Px(32f))
                nicknameText.text = user.nickName
                val label = item.circleNickName
                // Both null and empty labels hide the view, so a recycled row never shows a label
                // left over from an earlier item.
                if (label.isNullOrEmpty()){
                    labelText.gone()
                }else{
                    labelText.text = label
                    labelText.visible()
                }

                flameCountText.text = DisplayCountUtils.getDisplayCount(item.flameCount)
                rankText.text = item.rank.toString()

                // Ranks above 3 get one colour and every other value, including 1 to 3, gets the
                // other. For example, rank 3 takes `agq` and rank 4 takes `ahq`.
                if (item.rank > 3) {
                    rankText.setTextColor(ResourceUtils.getColor(R.color.ahq))

                } else {
                    rankText.setTextColor(ResourceUtils.getColor(R.color.agq))

                }
                applyCustomTypeface(rankText)
                initFollowState(user)

                bindComment(item, position)
                // The handler logs an event first and then routes to the profile. The id is cast
                // to `Serializable` and may be null, and the encrypted id falls back to an empty
                // string.
                avatar.onClick {
                    V3Utils.newEvent()
                            .put("event_page", "flame_my_get_board")
                            .put("user_id", user.id)
                            .submit("enter_profile")
                    SmartRouter.buildRoute(context, "//profile")
                            .withParam("user_id", item.user?.id as Serializable?)
                            .withParam("encryptedId", item.user?.encryptedId ?: "")
                            .withParam("enter_from", "flame_my_get_board")
                            .open()
                }
            }
        }

    }

    /**
     * A missing comment hides both text views. Empty comment text also hides both, but the reply
     * branch below still shows `replyText` again when replies exist.
     */
    private fun bindComment(struct: FlameRankStruct?, position: Int) {
        if (struct?.comment != null) {
            val comment = struct.comment
            if (TextUtils.isEmpty(struct.comment?.text)) {
                commentText.gone()
                replyText.gone()
            } else {
                commentText.visible()
            }
            commentText.text = struct.comment?.text
            // These are the layout params of `commentText`'s own view. Its bottom margin is set to
            // 6dp when a reply line follows and 8dp when none does.
            val linearParam = ((itemView.findViewById<View>(R.id.eis)).layoutParams as ConstraintLayout.LayoutParams)
            if (!Lists.isEmpty(comment?.replyComments)) {
                replyText.visible()
                // Only the first reply is shown, inserted as the argument of a string resource.
                replyText.text = ResourceUtils.getString(R.string.jaj, comment?.replyComments?.get(0)?.text)
                linearParam.bottomMargin = ResourceUtils.dp2Px(6f)
                commentText.layoutParams = linearParam
            } else {
                linearParam.bottomMargin = ResourceUtils.dp2Px(8f)
                commentText.layoutParams = linearParam
                replyText.gone()
            }
        } else {
            commentText.gone()
            replyText.gone()
        }

        // The click first tells the listener about `position`, then runs the reply trigger and its
        // event when `canReply` is true. For example, if the current user is the author with
        // `canReply` false and `canAppendComment` true, the listener gets the click, then the
        // append trigger, and no toast is shown.
        itemView.onClick {
            weakRefreshInter?.get()?.onViewHolderClickEvent(position)
            if (struct?.canReply.isTrue()) {
                // When the author has no encrypted id, an empty string is passed as the user key.
                weakRefreshInter?.get()?.triggerAuthorReply("${struct?.user?.encryptedId ?: ""}", struct, position)
                V3Utils.newEvent()
                        .put("enter_from", paraMap["enter_from"])
                        .put("user_id", struct?.user?.id)
                        .submit("flame_thank_click")
            }
            if (struct?.user?.encryptedId == userCenter.currentEncryptedId()) {
                if (struct?.canAppendComment.isTrue()) {
                    weakRefreshInter?.get()?.triggerUserAppendComment("${struct?.sendToUserId ?: ""}", struct, position)
                    // Returning here skips the toast checks below, so a user who can append a
                    // comment never sees a refusal message.
                    return@onClick
                }
            }

            // When replying is not allowed, the toast text depends on whether the current user is
            // the recipient of this entry.
            if (struct?.sendToUserId == userCenter.currentEncryptedId()) {
                if (struct?.canReply.isFalse()) {
                    IESUIUtils.displayToast(context, R.string.ceg)
                }
            } else {
                if (struct?.canReply.isFalse()) {
                    IESUIUtils.displayToast(context, R.string.jak)
                }
            }
        }
        // This runs after the text is assigned, so emoji handling sees the current comment and
        // reply. A null comment is passed through unchanged.
        FlameCommentEmojiUtil.setCommentOrReplyEmoji(struct?.comment, commentText, replyText)
    }

    companion object

}
