/*
 * Builds and drives the top bar of a main screen that has a side drawer. When the user is logged
 * in it shows an avatar with a red-point badge and a shoot button; when logged out it shows a
 * register label, a search icon and a minor-mode icon. A tab strip is always present. Each view is
 * created lazily into containerView and kept in a field. initView must run first: it fetches the
 * activity's MainViewModel and then calls init, which subscribes to minor-status, login-state,
 * skin and data-center updates. The "ui_change_percent" value crossfades icons and blends colors,
 * and a one-time login animation either opens the drawer briefly or pulses the avatar.
 */
package com.ss.android.ugc.live.main.fragment

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.livesdk.utils.`as`
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.minor.MinorStatusManager
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.nav.PointType
import com.ss.android.ugc.core.nav.RedPointKeys
import com.ss.android.ugc.core.nav.RedPointManager
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.community.analytics.ActivityUtils
import com.ss.android.ugc.live.main.bubble.BubbleController
import com.ss.android.ugc.live.main.skin.SkinService
import com.ss.android.ugc.live.main.tab.viewmodel.MainViewModel
import com.ss.android.ugc.live.minor.MinorControlPasswordActivity
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.setting2.PreferenceKeys
import com.ss.android.ugc.live.tools.utils.ClickGuard
import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper
import com.ss.android.ugc.live.widget.PagerSlidingTabStrip
import dagger.MembersInjector
import io.reactivex.functions.Consumer
import javax.inject.Inject

class SideNavTopViewContainer(injector: MembersInjector<SideNavTopViewContainer>) : BaseTopViewContainer() {
    @JvmField
    val runnable: Runnable = Runnable {
        mainViewModel.showDrawer(false)
    }
    /**
     * Assigned in initView. The runnable, showDrawerTemporarily and checkShowAnimation throw
     * UninitializedPropertyAccessException if they run before that.
     */
    private lateinit var mainViewModel: MainViewModel
    /**
     * Set when a login happens while another activity is in front. checkShowAnimation(false) turns
     * it into the avatar pulse and then clears it.
     */
    private var pendingLoginAnimation = false
    @JvmField
    var mTopRoot: View? = null
    @JvmField
    var closeMinor: TextView? = null
    @JvmField
    var mAvatarLayout: View? = null
    @JvmField
    var mAvatarIv: HSImageView? = null
    @JvmField
    var mAvatarRedDot: View? = null
    @JvmField
    var mAvatarRedNum: TextView? = null
    /**
     * The 32dp shoot-button FrameLayout made by getShotView. It holds the normal and light images
     * stacked.
     */
    private var shotContainer: ViewGroup? = null
    /**
     * The light image is drawn above the normal one and starts at alpha 0. updateShotViewUI
     * crossfades the two, and a "feed_header_shoot" skin replaces the background of both.
     */
    @JvmField
    var mBtnShotLoginLight: ImageView? = null
    @JvmField
    var mBtnShotLoginNormal: ImageView? = null
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    /**
     * Lazy, so the bubble controller is created on the first get() call. Later calls reuse it.
     */
    @Inject
    lateinit var bubbleManager: dagger.Lazy<BubbleController>
    @Inject
    lateinit var redPointManager: RedPointManager
    @Inject
    lateinit var skinManager: SkinService
    @Inject
    lateinit var vigoUpdateHelper: VigoUpdateHelper
    @Inject
    lateinit var activityMonitor: ActivityMonitor
    @Inject
    lateinit var login: ILogin
    @Inject
    lateinit var userCenter: IUserCenter
    @Inject
    lateinit var minorControlService: MinorStatusManager
    //是否显示红点
    @JvmField
    var isAvatarRedNumShow = false
    /**
     * This flag and isAvatarRedNumShow hold what the badge should currently show.
     * startAvatarAnimation hides the badge and restores it from them when the animation ends;
     * minor mode moves them into the before* flags.
     */
    @JvmField
    var isAvatarRedDotShow = false
    /**
     * This flag and beforeMinorAvatarRedDotShow remember badge state hidden by minor mode, so that
     * leaving minor mode can bring it back. The red-point observer also sets them when a point
     * arrives while minor mode is on.
     */
    @JvmField
    var beforeMinorAvatarRedNumShow = false
    @JvmField
    var beforeMinorAvatarRedDotShow = false
    /**
     * The two stacked images inside the search FrameLayout. updateSearchViewUI crossfades them.
     */
    private var searchIconNormal: ImageView? = null
    private var searchIconLight: ImageView? = null

