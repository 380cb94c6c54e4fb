/*
 * Fills the header of a navigation sidebar with the current user's avatar, nickname, follower,
 * following and ticket counts, and an optional level icon, and routes taps on them to other
 * screens. Dependencies are injected during construction, so they are ready before onCreate runs.
 * onCreate looks up the views, subscribes to user, skin and status streams, and calls bindView
 * once with the current user. After that, each user-state event calls bindView again. onDestroy
 * disposes the subscriptions that were created.
 */
package com.ss.android.ugc.live.main.navigation.widget

import android.arch.lifecycle.Observer
import android.os.Build
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.Widget
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.depend.wallet.IWallet
import com.ss.android.ugc.core.minor.MinorStatusManager
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.setting.QualitySettingKeys
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.EventFactory
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.StatusBarUtils2
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.core.widget.LiveHeadView
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.flame.usergrade.icon.UserGradeIcon
import com.ss.android.ugc.live.main.skin.SkinService
import com.ss.android.ugc.live.minor.detail.MinorFeatureInvalidDialog
import com.ss.android.ugc.live.notice.di.FollowListActivity
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity
import com.ss.android.ugc.live.tools.utils.ClickGuard
import dagger.MembersInjector
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject

class NavigationHeadWidget(val injector: MembersInjector<NavigationHeadWidget>) : Widget(), Observer<KVData> {

    /**
     * The view fields below stay null until onCreate looks them up, so bindView reaches them with
     * safe calls.
     */
    var mUserHeadView: LiveHeadView? = null
    var mUserNickName: TextView? = null
    var mFollowingCount: TextView? = null
    var mFollowerCount: TextView? = null
    var mMealTicket: TextView? = null
    var mPayLevelIcon: HSImageView? = null
    /**
     * Holds the user that bindView renders. It is replaced on each user-state event and may be
     * null, in which case the counts show 0.
     */
    var user: IUser? = null

    @Inject
    lateinit var minorControlService: MinorStatusManager

    /**
     * These handles are kept so onDestroy can cancel the streams subscribed in onCreate and
     * bindView.
     */
    var userStateChangeDisposable: Disposable? = null
    var minorControlChangeDisposable: Disposable? = null
    var skinChangeDisposable: Disposable? = null


    @Inject
    lateinit var skinManager: SkinService

    @Inject
    lateinit var userCenter: IUserCenter

    @Inject
    lateinit var walletService: IWallet

    /**
     * Injection runs inside the constructor, so the lateinit services are set before the widget
     * framework calls onCreate.
     */
    init {
        injector.injectMembers(this)
    }

    override fun getLayoutId(): Int {
        return com.ss.android.ugc.boom.R.layout.hy_
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each handle is checked for null because its subscription may never have been made.
        if (userStateChangeDisposable != null) {
            userStateChangeDisposable!!.dispose()
        }
        if (minorControlChangeDisposable != null) {
            minorControlChangeDisposable!!.dispose()
        }
        if (skinChangeDisposable != null) {
            skinChangeDisposable!!.dispose()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // When the overdraw setting is on, the root background is cleared so that area is not
        // painted twice.
        if (QualitySettingKeys.VIEW_OVERDRAW_OPT.value) {
            contentView.background = null
        }
        mUserHeadView = contentView.findViewById(com.ss.android.ugc.boom.R.id.h29)
        mUserNickName = contentView.findViewById(com.ss.android.ugc.boom.R.id.h34)
        mFollowingCount = contentView.findViewById(com.ss.android.ugc.boom.R.id.eyl)
        mFollowerCount = contentView.findViewById(com.ss.android.ugc.boom.R.id.eyi)
        mMealTicket = contentView.findViewById(com.ss.android.ugc.boom.R.id.fpm)
        mPayLevelIcon = contentView.findViewById(com.ss.android.ugc.boom.R.id.fby)
        dataCenter.observe("user_event", this)
        // Leave room for the status bar above the header
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            val statusBarHeight = StatusBarUtils2.getStatusBarHeight(ResourceUtils.getContext())
            contentView.findViewById<LinearLayout>(com.ss.android.ugc.boom.R.id.f4u).setPadding(0, statusBarHeight, 0, 0)
        }
        // The error callback is empty, so a failing stream stops updates without crashing.
        userStateChangeDisposable = userCenter.currentUserStateChange().subscribe({ userEvent ->
            user = userEvent.user
            bindView()
        }, { })
        // The current user is read and bound right away, so the header is filled before any change
        // event arrives.
        user = userCenter.currentUser()
        bindView()

        skinChangeDisposable = skinManager.observeDrawable("side_bar_top_bg").subscribe({ drawable ->
            if (drawable != null) {
                contentView.findViewById<LinearLayout>(com.ss.android.ugc.boom.R.id.f4u).background = drawable
            }
        }, { })

    }

