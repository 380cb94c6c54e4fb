/*
 * Shows a video-chat entrance under a media detail view and handles clicks on its two views. After
 * the views are bound, each Media emitted on the main thread is stored in the media field. The
 * same emission sets up the underlined join-member label, which opens the video-chat collection
 * route for that media's topic. A click on the entrance view builds a chat-record entrance request
 * from the stored media. Each time the block turns visible, a show event is logged for the block's
 * current Media data.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.app.Activity
import android.graphics.Paint
import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import com.bytedance.android.live.uikit.rtl.AutoRTLTextView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.exec
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph
import com.ss.android.ugc.live.tools.utils.ClickGuard
import io.reactivex.android.schedulers.AndroidSchedulers

class DetailVideoChatEntranceBlock : ReusableViewBlock() {
    @BindView(2131498205)
    lateinit var videoChatEntrance: View
    @BindView(2131495324)
    lateinit var joinMemberTv: AutoRTLTextView
    override fun getLayoutResource(): Int {
        return R.layout.bxk
    }

    override fun getBlockTag(): String {
        return "DetailVideoChatEntranceBlock"
    }

    override fun getBlockType(): BlockType = BlockType.DefaultBlockType2

    override fun doOnViewCreated() {
        // This must run before any lateinit view is touched; reading them earlier throws
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this, mView)
        val mediaObservable = getObservableNotNull(Media::class.java)
                .observeOn(AndroidSchedulers.mainThread())
        autoDispose(mediaObservable.exec { media ->
            this.media = media
            joinMemberTv.text = ResourceUtils.getString(R.string.cwf)
            val paint = joinMemberTv.paint
            // Assigning flags replaces every existing paint flag, so only the underline flag stays
            // set.
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            // The listener is set again on every emission and reads this.media when clicked, so it
            // always uses the latest media.
            joinMemberTv.onClick {
                if (!ClickGuard.isDoubleClick(it.id)) {
                    // When the media or its topic info is null, the route gets topic id 0L.
                    SmartRouter.buildRoute(context, "//video_chat_collection")
                            .withParam("chat_topic_id", this.media?.videoChatTopicInfo?.id
                                    ?: 0L)
                            .withParam("enter_from", "chat_video")
                            .withParam("event_page", "chat_aggregation")
                            .open()
                }
            }
        })

        // VisibleFilter lets through only true values, so hiding the block logs nothing.
        autoDispose(observeVisible().filter(VisibleFilter).exec {
            mocEntranceShow(getData(Media::class.java))
        })
        videoChatEntrance.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!ClickGuard.isDoubleClick(v.id)) {
                    // The cast throws ClassCastException if the graph is not a ShortVideoGraph.
                    val builder = (GraphProvider.graph() as ShortVideoGraph).shortVideoClient()
                            .requestChatRecordEntranceRequest()
                    builder.setTopicId(media?.videoChatTopicInfo?.idStr)
                    builder.setTopicTitle(media?.videoChatTopicInfo?.title)
                    builder.setChatRecordSource("chat_video")
                    // If media is null, toString on the null id yields the text "null".
                    builder.setVideoId(media?.id.toString())
                    // The cast throws if the block's context is not an Activity.
                    builder.apply(context as Activity)

                }
            }
        })
    }

    /**
     * Stays null until the first Media emission in doOnViewCreated.
     */
    @JvmField
    var media: Media? = null

    /**
     * Returns early for null media; a missing topic id is logged as an empty string.
     */
    fun mocEntranceShow(media: Media?) {
        if (media == null)
            return
        V3Utils.newEvent()
                .putVideoId(media.id)
                .put("chat_topic_id", media.videoChatTopicInfo?.id ?: "")
                .submit("chat_video_detail_entrance_show")
    }
}