    companion object {
        /**
         * The avatar grows to 120% and back around its own center (pivot 0.5 on both axes). Each
         * half-cycle takes 700 ms.
         */
        val AVATAR_ANIM_TO = 1.2f
        val AVATAR_ANIM_PIVOT = 0.5f
        val AVATAR_DURATION = 700
        val AVATAR_ANIM_COUNT = 7

        /**
         * The drawer stays open for 2000 ms after a login, and observeLoginAnimation waits 500 ms
         * before checking whether to animate.
         */
        val SIDEBAR_DURATION = 2000
        val DELAY_DURATION = 500

        /**
         * Converted to pixels once, when the companion object is first initialised.
         */
        val TAB_TEXT_SIZE = ResourceUtils.dp2Px(18f)
    }

    init {
        injector.injectMembers(this)
    }

    override fun isLogin(): Boolean {
        return userCenter.isLogin()
    }

    /**
     * Loads the current user's avatarThumb into mAvatarIv at a 96x96 size. Callers create the
     * avatar view first, so mAvatarIv is set.
     */
    private fun updateAvatar() {
        val user: IUser = userCenter.currentUser()
        FrescoImages.bindAvatar(mAvatarIv, user.avatarThumb, 96, 96)
    }

    /**
     * Opens the drawer and schedules the runnable to close it. Opened at t=0, it closes at t=2000
     * ms unless checkShowAnimation removes the callback first.
     */
    private fun showDrawerTemporarily() {
        mainViewModel.showDrawer(true)
        containerView.postDelayed(runnable, SIDEBAR_DURATION.toLong())
    }

    /**
     * Creates the avatar before calling updateAvatar, because updateAvatar binds into mAvatarIv.
     * The tab strip is given the logged-in margins.
     */
    override fun createViewWhenLogin() {
        getAvatarView(true)
        getShotView(true)
        createPagerTabStrip(true)
        updateAvatar()
    }

    /**
     * Creates the register label and search icon, and gives the tab strip the logged-out margins.
     */
    override fun createViewWhenLogOut() {
        getRegisterViewSafely(true)
        getSearchIcon()
        createPagerTabStrip(false)
        // The search icon is hidden if the user is logged in or minor mode is open, and shown
        // otherwise. For example, logged out with minor mode closed gives VISIBLE.
        mIVSearch?.visibility = if(userCenter.isLogin)View.GONE else  if(minorControlService.currentStatusOpen()) View.GONE else View.VISIBLE
    }

    /**
     * ViewModelProviders.of(activity) scopes the view model to the hosting activity, so other
     * components of that activity share the same drawer and clear-animation state. The cast throws
     * if the context is not a FragmentActivity.
     */
    override fun initView() {
        mainViewModel = ViewModelProviders.of(super.context as FragmentActivity, factory)
                .get(MainViewModel::class.java)
        init()
    }

