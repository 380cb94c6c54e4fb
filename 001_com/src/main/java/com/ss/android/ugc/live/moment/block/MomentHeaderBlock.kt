/*
 * Builds and drives the header bar of a moment page: it inflates the layout, wires the back button
 * to finish the page, shows the title string and routes the share and manage controls to a
 * HashTagShareHelper. Each CommunityFeedItem pushed into the block's data rebinds the author name,
 * the follow button and the choice between the manage label and the icon. A boolean under
 * "VIEWHOLDER_HEAD_VISIBILITY" swaps the header bar for the plain title. Follow changes send
 * analytics when they start, and on success may re-query the media and broadcast it. The injected
 * fields must be filled before onViewCreated, which builds shareOperator; manage uses
 * shareOperator.
 */
package com.ss.android.ugc.live.moment.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bytedance.ies.uikit.rtl.AutoRTLImageView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.follow.refactor.FollowState
import com.ss.android.ugc.core.depend.follow.refactor.PageParams
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.setting.QualitySettingKeys
import com.ss.android.ugc.core.utils.EventFactory
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.feed2.FollowBundleBuilder
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository
import com.ss.android.ugc.live.community.analytics.CircleUtils
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams
import com.ss.android.ugc.live.community.widgets.likes.HashTagShareHelper
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity
import com.ss.android.ugc.live.widget.FollowButton
import com.ss.android.ugc.live.widget.FollowStateListener

import dagger.MembersInjector

import io.reactivex.functions.Consumer

import javax.inject.Inject

/**
 * titleString becomes the text of the title view in onViewCreated. It defaults to empty, so the
 * title shows nothing unless a string is passed in.
 */
class MomentHeaderBlock constructor(private val titleString: String = "") : InjectableBlock2() {
    /**
     * Assigned only in onViewCreated. Any call to manage before that throws, because the lateinit
     * property is not yet set.
     */
    private lateinit var shareOperator: HashTagShareHelper
    /**
     * Handed to the HashTagShareHelper constructor so the helper can receive its own dependencies.
     */
    @Inject
    lateinit var shareOperatorMembersInjector: MembersInjector<HashTagShareHelper>
    /**
     * Supplies the current user id for the circle-manager check in MediaItemConsumer.
     */
    @Inject
    lateinit var userCenter: IUserCenter
    /**
     * Used by updateMedia to force a fresh query of the media and to emit the result on
     * mediaObservable.
     */
    @Inject
    lateinit var cacheData: CommunityMediaRepository


    @Inject
    lateinit var login: ILogin