    /**
     * Rebinds all text and replaces every click listener, using whatever the user field holds at
     * the time of the call.
     */
    fun bindView() {
        FrescoImages.bindAvatar(mUserHeadView?.headView as HSImageView?, user?.avatarMedium, 192, 192)
        mUserHeadView?.showAvatarPendant(user?.marketBorderProfile)
        mUserNickName?.text = user?.nickName
        val userStats = user?.stats
        // The cluster count wins only when it is above zero. For example, with a cluster count of
        // 0 and a stats follower count of 1200, the value is 1200. With no user, the value is 0.
        val followerCount = if ((user?.clusterFollowerCount ?: 0) > 0) user!!.clusterFollowerCount else userStats?.followerCount ?: 0
        mFollowerCount?.text = String.format(ResourceUtils.getString(com.ss.android.ugc.boom.R.string.j_t), DisplayCountUtils.getDisplayCount(followerCount.toLong()))
        mFollowerCount?.setOnClickListener(ViewClickListener({ view: View? ->
            if (!ClickGuard.isDoubleClick(view?.id ?: 0)) {
                val param = HashMap<String, String>()
                param.put("key", "followers")
                param.put("title", ResourceUtils.getString(com.ss.android.ugc.boom.R.string.jcp))
                param.put("userId", user?.id.toString())
                param.put("encryptedId", user?.encryptedId ?: "")
                param.put("enter_from", "")
                param.put("source", "personal_info")
                V3Utils.newEvent().submit("my_fans_click")
                // Minor mode is checked at tap time, so a status change takes effect on the next
                // tap without rebinding.
                if (minorControlService.currentStatusOpen()) {
                    MinorFeatureInvalidDialog.showForFollow(widgetCallback.fragment.activity as? AppCompatActivity)
                } else {
                    FollowListActivity.startFollowListActivity(context, param, true)
                }

            }
        }))
        // A missing stats object or following count falls back to 0 before formatting.
        mFollowingCount?.text = String.format(ResourceUtils.getString(com.ss.android.ugc.boom.R.string.jcv), DisplayCountUtils.getDisplayCount((userStats?.followingCount ?: 0L).toLong()))
        mFollowingCount?.setOnClickListener(ViewClickListener({ view: View? ->
            if (!ClickGuard.isDoubleClick(view?.id ?: 0)) {
                val param = HashMap<String, String>()
                param.put("key", "following")
                param.put("title", ResourceUtils.getString(com.ss.android.ugc.boom.R.string.jcu))
                param.put("userId", user?.id.toString())
                param.put("encryptedId", user?.encryptedId ?: "")
                param.put("enter_from",  "")
                param.put("source", "personal_info")
                param.put("log_pb", "")
                V3Utils.newEvent().submit("my_follow_click")
                if (minorControlService.currentStatusOpen()) {
                    MinorFeatureInvalidDialog.showForFollow(widgetCallback.fragment.activity as? AppCompatActivity)
                } else {
                    FollowListActivity.startFollowListActivity(context, param, true)
                }

            }
        }))
        mMealTicket?.text = String.format(ResourceUtils.getString(com.ss.android.ugc.boom.R.string.jad), DisplayCountUtils.getDisplayCount(user?.fanTicketCount ?: 0L))
        mMealTicket?.setOnClickListener(ViewClickListener({ view: View? ->
            if (!ClickGuard.isDoubleClick(view?.id ?: 0)) {
                V3Utils.newEvent().putEventType(V3Utils.TYPE.CLICK).putEventPage("navigation_sidebar").putModule("personal_info").submit("my_wallet_click")
                // In minor mode, this tap shows the same follow dialog as the count taps instead
                // of opening the wallet route.
                if (minorControlService.currentStatusOpen()) {
                    MinorFeatureInvalidDialog.showForFollow(widgetCallback.fragment.activity as? AppCompatActivity)
                } else {
                    SmartRouter.buildRoute(context, "//walketAndDiamond").open()
                }

            }
        }))
        // The avatar, nickname and whole header row all open the profile. Each passes a different
        // module label for logging.
        mUserHeadView?.setOnClickListener(ViewClickListener({ view: View? ->
            if (!ClickGuard.isDoubleClick(view?.id ?: 0)) {
                gotoMyProfile("头像")
            }
        }))
        mUserNickName?.setOnClickListener(ViewClickListener({ view: View? ->
            if (!ClickGuard.isDoubleClick(view?.id ?: 0)) {
                gotoMyProfile("昵称")
            }
        }))

        contentView.findViewById<LinearLayout>(com.ss.android.ugc.boom.R.id.f4u)?.setOnClickListener(ViewClickListener({ view: View? ->
            if (!ClickGuard.isDoubleClick(view?.id ?: 0)) {
                gotoMyProfile("other")
            }
        }))

        // This subscription is made again on every bindView call, and the handle keeps only the
        // latest one.
        minorControlChangeDisposable = minorControlService.minorStatusChanged().subscribe(NavigationHeadWidget.MinorStatusConsumer)

        val mUserGradeIcon = UserGradeIcon(context)
        // The level container is shown only when the user has level data. The show event is logged
        // on every bind that reaches this branch.
        if (user?.userLevelStruct != null) {
            contentView.findViewById<FrameLayout>(com.ss.android.ugc.boom.R.id.bk3).visibility = View.VISIBLE
            mUserGradeIcon.addUserGradeIcon(containerView.findViewById<FrameLayout>(com.ss.android.ugc.boom.R.id.bk3), user, UserGradeIcon.NAV_SLIDE_BAR)
            V3Utils.newEvent()
                    .put("user_id", user?.id)
                    .put("user_level", user?.userLevelStruct?.level)
                    .submit("my_profile_userlevel_icon_show")
        } else {
            containerView.findViewById<FrameLayout>(com.ss.android.ugc.boom.R.id.bk3).visibility = View.GONE
        }

    }

    /**
     * Ignores updates when the view is no longer valid or the key is empty. Otherwise no further
     * work is done here.
     */
    override fun onChanged(kvData: KVData?) {

        if (!isViewValid) {
            return
        }

        if (TextUtils.isEmpty(kvData?.key)) {
            return
        }


    }

    /**
     * Does nothing when no user is bound. Otherwise it logs two enter events with the given module
     * and opens the profile by id and encrypted id.
     */
    fun gotoMyProfile(module: String) {
        if (user != null) {

            EventFactory.newEvent("my_profile", "enter", 0).submit()

            V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "navigation_sidebar")
                    .putModule(module)
                    .submit("my_profile_enter")

            UserProfileActivity.startActivity(context, user!!.id, user!!.getEncryptedId(), "", "", "", "")
        }
    }

    companion object {

        /**
         * Accepts each minor-status value without acting on it. The click handlers query
         * currentStatusOpen() themselves.
         */
        private val MinorStatusConsumer = Consumer<Int> { t -> }

    }
}
