/*
 * Shows a video-chat topic card for the detail page's Media. When a non-null Media arrives on the
 * main thread, it stores it, wires two click handlers and fills the participant count, title, join
 * text, topic background and up to three avatars. Tapping the card opens the chat collection
 * route, and tapping the say-something area launches the chat record entrance. Each time the block
 * becomes visible, a show event is logged for the Media held in block data at that moment. Views
 * must be bound before the Media subscription runs, because every handler touches them.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.exec
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph
import com.ss.android.ugc.live.tools.utils.ClickGuard

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Predicate

class DetailVideoChatTopEntranceBlock : ReusableViewBlock() {
    override fun getBlockTag(): String = "DetailVideoChatTopEntranceBlock"
    protected fun initBlock(): BlockType.DefaultBlockType2 {
        return BlockType.DefaultBlockType2
    }

    override fun getBlockType(): BlockType? {
        return initBlock()
    }

    override fun getLayoutResource(): Int {
        // The @BindView ids below are looked up in whichever of the two layouts is inflated here.
        return if (AppConfig2.IS_I18N) R.layout.bxm else R.layout.bxl
    }

    override fun doOnViewCreated() {
        // Must run before the subscription below, since reading an unbound lateinit view throws
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this, mView)
        // Every Media emission reruns this whole body, so click listeners are set again and views
        // are refilled; autoDispose ends the subscription with the block.
        autoDispose(getObservableNotNull(Media::class.java).observeOn(AndroidSchedulers.mainThread()).exec {
            with(it) {
                media = this

                onClick(mView) {
                    // ClickGuard, keyed by view id, drops rapid repeat taps; the topic id falls
                    // back to 0 when the Media has no topic info.
                    if (!ClickGuard.isDoubleClick(view.id)) {
                        V3Utils.newEvent().submit("pm_chat_card_click")
                        SmartRouter.buildRoute(context, "//video_chat_collection")
                            .withParam("chat_topic_id", media?.videoChatTopicInfo?.id ?: 0L)
                            .withParam("enter_from", "chat_video")
                            .withParam("event_page", "chat_aggregation")
                            .open()
                    }
                }

                onClick(saySomething) {
                    if (!ClickGuard.isDoubleClick(it.id)) {
                        (GraphProvider.graph() as ShortVideoGraph).shortVideoClient().requestChatRecordEntranceRequest().apply {
                            topicId = media?.videoChatTopicInfo?.idStr
                            topicTitle = media?.videoChatTopicInfo?.title
                            chatRecordSource = "chat_video"
                            videoId = media?.id.toString()
                        }.apply(context as Activity);
                    }
                }
                // Throws NullPointerException when the Media has no videoChatTopicInfo, so this
                // block expects only Media that carry one.
                val videoChatTopicInfo = media?.videoChatTopicInfo!!
                when {
                    AppConfig2.IS_I18N -> {
                        val count = getJoinCount(videoChatTopicInfo.joinCount)
                        SpannableString(ResourceUtils.getString(R.string.cwp, count)).also {
                            // The colored range is fixed by position rather than found in the
                            // text: indices 1 until count.length + 2. For count "12", characters 1
                            // to 3 become white.
                            it.setSpan(
                                ForegroundColorSpan(Color.parseColor("#ffffff")),
                                1, 1 + 1 + count.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            participants.text = it
                        }
                    }
                    else -> {
                        // Same span logic as the I18N branch, but built from a different string
                        // resource.
                        val count = getJoinCount(videoChatTopicInfo.joinCount)
                        SpannableString(ResourceUtils.getString(R.string.cwg, count)).apply {
                            this.setSpan(
                                ForegroundColorSpan(Color.parseColor("#ffffff")),
                                1, 1 + 1 + count.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }.also {
                            participants.text = it
                        }
                    }
                }
                topicName.text = videoChatTopicInfo.title

                if (AppConfig2.IS_I18N) {
                    // Join text comes from a string resource in I18N builds and from a server
                    // setting otherwise.
                    joinText.text = ResourceUtils.getString(R.string.cwd)
                } else {
                    joinText.text = SettingKeys2.DETAIL_CHAT_JOIN_TEXT.value
                }

                // The background image is shown only for topics whose type is exactly "IPL".
                if (videoChatTopicInfo.topicType == "IPL") {
                    topicBackground.visibility = View.VISIBLE
                } else {
                    topicBackground.visibility = View.GONE
                }

                // Avatar slots depend on the list size. image3 needs at least 3 avatars, image2 at
                // least 2 and image1 at least 1, and each uses the first URL of its avatar. With 2
                // avatars, image3 is hidden while image2 and image1 are filled.
                if (videoChatTopicInfo.avatar!!.size <= 2) {
                    image3.visibility = View.GONE
                } else {
                    image3.setImageURI(videoChatTopicInfo.avatar!![2].urls[0])
                }
                if (videoChatTopicInfo.avatar!!.size <= 1) {
                    image2.visibility = View.GONE
                } else {
                    image2.setImageURI(videoChatTopicInfo.avatar!![1].urls[0])
                }
                if (videoChatTopicInfo.avatar!!.isEmpty()) {
                    image1.visibility = View.GONE
                } else {
                    image1.setImageURI(videoChatTopicInfo.avatar!![0].urls[0])
                }

            }
        })
        // Only true visibility changes pass the filter, so a show event is logged each time the
        // card appears.
        autoDispose(observeVisible().filter(TruthyFilter).exec{
            mocEntranceShow(getData(Media::class.java))
        })
    }

    /**
     * Passes a Boolean through unchanged as the filter result, keeping only true values.
     */
    private object TruthyFilter : Predicate<Boolean> {
        override fun test(it: Boolean): Boolean {
            return it
        }
    }

    /**
     * Formats the raw join count for display through DisplayCountUtils.
     */
    fun getJoinCount(joinCount: Long): String {
        val apply = DisplayCountUtils.getDisplayCount(joinCount)
        return apply
    }

    @BindView(2131496770)
    lateinit var saySomething: LinearLayout
    @BindView(2131497510)
    lateinit var topicBackground: ImageView
    @BindView(2131496167)
    lateinit var participants: TextView

    @BindView(2131497509)
    lateinit var topicName: TextView
    @BindView(2131495314)
    lateinit var joinText: TextView
    @BindView(2131498076)
    lateinit var image1: HSImageView

    @BindView(2131498075)
    lateinit var image2: HSImageView

    @BindView(2131498074)
    lateinit var image3: HSImageView

    /**
     * The latest emitted Media. The click handlers read it at tap time, not at wiring time.
     */
    private var media: Media? = null

    /**
     * Logs the card-show event with topic and video ids, and does nothing when data is null.
     */
    fun mocEntranceShow(data: Media?) {
        with(data) {
            data?.apply {
                V3Utils.newEvent().put("chat_topic_id", videoChatTopicInfo?.id).put("video_id", id).submit("chat_video_detail_new_card_show")
            }
        }
    }
}
