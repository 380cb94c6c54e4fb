/*
 * Builds the header of a POI video detail page: a back button that finishes the page, a share
 * button, a title, and an author row with avatar, nickname, publish time and follow button.
 * AuthorInfoBinder consumes each Media published to the block, fills the author row and sends taps
 * on the avatar, name and time to gotoProfile. A boolean on VIEWHOLDER_HEAD_VISIBILITY switches
 * between the author row and the plain title. Share and profile actions read the current Media and
 * TrackingParams when tapped, not when bound.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.block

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
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.EventFactory
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.widget.VHeadView
import com.ss.android.ugc.live.feed2.FollowBundleBuilder
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams
import com.ss.android.ugc.live.detail.poi.videomodel.PoiVideoShareHandler
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity
import com.ss.android.ugc.live.widget.FollowButton
import com.ss.android.ugc.live.widget.FollowStateListener
import dagger.MembersInjector
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * titleString is written into the title view once, in onViewCreated, and is not updated
 * afterwards.
 */
class PoiVideoHeaderBlock(private val titleString: String = "") : InjectableBlock2() {

    companion object

    /**
     * Used to build shareOperator, so it must be injected before onViewCreated runs.
     */
    @Inject
    lateinit var shareOperatorMembersInjector: MembersInjector<PoiVideoShareHandler>

    @Inject
    lateinit var login: ILogin

    @Inject
    lateinit var userCenter: IUserCenter

    private lateinit var shareOperator: PoiVideoShareHandler

    override fun onViewCreated() {
        super.onViewCreated()
        // Created here, not at construction, because it needs the activity and the inflated mView.
        shareOperator = PoiVideoShareHandler(activity, shareOperatorMembersInjector, true, mView)
        mView.findViewById<AutoRTLImageView?>(R.id.e6v)?.setOnClickListener(ViewClickListener { finish() })
        mView.findViewById<TextView>(com.ss.android.ugc.live.R.id.title).text = titleString
        // The share tap reads the latest Media at click time; if none has been set, the tap does
        // nothing.
        mView.findViewById<ImageView?>(R.id.fsw)?.setOnClickListener(ViewClickListener { view ->
            getData(Media::class.java)?.let {
                shareOperator.onShareClick(view, it, true, getData(TrackingParams::class.java))
            }
        })

        // Each Media emission rebinds the author row; click listeners from an earlier emission are
        // replaced, not stacked.
        register(getObservable(Media::class.java).subscribe(AuthorInfoBinder()))
        register(getObservableNotNull("VIEWHOLDER_HEAD_VISIBILITY", Boolean::class.java).subscribe {
            // true shows the title and hides the author row h2y; false does the reverse, so after
            // the first emission exactly one of the two is visible.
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
     * Opens the profile of user and logs an enter_profile click; both steps are skipped silently
     * unless Media and TrackingParams are both available.
     */
    fun gotoProfile(user: IUser) {
        val card = getData(TrackingParams::class.java)
        val media = getData(Media::class.java)
        if (media != null && card != null) {
            val module = card.module
            val eventType = "enter_profile"
            val enterType = "cell_detail"
            UserProfileActivity.startActivity(mContext, user.id, user.encryptedId, module, enterType, false)

            // The event's user id comes from the media author, not from the user argument; in this
            // block callers pass that same author.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, card.page).putModule(card.module)
                    .putUserId(media.author.id)
                    .put("request_id", card.requestId)
                    .put("log_pb", card.logPB)
                    .putEnterFrom(card.enterFrom)
                    .putSource(card.v3Source)
                    .put("item_id", media.id)
                    .put("hashtag_content", if (media.hashTag == null) "" else media.hashTag.title)
                    .put("hashtag_id", if (media.hashTag == null) "0" else media.hashTag.id.toString())
                    .submit(eventType)
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View? {
        return inflater?.inflate(R.layout.hzt, parent, false)
    }

    inner class AuthorInfoBinder : Consumer<Media> {

        /**
         * A null media changes nothing; a media without an author skips the author row but still
         * sets the time label below.
         */
        override fun accept(media: Media?) {
            media?.let {
                val author = it.author
                author?.let {
                    val avatarView = mView.findViewById<VHeadView?>(R.id.gny)
                    FrescoImages.bindAvatar(avatarView, author.avatarMedium)
                    mView.findViewById<TextView>(R.id.go8).text = author.nickName
                    val tc = getData(TrackingParams::class.java)
                    val button = mView.findViewById<FollowButton>(R.id.exo)
                    // Follow interrupters use the enter-from value "relation", while pageParams
                    // tag both the follow source and the query label as "poi".
                    val interrupters = InterrupterFactory.createGenericLists(activity, author, FollowBundleBuilder().enterfrom("relation"))
                    val pageParams = PageParams.Builder()
                            .followSource("poi")
                            .queryLabel("poi")
                            .build()
                    button.bind(author, interrupters, pageParams, object : FollowStateListener {
                        override fun onStateChanged(state: FollowState?) {
                            // Only the start of a follow is logged; other states and a null state
                            // are ignored. TrackingParams is read again here, so the events carry
                            // the values current at tap time.
                            if (state?.isFollowStart == true) {
                                val track = getData(TrackingParams::class.java)
                                // Two follow events are sent: a legacy one through EventFactory
                                // with the tracking label, then a V3 click event under the
                                // relation category.
                                EventFactory.newEvent("follow", track.label, media.author.id)
                                        .put("enter_from", track.enterFrom)
                                        .put("item_id", media.id)
                                        .put("request_id", track.requestId)
                                        .put("log_pb", track.logPB)
                                        .submit()
                                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, track.page).putModule(track.module)
                                        .putEnterFrom(track.enterFrom)
                                        .put("hashtag_content", if (media.hashTag == null) "" else media.hashTag.title)
                                        .put("hashtag_id", if (media.hashTag == null) "0" else media.hashTag.id.toString())
                                        .putUserId(media.author.id)
                                        .put("item_id", media.id)
                                        .putSource(track.v3Source)
                                        .put("request_id", track.requestId)
                                        .put("log_pb", track.logPB)
                                        .submit("follow")
                            }
                        }
                    })
                    mView.findViewById<TextView?>(R.id.gob)?.setOnClickListener(ViewClickListener { gotoProfile(author) })
                    mView.findViewById<TextView?>(R.id.go8)?.setOnClickListener(ViewClickListener { gotoProfile(author) })
                    mView.findViewById<VHeadView?>(R.id.gny)?.setOnClickListener(ViewClickListener { gotoProfile(author) })
                    // An empty listener makes the whole header clickable, so taps on its blank
                    // areas stop here.
                    mView?.setOnClickListener(ViewClickListener { })
                }
                // createTime is multiplied by 1000 before formatting, so a value of 90 reaches
                // getTimeDescription as 90000.
                mView.findViewById<TextView>(R.id.gob).text = TimeFormatUtils2.getTimeDescription(mContext, it.createTime * 1000)
            }
        }
    }

}
