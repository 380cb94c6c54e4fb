/*
 * Renders a media item's flame summary (top-contributor avatars or a flame icon, a fan count or
 * placeholder text, and a send/view button) and handles sending flames from the button or from a
 * flame panel dialog. `bind` builds the view state and sets `currentFlameInfo`, `isAuthorSelf` and
 * `isTopContributorSelf`. Both send paths end in `sendFlameSuccess`, which logs an event and then
 * updates the same `currentFlameInfo` through `showFlameSentState`. The `isSendingFlame` flag is
 * set only by the button path, and only that path gets the animation, the toast and the follow-up
 * popup dialogs.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit

import android.arch.lifecycle.ViewModelProvider
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.facebook.drawee.generic.RoundingParams
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.fashionui.ViewInflatedListener
import com.ss.android.ugc.core.fashionui.dialog.DialogBuilder
import com.ss.android.ugc.core.fashionui.dialog.FashionDialog
import com.ss.android.ugc.core.fashionui.dialog.FrameViewItem
import com.ss.android.ugc.core.fashionui.dialog.ItemClickListener
import com.ss.android.ugc.core.fashionui.dialog.LayoutDialogItem
import com.ss.android.ugc.core.fashionui.dialog.PrimaryButtonItem
import com.ss.android.ugc.core.fashionui.dialog.SecondaryButtonItem
import com.ss.android.ugc.core.fashionui.dialog.TextParams
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.user.FlameInfo
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.viewholder.BaseViewUnit
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.flameapi.animation.FlameCallback
import com.ss.android.ugc.flameapi.pojo.FlameSendResult
import com.ss.android.ugc.flameapi.util.FlameConstants
import com.ss.android.ugc.live.community.commumembers.model.ImageAvatarItem
import com.ss.android.ugc.live.community.commumembers.views.AvatarListView
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams
import com.ss.android.ugc.live.flame.span.FlameMockHelper
import com.ss.android.ugc.live.schema.SchemaHelper
import com.ss.android.ugc.live.setting2.PreferenceKeys
import com.ss.android.ugc.live.tools.utils.ClickGuard
import dagger.MembersInjector
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * Dependencies arrive through the `MembersInjector` in the `init` block. The view fields below are
 * resolved from `parentView` by property initializers, which run in declaration order before that
 * block.
 */
