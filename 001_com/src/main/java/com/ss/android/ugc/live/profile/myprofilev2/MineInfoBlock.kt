/*
 * Shows the signed-in user's header on the "my" tab: avatar and pendant, nickname, short id, work,
 * follower, following and ticket counts, a flame area and a grade icon. The user reaches the block
 * through its IUser observable, is kept in `user`, and every emission rebinds the views. A
 * "fragment_fragment_return" event reloads flame data on an io thread. That data is compared with
 * a stored record of the last count seen, to decide whether to play an increase animation. The
 * "minor_control" value hides the flame and grade views, and makes follower, following and ticket
 * taps open a dialog instead of navigating.
 */
package com.ss.android.ugc.live.profile.myprofilev2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Build
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.ies.uikit.rtl.AutoRTLImageView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.depend.wallet.IWallet
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.StatusBarUtils2
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.exec
import com.ss.android.ugc.core.widget.LiveHeadView
import com.ss.android.ugc.flameapi.earnings.FlameEarnings
import com.ss.android.ugc.flameapi.switches.FlameSettings
import com.ss.android.ugc.live.detail.ui.block.ReusableViewBlock
import com.ss.android.ugc.live.flame.usergrade.icon.UserGradeIcon
import com.ss.android.ugc.live.minor.detail.MinorFeatureInvalidDialog
import com.ss.android.ugc.live.notice.di.FollowListActivity
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.setting2.PreferenceKeys
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import javax.inject.Inject

class MineInfoBlock : ReusableViewBlock() {
    @Inject
    lateinit var userCenter: IUserCenter
    @Inject
    lateinit var walletService:IWallet

    /**
     * Null until the first IUser emission; readers use safe calls, so taps before then open no
     * profile and send an empty encryptedId.
     */
    var user: IUser? = null

    override fun getLayoutResource(): Int = R.layout.c0l

    companion object {

        @JvmStatic
        fun easySubmit(event: String, page: String? = null, module: String? = null, enterFrom: String? = null) {
            V3Utils.newEvent()
                .putIfNotNull("event_page", page)
                .putIfNotNull("event_module", module)
                .putIfNotNull("enter_from", enterFrom)
                .submit(event)
        }

    }

    override fun getBlockTag(): String = "MineInfoBlock"

    override fun initBlock(): BlockType.AdBottomBlockType {
        return BlockType.AdBottomBlockType
    }

    /**
     * Delegates to initBlock, so both report AdBottomBlockType.
     */
    override fun getBlockType(): BlockType {
        return initBlock()
    }

    override fun onFirstLoad() {
        super.onFirstLoad()
        // Starts with the "+N" label hidden and the flame count label fully opaque before any
        // increase animation runs.
        resetFlameViews()
    }

    private fun observeMinorControl() {
        // The emitted value is ignored; initNewGradeShow reads "minor_control" again itself on
        // each emission.
        autoDispose(this.getObservable("minor_control", Boolean::class.java).exec {
            initNewGradeShow()
        })
    }

    private fun openUserProfile() {
        user?.let {
            // The four trailing arguments are passed as empty strings.
            UserProfileActivity.startActivity(context, it.id, it.encryptedId, "", "", "", "")
        }
    }


    fun initViews() {
        user?.let {
            bindAvatar(it.avatarMedium)
            bindAvatarPendant(it.marketBorderProfile)
            bindUserInfo(it)
        }
    }

    private fun resetFlameViews() {
        // The block may already be torn down when this runs, so its view is not touched.
        if (isDestroyed) {
            return
        }
        view.findViewById<TextView>(R.id.b2i).visibility = View.GONE
        view.findViewById<TextView>(R.id.bdv).alpha = 1f
    }

    fun handleMealTickets() {
        MineInfoBlock.easySubmit("profile_fire_click", "my_tab")
        // When minor control is on, a dialog replaces the wallet route.
        if (getBoolean("minor_control")) {
            MinorFeatureInvalidDialog.showForFollow(activity as AppCompatActivity)
        } else
            SmartRouter.buildRoute(activity, "//walketAndDiamond").open()
    }