    /**
     * When the overdraw setting is on, this re-applies the hidden-header state through mView.post,
     * so it runs in a later UI-thread message. Only a stored true value acts here; false or absent
     * leaves visibility unchanged.
     */
    override fun applyOverdrawOpt() {
        super.applyOverdrawOpt()
        if (QualitySettingKeys.VIEW_OVERDRAW_OPT.value) {
            mView.post {
                if (getBoolean("VIEWHOLDER_HEAD_VISIBILITY")) {
                    mView.findViewById<RelativeLayout?>(R.id.h2y)?.visibility = View.GONE
                    mView.findViewById<TextView?>(com.ss.android.ugc.live.R.id.title)?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        val context = activity
        // Created here because it needs both the host activity and the inflated mView.
        shareOperator = HashTagShareHelper(context, shareOperatorMembersInjector, false, mView)
        mView.findViewById<AutoRTLImageView?>(R.id.e6v)?.setOnClickListener(ViewClickListener { finish() })
        // Unlike the nullable lookups around it, this non-null lookup throws if the layout lacks
        // the title view.
        mView.findViewById<TextView>(com.ss.android.ugc.live.R.id.title).apply {
            text = titleString
        }
        // Both the icon and the text label call manage. MediaItemConsumer decides which of the two
        // is visible.
        mView.findViewById<ImageView?>(R.id.fsw)?.setOnClickListener(ViewClickListener {
            manage(it)
        })
        mView.findViewById<TextView?>(R.id.fp5)?.setOnClickListener(ViewClickListener {
            manage(it)
        })
        // Every CommunityFeedItem emitted for this block runs MediaItemConsumer.accept again, so
        // the header always reflects the latest item.
        register(getObservable(CommunityFeedItem::class.java).subscribe(MediaItemConsumer(this)))
        // true hides the bar (h2y) and shows the title; false does the reverse. For example, a
        // false followed by a true ends with only the title visible.
        register(getObservableNotNull("VIEWHOLDER_HEAD_VISIBILITY", Boolean::class.java)
            .subscribe {
                if (it) {
                    mView.findViewById<RelativeLayout?>(R.id.h2y)?.visibility = View.GONE
                    mView.findViewById<TextView?>(com.ss.android.ugc.live.R.id.title)?.visibility = View.VISIBLE
                } else {
                    mView.findViewById<RelativeLayout?>(R.id.h2y)?.visibility = View.VISIBLE
                    mView.findViewById<TextView?>(com.ss.android.ugc.live.R.id.title)?.visibility = View.GONE
                }
            })
    }

    /**
     * The click is silently ignored unless both Media and CommunityFeedItem are present in the
     * block data. TrackingParams is passed as looked up and may be null.
     */
    fun manage(it: View) {
        val media = getData(Media::class.java)
        val item = getData(CommunityFeedItem::class.java)
        if (media != null && item != null) {
            shareOperator.onShareClick(it, item, true, getData(TrackingParams::class.java))
        }
    }

    /**
     * Runs after a successful follow change. It fetches only when CommentUtils.needReQueryMedia
     * approves for this user and media. A result with no media changes nothing.
     */
    fun updateMedia(user: User) {
        val media = getData(Media::class.java)
        val data = getData(CommunityFeedItem::class.java)
        if (media != null && data != null && CommentUtils.needReQueryMedia(user, media)) {
            // The feed item's media is updated in place, then the new media is pushed to
            // mediaObservable so other subscribers of the repository see it too.
            register(cacheData.forceQueryMedia(media.id).subscribe {
                it.media?.let { newMedia ->
                    data.media.update(newMedia)
                    cacheData.mediaObservable.onNext(newMedia)
                }
            })
        }
    }

    /**
     * Opens the profile of the given user with source "cell_detail" and logs "enter_profile".
     * Nothing happens, neither navigation nor event, if tracking or media is missing.
     */
    fun gotoProfile(user: IUser) {
        val tracking = getData(TrackingParams::class.java)
        val media = getData(Media::class.java)
        if (media != null && tracking != null) {
            UserProfileActivity.startActivity(mContext, user.id, user.encryptedId, tracking.module, "cell_detail", false)
            // A missing hashtag is logged as an empty title and id "0", the same defaults used by
            // the follow events below.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, tracking.page)
                    .putModule(tracking.module)
                    .putUserId(media.author.id)
                    .put("request_id", tracking.requestId)
                    .put("log_pb", tracking.logPB)
                    .putEnterFrom(tracking.enterFrom)
                    .putSource(tracking.v3Source)
                    .put("item_id", media.id)
                    .put("hashtag_content", media.hashTag?.title ?: "")
                    .put("hashtag_id", media.hashTag?.id?.toString() ?: "0")
                    .submit("enter_profile")
        }
    }

    /**
     * Receives each CommunityFeedItem. With no media it does nothing at all. With media but no
     * author it skips the name and follow setup, yet still runs the manager check.
     */
    inner class MediaItemConsumer(private val header: MomentHeaderBlock) : Consumer<CommunityFeedItem> {
        override fun accept(t: CommunityFeedItem) {
            t.media?.let { media ->
                media.author?.let { author ->
                    header.mView.findViewById<TextView>(R.id.go8).apply {
                        text = author.nickName
                        setOnClickListener(ViewClickListener { header.gotoProfile(author) })
                    }
                    header.mView.findViewById<FollowButton>(R.id.exo).apply {
                        // Styling is applied before bind, so the button's UI states are already
                        // replaced when bind shows the author's state.
                        initFollowTvStyle(this)
                        // The interrupters and page params are both labelled "relation", and carry
                        // the author's id and encrypted id for the follow request.
                        bind(author, InterrupterFactory.createGenericLists(header.activity, author, FollowBundleBuilder().enterfrom("relation").encryptUid(author.encryptedId).uid(author.id)), PageParams.Builder().queryLabel("relation").build(), object : FollowStateListener {
                            override fun onStateChanged(state: FollowState) {
                                // Events are sent when an action starts, not when it succeeds. A
                                // follow sends both a legacy "follow" event and a V3 "follow"
                                // event; an unfollow sends only the V3 event. Other actions send
                                // nothing.
                                if (state.isStart) {
                                    val tracking = header.getData(TrackingParams::class.java)
                                    val media = header.getData(Media::class.java)
                                    // This return leaves onStateChanged entirely, so when media or
                                    // tracking is missing the isSuccess refresh below is skipped
                                    // as well.
                                    if (media == null || tracking == null) return
                                    val action = state.action
                                    if (action.isFollow) {
                                        EventFactory.newEvent("follow", tracking.getLabel(), media.author.id)
                                                .put("enter_from", tracking.getEnterFrom())
                                                .put("item_id", media.id)
                                                .put("request_id", tracking.requestId)
                                                .put("log_pb", tracking.logPB)
                                                .submit()
                                        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, tracking.page)
                                                .putModule(tracking.module)
                                                .putEnterFrom(tracking.enterFrom)
                                                .put("hashtag_content", media.hashTag?.title ?: "")
                                                .put("hashtag_id", media.hashTag?.id?.toString() ?: "0")
                                                .putUserId(media.author.id)
                                                .put("item_id", media.id)
                                                .putSource(tracking.v3Source)
                                                .put("request_id", tracking.requestId)
                                                .put("log_pb", tracking.logPB)
                                                .submit("follow")
                                    } else if (action.isUnfollow) {
                                        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, tracking.page)
                                                .putModule(tracking.module)
                                                .putEnterFrom(tracking.enterFrom)
                                                .putUserId(media.author.id)
                                                .putSource(tracking.v3Source)
                                                .put("request_id", tracking.requestId)
                                                .put("hashtag_content", media.hashTag?.title ?: "")
                                                .put("hashtag_id", media.hashTag?.id?.toString() ?: "0")
                                                .put("log_pb", tracking.logPB)
                                                .put("item_id", media.id)
                                                .submit("unfollow")
                                    }
                                }
                                // After a successful follow or unfollow, the media may be
                                // re-queried so its data matches the new relation.
                                if (state.isSuccess) {
                                    header.updateMedia(author)
                                }
                            }
                        })
                    }
                    // Consume clicks on the header itself
                    mView?.setOnClickListener(ViewClickListener {
                    })
                }
                // A manager of the media's circle sees the fp5 text label. Everyone else sees the
                // fsw icon. Both open the same share flow through manage.
                if (CircleUtils.isManager(media.circle, header.userCenter.currentUserId())) {
                    header.mView.findViewById<TextView>(R.id.fp5).visibility = View.VISIBLE
                    header.mView.findViewById<ImageView>(R.id.fsw).visibility = View.GONE
                } else {
                    header.mView.findViewById<TextView>(R.id.fp5).visibility = View.GONE
                    header.mView.findViewById<ImageView>(R.id.fsw).visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * Replaces the button's layout params: it is vertically centred and aligned to the end of its
     * RelativeLayout parent, with 4dp end padding. This assumes the parent is a RelativeLayout.
     */
    fun initFollowTvStyle(followButton: FollowButton) {
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        followButton.layoutParams = layoutParams
        followButton.setPadding(0, 0, ResourceUtils.dp2Px(4f), 0)
        val textPaint = followButton.textView.paint
        // Fake bold thickens the stroke of the text without needing a bold font.
        textPaint.isFakeBoldText = true
        // Each state copy keeps its existing text and replaces the next fields with a colour
        // resource and null. The not-followed state also receives a drawable.
        followButton.notFollowUIState = followButton.notFollowUIState.copy(
                followButton.notFollowUIState.text,
                ResourceUtils.getColor(R.color.el),
                null,
                ResourceUtils.getDrawable(R.drawable.th))
        followButton.followedUIState = followButton.followedUIState.copy(
                followButton.followedUIState.text,
                ResourceUtils.getColor(R.color.agy),
                null)
        followButton.followedEachUIState = followButton.followedEachUIState.copy(
                followButton.followedEachUIState.text,
                ResourceUtils.getColor(R.color.agy),
                null)
        followButton.followRequestedUIState = followButton.followRequestedUIState.copy(
                followButton.followRequestedUIState.text,
                ResourceUtils.getColor(R.color.agy),
                null)
        // Needed so the button redraws using the replaced states rather than the ones it had
        // before.
        followButton.updateView()
    }

    /**
     * Inflates without attaching to parent, leaving attachment to the caller. It returns null when
     * no inflater is given.
     */
    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View? {
        return inflater?.inflate(R.layout.he1, parent, false)
    }

    companion object

}