class CircleSendFlameViewUnit(injector: MembersInjector<CircleSendFlameViewUnit>,
                              @JvmField val activity: FragmentActivity,
                              private val parentView: ViewGroup,
                              private val paraHelper: TrackingParams) :
        BaseViewUnit<Media>(activity, parentView) {
    override fun getLayoutId(): Int {
        return R.layout.bx7
    }

    companion object {
        const val ONLY_FREE_FLAME = 1
        const val ONLY_DIAMOND = 2
    }

    private fun playFlameAnimation() {
        val animation = AnimationUtils.loadAnimation(activity, R.anim.e0)
        sendFlameAnim.visible()
        sendFlameAnim.startAnimation(animation)
    }

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var login: ILogin

    @Inject
    lateinit var userCenter: IUserCenter

    @Inject
    lateinit var circleDataCenter: CommunityMediaRepository

    /**
     * Holds at most four avatars from `bindAvatars`; `showFlameSentState` can prepend the current
     * user.
     */
    private val avatarList: AvatarListView = parentView.findViewById(R.id.bju)
    private val flameIcon: ImageView = parentView.findViewById(R.id.ewz)
    private val flameInfoDesc: TextView = parentView.findViewById(R.id.ane)
    private val sendOrViewFlame: TextView = parentView.findViewById(R.id.b_w)
    private val sendFlameAnim: TextView = parentView.findViewById(R.id.b_n)
    /**
     * Either the media's own `FlameInfo` or a detached copy, depending on `pos` in `bind`.
     * `showFlameSentState` mutates whichever one it holds.
     */
    private var currentFlameInfo: FlameInfo? = null
    private var isAuthorSelf: Boolean = false
    /**
     * Guards `showFlameSentState` so the current user is added and the count is incremented at
     * most once per bind.
     */
    private var isTopContributorSelf: Boolean = false
    /**
     * True only between a button-initiated `sendFlame` call and its success callback. A failed
     * send leaves it set until a later success clears it.
     */
    private var isSendingFlame: Boolean = false
    /**
     * Copies avatars in list order and stops once four items are collected. A null or empty list
     * clears the avatar view by passing an empty list.
     */
    private fun bindAvatars(list: List<User>?) {
        val target = ArrayList<ImageAvatarItem>()
        if (list != null) {
            for (user in list) {
                target.add(ImageAvatarItem(user.avatarMedium, 4))
                if (target.size == 4) break
            }
        }
        avatarList.setData(target)
    }

    init {
        injector.injectMembers(this)
    }

    /**
     * `?:` binds tighter than `>`, so this reads `(author id or 0) > 0` and the id equals the
     * current user's id. A missing author or an id of 0 yields false.
     */
    private fun isAuthorCurrentUser(media: Media): Boolean =
            media.author?.id ?: 0L > 0L && media.author?.id == userCenter.currentUserId()


    /**
     * Called only when a button send succeeds. `flame_cnt` is fixed at 10, the same amount
     * `onSendFlameClick` sends. `sendFlameSuccess` also submits its own `flame_gift_success`
     * event, so a button send produces two events.
     */
    private fun reportFlameSuccess(media: Media) {
        V3Utils.newEvent()
                .put("circle_id", media.circle?.id ?: 0L)
                .putEventPage(paraHelper.page)
                .putModule("all")
                .putEnterFrom(paraHelper.enterFrom)
                .putUserId(media.author?.id ?: 0L)
                .put("flame_cnt", 10L)
                .putVideoId(media.id)
                .put("item_type", if (media.mediaType == 5) "pic" else "video")
                .submit("flame_gift_success")
    }

    /**
     * Writes tracking keys into `paraHelper.mocParamsMap`, a map shared through the tracking
     * params and overwritten on each call, then shows the flame panel dialog for the author. A
     * success result goes through `sendFlameSuccess`. Because `isSendingFlame` is not set here,
     * the panel path updates the counts without the animation, toast or popup.
     */
    fun showFlamePanel(media: Media?) {
        media?.apply {
            FlameMockHelper.setFlamePannelKeyboardCustomMonitHeight(paraHelper.mocParamsMap, false)
            paraHelper.mocParamsMap.put(FlameConstants.FLAME_RANK_PANEL_TYPE, FlameConstants.RankDisplayType.ONLY_ITEM)
            paraHelper.mocParamsMap.put("send_flame_from", "circle")
            paraHelper.mocParamsMap.put("user_id", "${author?.id ?: 0L}")
            paraHelper.mocParamsMap.put("circle_id", "${media.circle?.id ?: 0L}")
            paraHelper.mocParamsMap.put("item_type", if (media.mediaType == 5) "pic" else "video")
            GraphProvider.combinationGraph().provideIFlameProvideService()
                    .provideFlamePannelDialogFrament(
                            author?.encryptedId ?: "",
                            GraphProvider.combinationGraph().provideIUserCenter().currentEncryptedId() ?: "",
                            mediaId = media.id,
                            mocParams = paraHelper.mocParamsMap,
                            callback = object : FlameCallback {
                                override fun sendSuccess(result: FlameSendResult?) {
                                    if (result != null) sendFlameSuccess(media!!, result)
                                }
                            }
                    ).show(activity.supportFragmentManager, "circleflame")
        }
    }

    /**
     * Only the first entry of `topContributors` counts. For example, if the current user is second
     * in the list, this returns false.
     */
    private fun checkTopContributorIsSelf(info: FlameInfo): Boolean {
        val topList = info.topContributors
        if (topList != null && topList.isNotEmpty()) {
            return userCenter.currentUserId() == topList[0].id
        }
        return false
    }

    /**
     * The animation and extra report run only for button sends. For example, with `fansCount` 3
     * and the current user not yet top contributor, the count becomes 4, the user is inserted at
     * index 0 of `topContributors`, and the avatar view replaces the flame icon. The user is added
     * to the list only when `currentUser()` is a `User` instance, though the count and avatar
     * still update otherwise.
     */
    private fun showFlameSentState(sent: Boolean, media: Media) {
        if (sent) {
            playFlameAnimation()
            reportFlameSuccess(media)
        }
        if (!isTopContributorSelf) {
            isTopContributorSelf = true
            val user = userCenter.currentUser()
            user?.let {
                val avatarItem = ImageAvatarItem(user.avatarMedium, 4)
                avatarList.addOneItem(avatarItem, 4)
                // When `bind` got `pos < 0`, this edits the detached copy, so the media's own
                // `FlameInfo` keeps its old values.
                currentFlameInfo?.let {
                    it.fansCount += 1
                    if (user is User) {
                        if (it.topContributors != null) {
                            it.topContributors.add(0, user)
                        } else {
                            it.topContributors = mutableListOf()
                            it.topContributors.add(user)
                        }
                    }
                    flameIcon.gone()
                    avatarList.visible()
                    flameInfoDesc.setTextColor(ResourceUtils.getColor(R.color.ahr))
                    flameInfoDesc.text = ResourceUtils.getString(R.string.cre, DisplayCountUtils.getDisplayCount(it.fansCount))
                }
            }
        }

    }

    /**
     * The same view id feeds the double-click guard on every retry. Without a network connection,
     * the user gets a toast only. When logged out, a successful login re-enters this method with
     * the same arguments, so the network and login checks run again.
     */
    fun onSendFlameClick(media: Media, viewId: Int) {
        if (ClickGuard.isDoubleClick(viewId)) return
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            IESUIUtils.displayToast(activity, R.string.k0t)
        } else if (!userCenter.isLogin) {
            login.login(activity, object : ILogin.Callback {
                override fun onCancel() {}
                override fun onSuccess(user: IUser?) {
                    onSendFlameClick(media, viewId)
                }
            }, ILogin.LoginInfo.EMPTY)
        } else {
            isSendingFlame = true
            // A preference turns into the 1/0 flag passed to `sendFlame`. Popup type 7 in
            // `sendFlameSuccess` sets this preference to true before retrying.
            val isOnlyAutoCostDiamondFlame = if (PreferenceKeys.FLAME_DETAIL_IS_AUTO_COST_DIAMOND.value) 1 else 0
            GraphProvider.combinationGraph().provideIFlameProvideService()
                    .provideFlameActionService(activity)
                    .sendFlame(media.author?.encryptedId ?: "",
                            10,
                            0,
                            media.id.toString(),
                            "circle",
                            isOnlyAutoCostDiamondFlame,
                            callback = object : FlameCallback {
                                override fun sendSuccess(result: FlameSendResult?) {
                                    if (result != null) {
                                        sendFlameSuccess(media, result)
                                    }
                                }
                            })
        }
    }


    /**
     * Views are reused across items, so every visual state is reset here. A missing `FlameInfo` is
     * replaced by an empty one and stored back on the media, so later calls share it.
     */
    override fun bind(media: Media, pos: Int) {
        var flameInfo = media.flameInfo
        if (flameInfo == null) {
            flameInfo = FlameInfo()
            flameInfo.fansCount = 0
            flameInfo.topContributors = mutableListOf()
            media.flameInfo = flameInfo
        }
        // A negative `pos` gives a detached copy: the same count and a new list holding the same
        // contributors. Any other `pos` shares the media's object, so sent-state updates persist
        // on the media.
        if (pos < 0) {
            currentFlameInfo = FlameInfo()
            currentFlameInfo?.fansCount = flameInfo.fansCount
            currentFlameInfo?.topContributors = ArrayList(flameInfo.topContributors)
        } else {
            currentFlameInfo = flameInfo
        }
        isAuthorSelf = isAuthorCurrentUser(media)
        isTopContributorSelf = checkTopContributorIsSelf(flameInfo)
        // Either the avatar list or the flame icon is visible, never both. The empty branch also
        // clears stale avatars left from a previous item.
        if (flameInfo.topContributors.isNullOrEmpty()) {
            flameIcon.visible()
            avatarList.gone()
            avatarList.clearData()
        } else {
            bindAvatars(flameInfo.topContributors)
            flameIcon.gone()
            avatarList.visible()
        }
        // A positive count shows the formatted fan count. Zero shows placeholder text, which
        // differs for the author.
        if (flameInfo.fansCount > 0) {
            flameInfoDesc.setTextColor(ResourceUtils.getColor(R.color.ahr))
            flameInfoDesc.text = ResourceUtils.getString(R.string.cre, DisplayCountUtils.getDisplayCount(flameInfo.fansCount))
        } else {
            flameInfoDesc.setTextColor(ResourceUtils.getColor(R.color.agy))
            flameInfoDesc.setText(if (isAuthorSelf) R.string.cnw else R.string.cmv)
        }
        // Stops and hides an animation that may still be running from an earlier item's send.
        sendFlameAnim.animation?.cancel()
        sendFlameAnim.clearAnimation()
        sendFlameAnim.gone()
        // The author gets a button that delegates to the content view's click, which opens the
        // panel. Others get a button that sends directly.
        if (isAuthorSelf) {
            sendOrViewFlame.setTextColor(ResourceUtils.getColor(R.color.agy))
            sendOrViewFlame.setText(R.string.ctx)
            sendOrViewFlame.onClick {
                contentView.performClick()// 直接走contentView的click listener
            }
        } else {
            sendOrViewFlame.setTextColor(ResourceUtils.getColor(R.color.agr))
            sendOrViewFlame.setText(R.string.kfg)
            sendOrViewFlame.onClick {
                onSendFlameClick(media, it.id)
            }
        }
        // A tap on the whole unit opens the flame panel, guarded against double clicks.
        contentView.onClick {
            if (ClickGuard.isDoubleClick(it.id)) return@onClick
            showFlamePanel(media)
        }
    }

    /**
     * Shared success handler for both send paths. A media id of 0 or below skips everything,
     * including the UI update.
     */
    fun sendFlameSuccess(media: Media, flameResult: FlameSendResult) {
        if (media.id > 0) {
            val author = media.author
            V3Utils.newEvent().put("flame_cnt", flameResult.flameSendNumReal)
                    .putUserId(author.id)
                    .put("enter_from", paraHelper.enterFrom)
                    .put("video_id", media.id)
                    .putif(media.videoChatTopicInfo != null,
                            Consumer { it.put("chat_topic_id", media.videoChatTopicInfo.id) })
                    .put("circle_id", media.circle?.id ?: 0L)
                    .putEventPage("video_detail")
                    .submit("flame_gift_success")

            // The UI is updated only when the result carries item stats. `isSendingFlame` decides
            // whether the animation and report also run.
            if (flameResult.flameSendItemStats != null) {
                showFlameSentState(isSendingFlame, media)
            }

            // The flag is cleared before any toast or dialog, so a later panel success is not
            // treated as a button send.
            if (isSendingFlame) {
                isSendingFlame = false
                val toastString = flameResult.toast
                if (!toastString.isNullOrEmpty()) {
                    IESUIUtils.displayToast(activity, toastString)
                }
                // `popUpType` 0 shows nothing. Only types 4, 5 and 7 build a dialog. Any other
                // value builds the link view and parameters but shows no dialog.
                flameResult.popUp?.apply {
                    if (this.popUpType == 0) return@apply
                    val clickListener = object : ItemClickListener {
                        override fun onItemClick(mDialog: FashionDialog) {
                            mDialog.dismiss()
                        }
                    }
                    // A centred link label that opens the popup's `url` through `SchemaHelper`
                    // when tapped. Types 4 and 7 place it in the dialog content.
                    val view = TextView(activity).apply {
                        this.setOnClickListener {
                            SchemaHelper.openScheme(activity, url, null)
                        }
                        setText(R.string.cf0)
                        setTextColor(ResourceUtils.getColor(R.color.agy))
                        textSize = 14f
                        setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                ResourceUtils.getDrawable(R.drawable.wc),
                                null
                        )
                    }
                    val params = android.widget.FrameLayout.LayoutParams(
                            android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                            android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = android.view.Gravity.CENTER
                    }
                    when (this.popUpType) {
                        4 -> {
                            DialogBuilder.with(activity)
                                    .setContentTitle(this.title)
                                    .setContentText(this.des)
                                    .setContentCustom(FrameViewItem(view, params))
                                    .addButton(PrimaryButtonItem(TextParams(ResourceUtils.getString(R.string.cf1)), clickListener)).show()
                        }
                        // Inflates a custom header that shows the author's thumbnail as a bordered
                        // circle and the popup title, with the description and a dismiss button
                        // below.
                        5 -> {
                            DialogBuilder.with(activity)
                                    .setExtensionLayoutParamsHeightWrap()
                                    .setDialogExtension(LayoutDialogItem(R.layout.bry, object : ViewInflatedListener {
                                        override fun onViewInflated(view: View) {
                                            val backHolder: HSImageView = view.findViewById(R.id.aby)
                                            // Falls back to a new `RoundingParams` when the
                                            // hierarchy has none. The border and circle settings
                                            // are applied to that object.
                                            val roundingParams = backHolder.hierarchy.roundingParams
                                                    ?: RoundingParams()
                                            roundingParams.setBorderColor(ResourceUtils.getColor(R.color.b9j))
                                            roundingParams.borderWidth = ResourceUtils.dp2Px(2f).toFloat()
                                            roundingParams.roundAsCircle = true
                                            FrescoImages.load(author.avatarThumb)
                                                    .bmp565(true)
                                                    .into(backHolder)
                                            view.findViewById<TextView>(com.ss.android.ugc.live.R.id.title).text = this@apply.title
                                        }
                                    }))
                                    .setContentText(this.des)
                                    .addButton(PrimaryButtonItem(TextParams(ResourceUtils.getString(R.string.cf1)), clickListener)).show()
                        }
                        // The primary button dismisses the dialog, sets the auto-cost preference
                        // to true, and re-runs `onSendFlameClick` using the dialog's id as the
                        // view id for the click guard. The secondary button only dismisses.
                        7 -> {
                            DialogBuilder.with(activity)
                                    .setContentTitle(this.title)
                                    .setContentText(this.des)
                                    .setContentCustom(FrameViewItem(view, params))
                                    .addButton(PrimaryButtonItem(TextParams(this.buttonString), object : ItemClickListener {
                                        override fun onItemClick(mDialog: FashionDialog) {
                                            mDialog.dismiss()
                                            val isAutoCostPreference = PreferenceKeys.FLAME_DETAIL_IS_AUTO_COST_DIAMOND
                                            isAutoCostPreference.value = true
                                            onSendFlameClick(media, mDialog.id)
                                        }
                                    }))
                                    .addButton(SecondaryButtonItem(TextParams(ResourceUtils.getString(R.string.cf1)), clickListener)).show()
                        }
                    }
                }
            }
        }
    }
}