    /**
     * Reports a badge show event. The action type is "number" when RP_NAV has pointNum above 0 and
     * "red" for a plain dot.
     */
    fun mocNavAvatarRedPointShow() {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "video").putActionType(
                if (redPointManager.get(RedPointKeys.RP_NAV.id).pointNum > 0)
                    "number"
                else
                    "red"
        ).submit("pm_headbubble_show")
    }

    /**
     * Reports a badge click only when the RP_NAV point is valid. It uses the same "number"/"red"
     * split as the show event.
     */
    fun mocNavAcatarRedPointClick() {
        if (redPointManager.get(RedPointKeys.RP_NAV.id).isValid) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video").putActionType(
                    if (redPointManager.get(RedPointKeys.RP_NAV.id).pointNum > 0)
                        "number"
                    else
                        "red"
            ).submit("pm_headbubble_click")
        }
    }

    override fun onResume() {
        super.onResume()
        // The bubble controller is resolved through dagger.Lazy, so this null check happens on
        // every call.
        if (bubbleManager.get() != null) {
            bubbleManager.get().onResume()
        }
        // Only when the fragment is flagged visible does it check the login animation.
        // checkShowAnimation(false) does nothing unless pendingLoginAnimation was set.
        val fragmentVisible = dataCenter.get("fragment_user_visible", false)
        if (fragmentVisible) {
            checkShowAnimation(false)
        }
    }

    override fun onPause() {
        super.onPause()
        if (bubbleManager.get() != null) {
            bubbleManager.get().onResume()
        }
    }

    /**
     * Lazily builds the minor-mode label: right-aligned, vertically centered, with an 8dp right
     * margin. It starts GONE, and callers make it visible. It returns null when containerView is
     * null and the label was never built.
     */
    fun getMinorIcon(): TextView?
    {
        if (closeMinor == null && containerView != null) {
            closeMinor = TextView(super.context)

            closeMinor?.setText(R.string.iyo)
            val lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 0, ResourceUtils.dp2Px(8f), 0)
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                // JELLY_BEAN_MR1 is API 17, so only API 18 and up also get the end constraint. The
                // right constraint covers older versions.
                if (VERSION.SDK_INT > VERSION_CODES.JELLY_BEAN_MR1) {
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            closeMinor?.visibility = View.GONE
            // 0xff404040 does not fit in a positive Int, so the literal is a Long and must be
            // converted. The value is an opaque ARGB color.
            closeMinor?.setTextColor(0xff404040.toInt())
            closeMinor?.setTextSize(14f)
            containerView!!.addView(closeMinor, lp)
            closeMinor?.setOnClickListener {
                // Tapping the label opens the password flow that turns minor mode off. The host
                // context is cast to Activity for that.
                MinorControlPasswordActivity.closeMinor(super.context as Activity)
            }
        }
        return closeMinor
    }

    /**
     * Pulses the avatar layout without end, reversing each repeat, so one grow-and-shrink cycle
     * lasts 1400 ms. The badge is hidden while it runs. The listener's onAnimationEnd is what puts
     * the badge back, so the badge stays hidden until the animation stops.
     */
    private fun startAvatarAnimation() {
        if (mAvatarLayout != null) {
            val animation = ScaleAnimation(1.0f, AVATAR_ANIM_TO, 1.0f, AVATAR_ANIM_TO, Animation.RELATIVE_TO_SELF, AVATAR_ANIM_PIVOT, Animation.RELATIVE_TO_SELF, AVATAR_ANIM_PIVOT)
            animation.duration = AVATAR_DURATION.toLong()
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.repeatCount = Animation.INFINITE
            animation.repeatMode = Animation.REVERSE

            mAvatarLayout?.startAnimation(animation)
            mAvatarRedNum?.visibility = (View.GONE)
            mAvatarRedDot?.visibility = (View.GONE)

            // The listener is attached after startAnimation. Only onAnimationEnd has any effect.
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    val show: Boolean
                    // Restores the badge from the flags rather than from its visibility before the
                    // animation, so red-point updates that arrived during the pulse are respected.
                    mAvatarRedNum?.visibility = if (isAvatarRedNumShow) View.VISIBLE else View.GONE
                    show = isAvatarRedDotShow
                    mAvatarRedDot?.visibility = if (show) View.VISIBLE else View.GONE
                    ALog.d("RedPointManager", "avatar anim end : $show")
                }
            })
        }
    }

    /**
     * Finds the background root, then subscribes to the streams and data-center keys that keep the
     * bar in sync. Each Rx subscription is handed to register.
     */
    fun init() {
        mTopRoot = containerView.findViewById<View>(R.id.bej)

        // A status of 1 is treated as minor mode on, and any other value as off.
        register(minorControlService.minorStatusChanged().subscribe(Consumer {
                          if(it == 1)
                          {
                              // When logged out, the minor label takes the search icon's place.
                              // When logged in, only the minor label is hidden.
                              if (!userCenter.isLogin) {
                                  getMinorIcon()?.visible()
                                  mIVSearch?.gone()
                              }else
                              {
                                  closeMinor?.gone()
                              }

                              // Moves the shown badge state into the before* flags so leaving
                              // minor mode can restore it. For example, with a dot showing, status
                              // 1 hides the dot, sets beforeMinorAvatarRedDotShow to true and
                              // isAvatarRedDotShow to false.
                              if (isAvatarRedDotShow)
                              {
                                  mAvatarRedDot?.gone()
                                  beforeMinorAvatarRedDotShow = true
                                  isAvatarRedDotShow = false
                              }

                              if (isAvatarRedNumShow) {
                                  mAvatarRedNum?.gone()
                                  beforeMinorAvatarRedNumShow = true
                                  isAvatarRedNumShow = false
                              }
                          }else
                          {
                              // When leaving minor mode while logged out, the search icon is
                              // created if needed and shown, and the minor label is hidden.
                              if (!userCenter.isLogin) {
                                  getSearchIcon()?.visible()
                                  closeMinor?.gone()
                              }
                              // Restores whatever minor mode hid, and swaps the flags back.
                              // Continuing the example, status 0 shows the dot again and resets
                              // beforeMinorAvatarRedDotShow to false.
                              if (beforeMinorAvatarRedNumShow) {
                                  mAvatarRedNum?.visible()
                                  beforeMinorAvatarRedNumShow = false
                                  isAvatarRedNumShow = true
                              }
                              if (beforeMinorAvatarRedDotShow)
                              {
                                  mAvatarRedDot?.visible()
                                  beforeMinorAvatarRedDotShow = false
                                  isAvatarRedDotShow = true
                              }
                          }
            ALog.d("RedPointManager", "avatar minor control: $isAvatarRedDotShow")
        }, IgnoreMinorErrorConsumer))

        // This only applies if closeMinor already exists at this point. getMinorIcon attaches its
        // own listener when it creates the label.
        closeMinor?.setOnClickListener {
            MinorControlPasswordActivity.closeMinor(ActivityUtils.getActivity(context) as Activity)
        }

        // Applies the minor state at startup, since the stream above only reports changes.
        if (minorControlService.currentStatusOpen()) {
            mIVSearch.gone()
            if (!userCenter.isLogin) {
                getMinorIcon()?.visible()
            }
        }

        // After the views are rebuilt for the new login state, a non-negative latestPercent is put
        // back under "ui_change_percent". The observer below then gives the newly shown views the
        // current fade.
        register(userCenter.currentUserStateChange().subscribe(Consumer {
            this.onLoginStateChange(it)
            if (latestPercent >= 0) {
                dataCenter.put("ui_change_percent", latestPercent)
            }
        }, IgnoreUserStateErrorConsumer))

        // Waits for a layout pass, then anchors the guide bubble to the avatar when logged in or
        // the register label otherwise. The second post lets the chosen view finish its own layout
        // first.
        containerView.post {
            if (bubbleManager.get() != null){
                val targetView = if (userCenter.isLogin) {
                    mAvatarIv
                } else {
                    mRegisterView
                }
                if (targetView != null) {
                    targetView.post {
                        bubbleManager.get().showBubble(context, "bubble_target_title_nav",SettingKeys2.MAIN_GUIDE_BUBBLE.value, targetView)
                    }
                }
            }
        }

        // A true value creates and shows the shoot button. False, missing or null data only hides
        // an existing button, because createIfNull is false.
        dataCenter.observe("show_shot_view", object : Observer<KVData> {
            override fun onChanged(kvData: KVData?) {
                if (kvData?.getData(false) == true) {
                    getShotView(true)?.visible()
                } else {
                    getShotView(false)?.gone()
                }
            }
        })
        // Drives the scroll-linked look. For percent 0.25, the normal icons get alpha 0.75, the
        // light icons 0.25, and colors move a quarter of the way. When logged in the shoot button
        // fades; otherwise the register color and search icon change. The tab strip always
        // changes.
        dataCenter.observe("ui_change_percent", object : Observer<KVData> {
            override fun onChanged(kvData: KVData?) {
                val percent = kvData?.getData<Float>()
                if (percent != null) {
                    updatePagerSlidingTabStripUI(percent)
                    if (userCenter.isLogin) {
                        updateShotViewUI(percent)
                    } else {
                        updateRegisterViewUI(percent)
                        updateSearchViewUI(percent)
                    }
                }
            }
        })

        // Applies skin drawables to views that exist when the map is emitted, skipping null
        // entries. The shoot drawable goes on both images, so the crossfade then shows the same
        // picture.
        register(skinManager.observeDrawable("feed_header_bg", "feed_header_shoot")
                .subscribe(Consumer { maps ->
                    for (key in maps.keys) {
                        when (key) {
                            "feed_header_bg" -> {
                                if (maps[key] != null) {
                                    mTopRoot?.background = maps[key]
                                }
                            }
                            "feed_header_shoot" -> {
                                if (maps[key] != null) {
                                    mBtnShotLoginNormal?.background = maps[key]
                                }
                                if (maps[key] != null) {
                                    mBtnShotLoginLight?.background = maps[key]
                                }
                            }
                        }
                    }
                }, IgnoreSkinErrorConsumer))
    }

    /**
     * Swallows minor-status stream errors. Giving subscribe an error consumer keeps RxJava from
     * reporting them as unhandled.
     */
    private object IgnoreMinorErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {

        }

    }

    /**
     * Swallows errors from the login-state stream for the same reason.
     */
    private object IgnoreUserStateErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {

        }

    }

    /**
     * Runs on login. It exits if the login animation was already recorded as shown or the
     * new-navigation guide was shown. Otherwise it either schedules the drawer animation or defers
     * an avatar pulse.
     */
    private fun observeLoginAnimation() {
        val hasShowLoginAnimationAtNewNavigation = PreferenceKeys.HAS_SHOW_LOGIN_ANIMATION_AT_NEW_NAVIGATION.value
        val hasShowNewNavigationGuide = PreferenceKeys.HAS_SHOW_NEW_NAVIGATION_GUIDE.value
        if (hasShowLoginAnimationAtNewNavigation || hasShowNewNavigationGuide) return
        Log.w("SideNavTopViewContainer", "observeLoginAnimation onUserChange Login ${activityMonitor.currentActivity()!!}")
        // If this container's activity is in front, checkShowAnimation(true) runs after 500 ms and
        // opens the drawer briefly.
        if (activityMonitor.currentActivity() === super.context) {
            containerView!!.postDelayed(object : Runnable {
                override fun run() {
                    checkShowAnimation(true)
                }
            }, DELAY_DURATION.toLong())
        } else {
            // Otherwise the next onResume with the fragment visible starts the avatar pulse
            // instead of the drawer.
            pendingLoginAnimation = true
        }

    }

    /**
     * Swallows skin stream errors so a failed skin load leaves the default backgrounds in place.
     */
    private object IgnoreSkinErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {

        }
    }

    /**
     * Crossfades the search images. Percent 0 shows only the normal icon, and 1 shows only the
     * light one.
     */
    fun updateSearchViewUI(percent: Float) {
        searchIconNormal?.alpha = 1 - percent
        searchIconLight?.alpha = percent
    }

    /**
     * Same crossfade for the shoot button. For example, 0.6 gives normal 0.4 and light 0.6.
     */
    fun updateShotViewUI(percent: Float) {
        mBtnShotLoginNormal?.alpha = 1 - percent
        mBtnShotLoginLight?.alpha = percent
    }

    /**
     * Lazily builds the search FrameLayout into the inherited mIVSearch field, right-aligned with
     * an 8dp margin. Clicks go through ViewClickListener to onSearchClick. Later calls return the
     * existing view unchanged.
     */
    fun getSearchIcon(): View? {
        if (mIVSearch == null && containerView != null) {
            mIVSearch = FrameLayout(super.context).apply {
                layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    rightMargin = `as`.dip2Px(super.context, 8f).toInt()
                    // Only API levels above 17 get the end constraint and end margin. The right
                    // margin serves older versions.
                    if (VERSION.SDK_INT > 17) {
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        marginEnd = `as`.dip2Px(super.context, 8f).toInt()
                    }
                }
                setOnClickListener(ViewClickListener { onSearchClick() })
                contentDescription = ResourceUtils.getString(R.string.jmz)
            }
            containerView!!.addView(mIVSearch)

            // Two full-size images are stacked. The light one is added second, so it draws on top,
            // and it starts fully transparent.
            searchIconNormal = ImageView(super.context).apply {
                id = R.id.bee
            }
            searchIconLight = ImageView(super.context).apply {
                id = R.id.bef
            }
            val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            searchIconNormal?.setImageDrawable(ResourceUtils.getDrawable(R.drawable.d4u))
            searchIconLight?.setImageDrawable(ResourceUtils.getDrawable(R.drawable.w_))
            searchIconLight?.alpha = 0f
            mIVSearch?.addView(searchIconNormal, lp)
            mIVSearch?.addView(searchIconLight, lp)
        }
        return mIVSearch
    }


    /**
     * With createIfNull false this only returns the current button, which may be null. That lets
     * callers hide it without building it.
     */
    fun getShotView(createIfNull: Boolean): ViewGroup? {
        if (shotContainer == null && containerView != null && createIfNull) {
            shotContainer = FrameLayout(containerView?.context)
            // A 32dp square pinned to the right with a 12dp margin, mirrored as the end margin on
            // API levels above 17.
            val lp = ConstraintLayout.LayoutParams(ResourceUtils.dp2Px(32), ResourceUtils.dp2Px(32)).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                setMargins(0, 0, ResourceUtils.dp2Px(12), 0)
                if (VERSION.SDK_INT > 17) {
                    marginEnd = ResourceUtils.dp2Px(12)
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            containerView?.addView(shotContainer, lp)

            mBtnShotLoginLight = ImageView(containerView?.context).apply {
                id = R.id.bel
                setBackgroundResource(R.drawable.wk)
                alpha = 0f
            }
            mBtnShotLoginNormal = ImageView(containerView?.context).apply {
                id = R.id.bek
                setBackgroundResource(R.drawable.clg)
            }
            val lp2 = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            shotContainer?.addView(mBtnShotLoginNormal, lp2)
            shotContainer?.addView(mBtnShotLoginLight, lp2)

            shotContainer?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Passes the data center's "current_tab_name" (empty if unset) as "tab_name"
                    // to the record launcher.
                    val tabName = dataCenter.get("current_tab_name", "")
                    val bundle = Bundle()
                    bundle.putString("tab_name", tabName)
                    VideoRecordLauncher.startLive(context, userCenter, bundle)
                }
            })
            // Long press uses the same bundle. The launcher's return value decides whether the
            // long click is consumed.
            shotContainer?.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    val tabName = dataCenter.get("current_tab_name", "")
                    val bundle = Bundle()
                    bundle.putString("tab_name", tabName)
                    return VideoRecordLauncher.startLongLive(context, userCenter, bundle)
                }
            })
        }
        return shotContainer
    }

    /**
     * Swaps the bar between its logged-in and logged-out layouts. Logout hides the avatar without
     * creating it, and an Update event only reloads the avatar image. Other statuses change
     * nothing.
     */
    override fun onLoginStateChange(userEvent: IUserCenter.UserEvent) {
        if (userEvent.status == IUserCenter.Status.Login) {
            getRegisterViewSafely(false)?.gone()
            mIVSearch?.gone()
            closeMinor?.gone()

            getAvatarView(true)?.visible()
            updateAvatar()
            // Checks after the avatar exists, because the deferred pulse animates mAvatarLayout.
            observeLoginAnimation()

            if (mAvatarLayout != null) {
                // The bubble is shown after the avatar lays out so it can anchor to mAvatarIv.
                mAvatarLayout?.post { bubbleManager.get()?.showBubble(context, "bubble_target_title_nav",SettingKeys2.MAIN_GUIDE_BUBBLE.value, mAvatarIv) }
            }
        } else if (userEvent.status == IUserCenter.Status.Logout) {
            getRegisterViewSafely(true)!!.visible()
            // With minor mode open, closeMinor is shown only if it was built earlier, since this
            // uses the field rather than getMinorIcon.
            if (!minorControlService.currentStatusOpen()) {
                getSearchIcon()?.visible()
                closeMinor?.gone()
            }
            else
            {
                closeMinor?.visible()
                mIVSearch?.gone()
            }
            getAvatarView(false)?.gone()
            if (mRegisterView != null) {
                // Re-anchors the guide bubble to the register label once it has laid out.
                mRegisterView?.post { bubbleManager.get()?.showBubble(context, "bubble_target_title_nav",SettingKeys2.MAIN_GUIDE_BUBBLE.value, mRegisterView) }
            }
        } else if (userEvent.status == IUserCenter.Status.Update) {
            updateAvatar()
        }
    }


    /**
     * Blends the register text color from registerTextColorFrom to registerTextColorTo using the
     * inherited argbEvaluator. It does nothing unless mRegisterView is a TextView.
     */
    fun updateRegisterViewUI(percent: Float) {
        val tv = mRegisterView as? TextView
        if (tv != null) {
            tv.setTextColor(argbEvaluator.evaluate(percent, registerTextColorFrom, registerTextColorTo) as Int)
        }
    }

    /**
     * A home-page call opens the drawer briefly. Otherwise a pending login starts the avatar
     * pulse; with neither, nothing happens.
     */
    fun checkShowAnimation(fromHomePage: Boolean) {
        var shouldClearAnimation = false
        if (fromHomePage) {
            showDrawerTemporarily()
            shouldClearAnimation = true
        } else if (pendingLoginAnimation) {
            startAvatarAnimation()
            pendingLoginAnimation = false
            shouldClearAnimation = true
        }
        if (shouldClearAnimation) {//用户已经看到了登录动画
            // The stored flag makes observeLoginAnimation return early from now on, so the
            // animation is shown once.
            PreferenceKeys.HAS_SHOW_LOGIN_ANIMATION_AT_NEW_NAVIGATION.value = true
            mainViewModel.setObserveClearAnimation(true)
            // Every emission stops the avatar pulse. A value of 1 also cancels the pending drawer
            // close and turns the observation flag off. Each call that shows an animation adds one
            // more subscription.
            register(mainViewModel.observeClearAnimation().subscribe(Consumer {
                if (mAvatarLayout != null) {
                    mAvatarLayout?.clearAnimation()
                }
                if (it == 1) {
                    containerView.removeCallbacks(runnable)
                    mainViewModel.setObserveClearAnimation(false)
                }
            }, IgnoreClearAnimationErrorConsumer))
        }
    }

    override fun onRegisterClick(login: ILogin) {
        // When the update dialog may be shown for "register", it replaces the login flow entirely.
        // Otherwise the bubble is dismissed before the login flow starts.
        if (vigoUpdateHelper.canShow("register")) {
            vigoUpdateHelper.showDialog("register", (context as FragmentActivity).supportFragmentManager)
        } else {
            if (bubbleManager.get() != null) {
                bubbleManager.get().dismissBubble("bubble_target_title_nav")
            }
            super.onRegisterClick(login)
        }
    }

    /**
     * Builds the avatar once, pinned top-left, and subscribes it to the RP_NAV red point. With
     * create false it only returns the current view.
     */
    private fun getAvatarView(create: Boolean): View? {
        if (mAvatarLayout == null && containerView != null && create) {
            // Inflating with containerView as parent but attachToRoot false gives
            // containerView-generated layout params. The cast on the next line requires them to be
            // ConstraintLayout.LayoutParams.
            mAvatarLayout = LayoutInflater.from(containerView!!.context).inflate(R.layout.hw8, containerView, false)
            val lp = mAvatarLayout?.layoutParams as ConstraintLayout.LayoutParams
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            if (VERSION.SDK_INT > VERSION_CODES.JELLY_BEAN_MR1) {
                lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
            mAvatarLayout?.layoutParams = lp
            containerView?.addView(mAvatarLayout)
            mAvatarLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Repeated taps that ClickGuard reports for this view id are dropped before
                    // any event fires.
                    if (ClickGuard.isDoubleClick(v.id)) {
                        return
                    }
                    // Publishes the tap under "click_avatar", stops the login pulse, then reports
                    // the tap and dismisses the bubble.
                    dataCenter.put("click_avatar", true)
                    if (mAvatarLayout != null) {
                        mAvatarLayout?.clearAnimation()
                    }
                    V3Utils.newEvent().submit("my_avatar_click")
                    mocNavAcatarRedPointClick()
                    if (bubbleManager.get() != null) {
                        bubbleManager.get().dismissBubble("bubble_target_title_nav")
                    }
                }
            })
            mAvatarIv = mAvatarLayout?.findViewById<HSImageView>(R.id.aby)
            mAvatarRedDot = mAvatarLayout?.findViewById<View>(R.id.g6y)
            mAvatarRedNum = mAvatarLayout?.findViewById<TextView>(R.id.g72)
            // Every update first hides both badges and clears both flags, then shows at most one
            // of them.
            register(redPointManager.observe(RedPointKeys.RP_NAV.id).subscribe(Consumer {
                mAvatarRedDot?.gone()
                mAvatarRedNum?.gone()

                isAvatarRedDotShow = false
                isAvatarRedNumShow = false
                if (it.pointNum > 0) {
                    // Counts above 99 are capped. For example, 150 shows "99+" and 7 shows "7".
                    mAvatarRedNum?.text = if (it.pointNum > 99) "99+" else it.pointNum.toString()
                    // In minor mode the count is only remembered in beforeMinorAvatarRedNumShow.
                    // Returning early skips both showing it and the show event.
                    if(minorControlService.currentStatusOpen())
                    {
                        beforeMinorAvatarRedNumShow = true
                        return@Consumer
                    }
                    isAvatarRedNumShow = true
                    mAvatarRedNum?.visible()
                    mocNavAvatarRedPointShow()
                } else if (it != PointType.Zero) {
                    if(minorControlService.currentStatusOpen())
                    {
                        beforeMinorAvatarRedDotShow = true
                        return@Consumer
                    }
                    isAvatarRedDotShow = true
                    mAvatarRedDot?.visible()
                    mocNavAvatarRedPointShow()
                }
                ALog.d("RedPointManager", "avatar nav: $isAvatarRedDotShow")
            }, IgnoreRedPointErrorConsumer))
        }
        return mAvatarLayout
    }

    /**
     * The register label's start and end colors for the percent blend, read when the object is
     * built.
     */
    private val registerTextColorFrom: Int = ResourceUtils.getColor(R.color.ahb)
    private val registerTextColorTo: Int = ResourceUtils.getColor(R.color.ajk)
    /**
     * Blends each title and the indicator color by percent; 0.5 gives the midpoint color. Only at
     * exactly 0f or 1f are the strip's own text color pair replaced.
     */
    fun updatePagerSlidingTabStripUI(percent: Float) {
        val tabStrip = mPagerSlidingTabStrip as? PagerSlidingTabStrip
        if (tabStrip != null) {
            for (tvTitle in tabStrip.tabTitles) {
                tvTitle.setTextColor(argbEvaluator.evaluate(percent, tabTextColorFrom, tabTextColorTo) as Int)
            }
            tabStrip.setIndicatorColor(argbEvaluator.evaluate(percent, indicatorColorFrom, indicatorColorTo) as Int)
            if (percent == 0f) {
                tabStrip.setTextColor(tabTextColorFrom, tabTextColorFromAlt)
            } else if (percent == 1f) {
                tabStrip.setTextColor(tabTextColorTo, tabTextColorToAlt)
            }
        }
    }

    /**
     * The start and end colors for tab titles and the indicator, plus the alternate pair passed to
     * setTextColor at the two ends.
     */
    private val tabTextColorFrom = ResourceUtils.getColor(R.color.ahr)
    private val tabTextColorTo = ResourceUtils.getColor(R.color.ajs)
    private val indicatorColorFrom = ResourceUtils.getColor(R.color.ac_)
    private val indicatorColorTo = ResourceUtils.getColor(R.color.ajk)
    private val tabTextColorFromAlt = ResourceUtils.getColor(R.color.ahb)
    private val tabTextColorToAlt = ResourceUtils.getColor(R.color.ajk)

    /**
     * Builds the tab strip once. It is bold unless AppConfig2.IS_I18N is set, and it is centered
     * horizontally. The side margin is chosen from loggedIn at creation, so a later login change
     * keeps the first margin.
     */
    private fun createPagerTabStrip(loggedIn: Boolean) {
        if (mPagerSlidingTabStrip == null && containerView != null) {
            mPagerSlidingTabStrip = PagerSlidingTabStrip(super.context).apply {
                if (!AppConfig2.IS_I18N) {
                    boldAll = true
                }
                id = R.id.fyl
                setPadding(0, ResourceUtils.dp2Px(9f), 0, 0)
                textUnderLine = false
                dividerColor = super.context.resources.getColor(R.color.awy)
                indicatorColor = super.context.resources.getColor(R.color.ac_)
                indicatorHeight = ResourceUtils.dp2Px(4f)
                tabPaddingLeftRight = 0
                tabSpaceing = ResourceUtils.dp2Px(35f)
                underlineColor = super.context.resources.getColor(R.color.awy)
                underlineHeight = ResourceUtils.dp2Px(0.5f)
                isHighlightTitle = true
                textSize = TAB_TEXT_SIZE
                setTextColor(ResourceUtils.getColor(R.color.ah7), ResourceUtils.getColor(R.color.aaf))
            }
            // A height of 0 with top and bottom constraints makes the strip fill the bar
            // vertically. constrainedWidth keeps its wrap_content width within the margins.
            val lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, 0).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                constrainedWidth = true
                if (VERSION.SDK_INT > 17) {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
                // The margin is 56dp when logged in and 45dp otherwise, applied to both sides. It
                // is mirrored as start/end margins on API levels above 17.
                val margin = if (loggedIn) ResourceUtils.dp2Px(56) else ResourceUtils.dp2Px(45f)
                setMargins(margin, 0, margin, 0)
                if (VERSION.SDK_INT > 17) {
                    marginStart = margin
                    marginEnd = margin
                }
            }
            containerView!!.addView(mPagerSlidingTabStrip, lp)
            mPagerSlidingTabStrip?.createTextTabCache(11)
        }
    }

    /**
     * With create false this returns the existing label or null. When built, it is left-aligned
     * with an 8dp margin; tap calls onRegisterClick and long press calls onRegisterLongClick.
     */
    private fun getRegisterViewSafely(create: Boolean): View? {
        if (mRegisterView == null && containerView != null) {
            if (create) {
                mRegisterView = TextView(containerView!!.context).apply {
                    id = R.id.g7b
                    gravity = Gravity.CENTER
                    setText(R.string.kb6)
                    setTextColor(containerView!!.context.resources.getColor(R.color.awj))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                }
                val lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    setMargins(ResourceUtils.dp2Px(8f), 0, 0, 0)
                    if (VERSION.SDK_INT > 17) {
                        marginStart = ResourceUtils.dp2Px(8f)
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                }
                containerView?.addView(mRegisterView, lp)
                mRegisterView?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        onRegisterClick(login)
                    }
                })
                mRegisterView?.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(v: View?): Boolean {
                        return onRegisterLongClick(login)
                    }
                })
            }
        }
        return mRegisterView
    }

    /**
     * Swallows clear-animation stream errors so the subscription in checkShowAnimation has an
     * error handler.
     */
    private object IgnoreClearAnimationErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {

        }
    }

    /**
     * Swallows red-point stream errors. The badge then keeps its last state.
     */
    private object IgnoreRedPointErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {

        }
    }
}