    override fun doOnViewCreated() {
        // The base margin is a dimension; from KITKAT on, the status bar height is added so the
        // header sits below it.
        var topMargin: Int = ResourceUtils.getDimension(R.dimen.bmb)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            topMargin += StatusBarUtils2.getStatusBarHeight(context)
        }
        (mView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = topMargin
        // Only non-null users are delivered; each one replaces `user` and rebinds avatar, pendant
        // and counts.
        autoDispose(this.getObservableNotNull(IUser::class.java)
            .exec {
                user = it
                initViews()
            })

        autoDispose(this.getObservable("fragment_fragment_return")
            .exec {
                // Each return event subscribes to flame info again and sets the flame click
                // listener again.
                initFlame()
            })

        observeMinorControl()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // Head, nickname, short id, arrow and the surrounding area pass a module label with
        // isWorkClick false; the works count area passes no module and true.
        onClickWithDoubleCheck(mView.findViewById<ConstraintLayout>(R.id.bk1)) {
            openWorksTab("other", false)
        }
        onClickWithDoubleCheck(mView.findViewById<LiveHeadView>(R.id.h29)) {
            openWorksTab("head", false)
        }
        onClickWithDoubleCheck(mView.findViewById<TextView>(R.id.h34)) {
            openWorksTab("nickname", false)
        }
        onClickWithDoubleCheck(mView.findViewById<TextView>(R.id.bk0)) {
            openWorksTab("short_id", false)
        }
        onClickWithDoubleCheck(mView.findViewById<AutoRTLImageView>(R.id.g8l)) {
            openWorksTab("arrow", false)
        }
        onClickWithDoubleCheck(mView.findViewById<LinearLayout>(R.id.bkf)) {
            openWorksTab(null, true)
        }
        onClickWithDoubleCheck(mView.findViewById<LinearLayout>(R.id.eyj)) {
            handleFollower()
        }
        onClickWithDoubleCheck(mView.findViewById<LinearLayout>(R.id.eym)) {
            handleFollowing()
        }
        onClickWithDoubleCheck(mView.findViewById<LinearLayout>(R.id.fpn)) {
            handleMealTickets()
        }
    }

    fun handleFollower() {
        MineInfoBlock.easySubmit("profile_fans_click", "my_tab")
        val params = HashMap<String, String>()
        params["key"] = "followers"
        params["title"] = ResourceUtils.getString(R.string.jcp)
        params["userId"] = this.user?.id.toString()
        // A missing user or encryptedId is sent as an empty string.
        params["encryptedId"] = this.user?.encryptedId ?: ""
        params["enter_from"] = "my_tab"
        params["source"] = "personal_info"
        if (getBoolean("minor_control")) {
            MinorFeatureInvalidDialog.showForFollow(activity as AppCompatActivity)
        } else {
            FollowListActivity.startFollowListActivity(context, params, true)
        }
    }

    fun handleFollowing() {
        MineInfoBlock.easySubmit("profile_follow_click", "my_tab")
        val params = HashMap<String, String>()
        params["key"] = "following"
        params["title"] = ResourceUtils.getString(R.string.jcu)
        params["userId"] = this.user?.id.toString()
        params["encryptedId"] = this.user?.encryptedId ?: ""
        params["enter_from"] = "my_tab"
        params["source"] = "personal_info"
        // Unlike the follower list, this list also receives an empty "log_pb" entry.
        params["log_pb"] = ""
        if (this.getBoolean("minor_control")) {
            MinorFeatureInvalidDialog.showForFollow(activity as AppCompatActivity)
        } else {
            FollowListActivity.startFollowListActivity(activity, params, true)
        }
    }

