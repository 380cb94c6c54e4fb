/*
 * Shows a debate entry card on a video detail screen and turns its taps into navigation. Each
 * Media emission from the block's observable is cached into media, circle and debate, then fills
 * the title, up to three participant avatars and the description. A tap on the card logs an event
 * and opens the debate feed. A tap on the join button logs an event, then checks in order for a
 * banned circle, no network and login state before opening the post composer. The three cached
 * fields are read by both click paths and by trackEvent, so a tap before the first Media emission
 * sends 0L or empty-string fallbacks.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.model.circle.CircleDebate
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.DoubleClickUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.exec
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.isTrue
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.community.analytics.CircleUtils

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

/**
 * 视频详情页顶部圈子讨论话题入口 Block
 */
class CircleDebateEntranceBlock : ReusableViewBlock() {
    @field:Inject
    lateinit var userCenter: IUserCenter

    @field:Inject
    lateinit var login: ILogin

    /**
     * Written only inside the Media subscription and null until the first emission, so every
     * reader uses ?. with a fallback.
     */
    @JvmField
    var media: Media? = null

    @JvmField
    var circle: Circle? = null

    @JvmField
    var debate: CircleDebate? = null

    override fun getLayoutResource(): Int {
        return R.layout.bxf
    }

    override fun getBlockTag(): String {
        return "DetailCircleDebateTopEntranceBlock"
    }

    /**
     * getBlockType delegates here, so the block type is fixed at DefaultBlockType2.
     */
    protected fun initBlock(): BlockType.DefaultBlockType2 {
        return BlockType.DefaultBlockType2
    }

    public override fun getBlockType(): BlockType {
        return initBlock()
    }

    override fun doOnViewCreated() {

        // With no view, the method returns before subscribing or setting listeners, so the block
        // then never reacts to Media or taps.
        if (mView == null) {
            return
        }
        val debateTitle: TextView = mView.findViewById(R.id.aif)
        val participantLayout: LinearLayout = mView.findViewById(R.id.bju)
        val participantAvatars: HSImageView = mView.findViewById(R.id.e65)
        // The list order sets the mapping: avatars[i] always goes into chainAvatars[i], and the
        // list size of three caps how many avatars can show.
        val chainAvatars = arrayListOf<HSImageView>(
                participantAvatars,
                mView.findViewById(R.id.e66),
                mView.findViewById(R.id.e67))
        val participantDesc: TextView = mView.findViewById(R.id.b4c)

        // autoDispose ends the subscription with the block, and main-thread delivery is needed
        // because every step below touches views. Each later Media refills the same views, which
        // is why the visibility calls below are explicit.
        autoDispose(getObservableNotNull(Media::class.java).observeOn(AndroidSchedulers.mainThread())
                .exec {
                    media = it
                    circle = it.circle
                    debate = it.circleDebate
                    debateTitle.text = debate?.name ?: ""
                    val avatars = debate?.participantAvatars ?: emptyList()

                    // 头像展示
                    if (avatars.isNullOrEmpty()) {
                        participantLayout.gone()
                    } else {
                        participantLayout.visible()

                        // 图片赋值
                        val len = chainAvatars.size.coerceAtMost(avatars.size)
                        (0 until len).forEach {
                            FrescoImages.load(avatars[it])
                                    .bmp565(true)
                                    .into(chainAvatars[it])
                            // An earlier emission with fewer avatars may have hidden this view, so
                            // it is shown again each time.
                            chainAvatars[it].visible()
                        }

                        // 多余的 imgView 隐藏
                        (avatars.size until chainAvatars.size).forEach {
                            chainAvatars[it].gone()
                        }
                    }
                    participantDesc.text = debate?.participantDesc ?: ""
                }
        )
        mView.setOnClickListener {
            onEntranceRootClick()
        }
        mView.findViewById<LinearLayout>(R.id.aqt).setOnClickListener {
            onGotoJoinClick()
        }

    }

    fun onEntranceRootClick() {
        // A tap that DoubleClickUtils reports as a repeat is dropped before it is logged or
        // routed.
        if (DoubleClickUtils.isDoubleClick(R.id.alj)) {
            return
        }
        trackEvent("pm_video_detail_discussion_click")
        // A missing debate sends id 0L to the feed route.
        SmartRouter.buildRoute(context, "//circle_debate_feed")
                .withParam("id", debate?.id ?: 0L)
                .withParam("show_circle_info", 1)
                .withParam("enter_from", "video_detail")
                .open()
    }

    fun onGotoJoinClick() {
        if (DoubleClickUtils.isDoubleClick(R.id.aqt)) {
            return
        }
        trackEvent("pm_video_detail_discussion_join_click")
        // The first matching branch wins, so a banned circle gets its toast even when offline, and
        // the network check runs before the login check.
        when {
            isTrue(circle?.isBanned) -> {
                IESUIUtils.displayToast(context, R.string.cl8)
            }
            !NetworkUtils.isNetworkAvailable(context) -> IESUIUtils.displayToast(context, R.string.k0t)
            userCenter.isLogin -> {
                goPicTextPostActivity()
            }
            else -> {
                // The login prompt carries a message string. On success it continues to the
                // composer exactly as the logged-in branch does, and on cancel it does nothing.
                val loginInfo = ILogin.LoginInfo.builder(20).promptMsg(ResourceUtils.getString(R.string.j2p)).build()
                login.login(activity, object : ILogin.Callback {
                    override fun onSuccess(user: IUser?) {
                        goPicTextPostActivity()
                    }

                    override fun onCancel() {}
                }, loginInfo)
            }
        }
    }

    /**
     * enable_create_debate is true only when CircleUtils.isManager accepts the current user for
     * this circle. The other parameters fall back to 0L or empty strings when circle or debate is
     * null.
     */
    fun goPicTextPostActivity() {
        SmartRouter.buildRoute(context, "//circle_pictext_post")
                .withParam("circle_id", circle?.id ?: 0L)
                .withParam("circle_title", circle?.title ?: "")
                .withParam("enable_open_debate", true)
                .withParam("enable_create_debate", CircleUtils.isManager(circle, userCenter.currentUserId()))
                .withParam("debate_id", debate?.id ?: 0L)
                .withParam("debate_name", debate?.name ?: "")
                .open()
    }

    /**
     * Both click handlers call this before routing, so every event carries the same user, circle,
     * debate and media ids, with zero or empty fallbacks.
     */
    private fun trackEvent(eventName: String) {
        V3Utils.newEvent()
                .put("user_id", userCenter.currentUserId())
                .put("circle_id", circle?.id ?: 0L)
                .put("circle_content", circle?.title ?: "")
                .put("discussion_id", debate?.id ?: 0L)
                .put("discussion_content", debate?.name ?: "")
                .put("item_id", media?.id ?: 0L)
                .submit(eventName)
    }
}