    fun initFlame() {
        // Any nonzero switch value counts as enabled.
        val hitFlameV2Switch = FlameSettings.FLAME_V2_SWITCH.value != 0
        if (!hitFlameV2Switch || getBoolean("minor_control")) {
            mView.findViewById<FrameLayout>(R.id.anf).visibility = View.GONE
        } else {
            mView.findViewById<FrameLayout>(R.id.anf).visibility = View.VISIBLE
            // The flame service is fetched from the graph on every call, bound to the current
            // activity.
            val flameActionService = GraphProvider.combinationGraph().provideIFlameProvideService().provideFlameActionService(activity)
            autoDispose(flameActionService.selfFlameInfo
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .exec<Response<FlameEarnings>> {
                    // The response can arrive after the block is gone or before it is initialized;
                    // it is then dropped.
                    if (!initialized || isDestroyed) return@exec
                    // Today's count drives the bubble and animation; the leftover count is written
                    // to a separate label.
                    checkShowAnimation(it.data.tdFlameCount)
                    val flameLeft = it.data.flameLeft
                    mView.findViewById<TextView>(R.id.bes).text = DisplayCountUtils.getDisplayCount(flameLeft)
                })
            onClickWithDoubleCheck(mView.findViewById<FrameLayout>(R.id.anf)) {
                // The target URI comes from a setting, so the destination is not fixed in this
                // code.
                val uri = SettingKeys2.FLAME_V2_MANAGER_SCHEMA.value
                SmartRouter.buildRoute(context, uri).open()
            }

        }
    }

    fun initNewGradeShow() {
        val uiHelper = UserGradeIcon(context)
        // Hidden when the user has no level data or minor control is on; each visible pass adds
        // the icon and logs a show event.
        if (user?.userLevelStruct == null || getBoolean("minor_control")) {
            mView.findViewById<FrameLayout>(R.id.bk3).visibility = View.GONE
        } else {
            mView.findViewById<FrameLayout>(R.id.bk3).visibility = View.VISIBLE
            uiHelper.addUserGradeIcon(mView.findViewById<FrameLayout>(R.id.bk3), user, UserGradeIcon.NAV_SLIDE_BAR)
            V3Utils.newEvent().put("user_id", user?.id).put("user_level", user?.userLevelStruct?.level).submit("my_profile_userlevel_icon_show")
        }
    }


    private fun bindAvatarPendant(pendant: ImageModel?) {
        // With a null pendant, nothing is changed on the head view.
        if (pendant != null) {
            mView.findViewById<LiveHeadView>(R.id.h29).showAvatarPendant(pendant)
        }
    }

    private fun bindAvatar(avatar: ImageModel) {
        // The same dimension is used for width and height, so the avatar is requested as a square.
        val dimens = ResourceUtils.getDimension(R.dimen.iy)
        val imageView = mView.findViewById<LiveHeadView>(R.id.h29)
        FrescoImages.bindAvatar(imageView.headView, avatar, dimens, dimens)
    }

    private fun bindUserInfo(user: IUser) {
        mView.findViewById<TextView>(R.id.h34).text = user.nickName
        mView.findViewById<TextView>(R.id.bk0).text = ResourceUtils.getString(R.string.jpv, user.shortId)

        val userStats = user.stats
        // Works are published items plus tuWen items, with missing stats counted as 0; for
        // example, 12 + 3 shows 15.
        val workCount = (userStats?.publishCount ?: 0L) + (userStats?.tuWenItemCount ?: 0L)
        mView.findViewById<TextView>(R.id.bm8).text = DisplayCountUtils.getDisplayCount(workCount)

        // A positive cluster count wins; otherwise the stats count is used, so cluster 0 with
        // stats 40 shows 40.
        val followerCount = if (user.clusterFollowerCount > 0) user.clusterFollowerCount else (userStats?.followerCount
            ?: 0)
        mView.findViewById<TextView>(R.id.eyi).text = DisplayCountUtils.getDisplayCount(followerCount)

        mView.findViewById<TextView>(R.id.eyl).text = DisplayCountUtils.getDisplayCount((userStats?.followingCount
            ?: 0L))

        mView.findViewById<TextView>(R.id.fpm).text = DisplayCountUtils.getDisplayCount(user.fanTicketCount)
    }

    /**
     * Chains two animations: when the animation it listens to ends, it starts the given animator.
     */
    class StartOnEndListener(private val animator: ValueAnimator) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            animator.start()
        }
    }

    fun checkShowAnimation(tdFlameCount: Long) {
        // The stored record has the form "userId-flameCount-timeMillis"
        val flameLastRec = PreferenceKeys.MINE_TODAY_FLAME.getValue()
        val currentTime = System.currentTimeMillis()
        val userId = userCenter.currentUserId()
        PreferenceKeys.MINE_TODAY_FLAME.setValue("$userId-$tdFlameCount-$currentTime")

        // An empty record falls back to this user, 0 and now, so any positive count on a first
        // visit counts as an increase.
        val user = flameLastRec.takeIf { !TextUtils.isEmpty(flameLastRec) }
            ?: "$userId-0-$currentTime"
        val split = user.split("-")
        val recUserId = split.getOrNull(0)?.toLong() ?: 0L
        val flameLastNum = split.getOrNull(1)?.toLong() ?: 0L
        val recTime = split.getOrNull(2)?.toLong()
        // A record without a time is treated as today.
        val isToday = recTime?.let { DateUtils.isToday(it) } ?: true

        // A record for another user or an earlier day gives a baseline of 0. Example: stored
        // "42-5-<today>", user 42, count 8 gives baseline 5, so the block shows 5 and animates to
        // 8.
        val lastFlameNum = if (recUserId != userId || !isToday) 0L else flameLastNum
        if (lastFlameNum < tdFlameCount) {
            MineInfoBlock.easySubmit("flame_today_increase_bubble_show", "my_tab")
            view.findViewById<TextView>(R.id.bdv).text = DisplayCountUtils.getDisplayCount(lastFlameNum)
            playFlameIncreaseAnimation(lastFlameNum, tdFlameCount)
        } else {
            // With no increase, today's count is shown directly with no bubble.
            view.findViewById<TextView>(R.id.bdv).text = DisplayCountUtils.getDisplayCount(tdFlameCount)
        }
    }

    private fun openWorksTab(module: String? = null, isWorkClick: Boolean = false) {
        // The module is added only when non-null, so the works count tap logs no module.
        MineInfoBlock.easySubmit(then(isWorkClick, "profile_work_click", "my_profile_enter"), "my_tab",module)
        openUserProfile()
    }

    private fun playFlameIncreaseAnimation(start: Long, end: Long) {
        // The bubble shows the difference, for example start 5 and end 8 gives "+3".
        view.findViewById<TextView>(R.id.b2i).text = "+" + DisplayCountUtils.getDisplayCount(end - start)
        view.findViewById<TextView>(R.id.b2i).visibility = View.VISIBLE
        val aniFactory = FlameAnimations
        val flameAni = aniFactory.generateMineFlameAni(view.findViewById<TextView>(R.id.b2i),
            view.findViewById<TextView>(R.id.bdv))
        // The counting animation takes Int bounds, so both counts are converted from Long.
        val itemNumIncreaseAni = aniFactory.generateFlameNumIncreaseAni(view.findViewById<TextView>(R.id.bdv), start.toInt(), end.toInt())
        // Counting starts only after the flame animation has ended.
        flameAni.addListener(StartOnEndListener(itemNumIncreaseAni))
        itemNumIncreaseAni.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                // After counting, the label is set to the formatted final count, matching how
                // counts are shown elsewhere.
                view.findViewById<TextView>(R.id.bdv).text = DisplayCountUtils.getDisplayCount(end)
            }
        })
        flameAni.start()
    }
}
