/*
 * Drives the follow and message controls on another user's profile page. Incoming IUser data
 * reaches updataView, which stores the user, redraws the follow area through showFollow and lazily
 * binds a follow service. Taps, or the request_follow and create_chat events, call follow or
 * createChat. The follow service's state stream feeds back into the block's shared data: a
 * finished action publishes EVENT_FOLLOW_STATUS, whose subscriber calls showFollow, and a success
 * republishes the updated user. The service is created only after a user has arrived, and every
 * subscription is handed to register.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.follow.refactor.FollowAction
import com.ss.android.ugc.core.depend.follow.refactor.FollowState
import com.ss.android.ugc.core.depend.follow.refactor.IFollowService
import com.ss.android.ugc.core.depend.follow.refactor.PageParams
import com.ss.android.ugc.core.depend.im.IM
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.ui.AutoFontTextView
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.isTrue
import com.ss.android.ugc.live.feed2.FollowBundleBuilder
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory
import com.ss.android.ugc.live.profile.moc.IMocProfileFollowService
import com.ss.android.ugc.live.profile.moc.MocProfileFollowServiceImpl
import com.ss.android.ugc.live.setting2.PreferenceKeys
import com.ss.android.ugc.live.tools.utils.UserRelationUtils
import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * The displayed user is held in mUser and the follow service is bound to it; userCenter and im
 * stay null until onViewCreated fills them, so createChat before that point treats the viewer as
 * logged out.
 */
class NewUserProfileFollowBlock : InjectableBlock2() {

    internal var userCenter: IUserCenter? = null
    /**
     * Created once by bindFollowService and afterwards rebound to each new user rather than
     * recreated, so its state stream is subscribed only once.
     */
    internal var followService: IFollowService? = null
    internal var im: IM? = null
    @JvmField
    var mUser: IUser? = null

    /**
     * Must be injected before follow runs, because reading a lateinit property before assignment
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var vigoUpdateHelper: VigoUpdateHelper

    /**
     * Used by the state consumer to record follow events for logged-in, guest and guest-then-login
     * cases; it is public and mutable, so another IMocProfileFollowService can be set.
     */
    @JvmField
    var mocProfileFollowService: IMocProfileFollowService = MocProfileFollowServiceImpl()

    override fun getBlockName(): String {
        return "NewUserProfileFollowBlock"
    }

    /**
     * Does nothing while mUser is null, so a follow tapped before any IUser has been delivered has
     * no service to act on.
     */
    private fun bindFollowService() {
        mUser?.let {
            if (followService != null) {
                followService!!.updateBindUser(it)
            } else {
                // The map step sits before the filter, so its UI updates and putData calls run for
                // every follow state the service emits, while the Consumer below only sees actions
                // tagged with this block's hashCode.
                followService = GraphProvider.combinationGraph()
                        .provideIFollowServiceCreateFactory()
                        .createService(activity, it).also { service ->
                            service?.observeFollowState()
                                    ?.map let@{ state ->
                                        if (state.isProgressing) {
                                            // While a request is in flight the label is blanked
                                            // and its icon removed; showFollow hides the spinner
                                            // again once the terminal status reaches it through
                                            // EVENT_FOLLOW_STATUS.
                                            mView.findViewById<ProgressBar>(R.id.awa).visibility = View.VISIBLE
                                            mView.findViewById<AutoFontTextView>(R.id.bhk).text = "  "
                                            mView.findViewById<AutoFontTextView>(R.id.bhk).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                                        }
                                        if (state.isSuccess) {
                                            // Republishing the updated user sends it through the
                                            // IUser subscription to updataView, which redraws and
                                            // rebinds the service to it.
                                            mUser?.followStatus = state.userStatus
                                            putData(mUser)
                                        }
                                        if (state.isSuccess || state.isFail || state.isCancel) {
                                            putData("EVENT_FOLLOW_STATUS", state.userStatus)
                                        }
                                        return@let state
                                    }
                                    // Only handle follow actions started from this block.
                                    ?.filter { it.equalsFrom(hashCode().toString()) }
                                    ?.subscribe(object : Consumer<FollowState> {
                                        override fun accept(state: FollowState) {
                                            state.apply {
                                                when (uiStatus) {
                                                    // Branches on uiStatus pick the side effect; values
                                                    // not listed fall to the empty else and are ignored.
                                                    1 -> if (isTrue(userCenter?.isLogin())) {
                                                        mocProfileFollowService.mocProfileFollow(this@NewUserProfileFollowBlock,
                                                                BaseGuestMocService.UserStatus.LOGIN,
                                                                IMocProfileFollowService.Pos.OTHER_PROFILE)
                                                    } else {
                                                        mocProfileFollowService.mocProfileFollow(this@NewUserProfileFollowBlock,
                                                                BaseGuestMocService.UserStatus.GUEST,
                                                                IMocProfileFollowService.Pos.OTHER_PROFILE)
                                                    }
                                                    // Cancelling a request never shows the hint, and the
                                                    // counter only moves when the resulting status is 4.
                                                    4 -> if (action != FollowAction.CANCEL_REQUEST && userStatus == 4) {
                                                        // Follow-request hint: a dialog the first time, a toast for the next few times.
                                                        if (PreferenceKeys.PRIVACY_PROFILE_FOLLOW_REQUEST.value < 1) {
                                                            AlertDialog.Builder(context).setTitle(context.getString(R.string.cqy))
                                                                    .setPositiveButton(context.getString(R.string.ioa)) { _, _ -> }
                                                                    .create().show()
                                                        } else if (PreferenceKeys.PRIVACY_PROFILE_FOLLOW_REQUEST.value < 4) {
                                                            IESUIUtils.displayToast(context, context.getString(R.string.cqz))
                                                        }
                                                        // The counter rises on every eligible state, so
                                                        // value 0 gives the dialog, values 1 to 3 give three
                                                        // toasts, and from 4 on nothing is shown.
                                                        PreferenceKeys.PRIVACY_PROFILE_FOLLOW_REQUEST.value = PreferenceKeys.PRIVACY_PROFILE_FOLLOW_REQUEST.value + 1

                                                    }
                                                    // The failure's throwable is passed to
                                                    // ApiErrorHelper, which shows the error to the user.
                                                    5 -> ApiErrorHelper.handleException(context, throwable)
                                                    6 -> {
                                                        // Only a state resumed after a login is logged as
                                                        // the GUEST_LOGIN case.
                                                        if (isResumeFromLogin) {
                                                            mocProfileFollowService.mocProfileFollow(this@NewUserProfileFollowBlock,
                                                                    BaseGuestMocService.UserStatus.GUEST_LOGIN,
                                                                    IMocProfileFollowService.Pos.OTHER_PROFILE)
                                                        }
                                                    }
                                                    else -> {
                                                    }
                                                }
                                            }
                                        }

                                    })
                                    .let(::register)

                        }

            }
        }
    }


    fun createChat() {
        val userId = getLong("user_id")
        // A missing or non-positive user_id makes the whole call a no-op, with no event logged.
        if (userId > 0) {
            val isLogin = userCenter?.isLogin ?: false
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "other_profile")
                    .put("event_module", "top_tap")
                    .put("is_login", if (isLogin) "1" else "0")
                    .put("user_id", userId)
                    .submit("letter_icon_click")
            // Logged-out viewers are sent to login first, and the action is retried on success.
            if (!isLogin) {
                val info = ILogin.LoginInfo.builder(10).promptMsg(ResourceUtils.getString(R.string.js6)).build()
                GraphProvider.combinationGraph()
                        .provideILogin().login(activity, object : ILogin.Callback {
                    override fun onSuccess(user: IUser) {
                        // On this second pass isLogin is normally true, so the chat opens; the
                        // click event is logged a second time.
                        createChat()
                    }

                    override fun onCancel() {

                    }

                }, info)
            } else {
                // im is null before onViewCreated, in which case nothing opens.
                im?.apply {
                    chat(mContext, getLong("user_id").toString(), "other_profile", "personal_info")
                }
            }
        }
    }


    fun follow() {
        // The network check comes first, so offline taps only show a toast and never touch the
        // follow service.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            IESUIUtils.displayToast(mContext, R.string.k0t)
            return
        }
        // The user to follow comes from the block's shared data; when none is present the tap is
        // dropped.
        val user = getData(IUser::class.java)
        user?.let {
            // A pending update dialog takes precedence and this tap does not follow; the user must
            // tap again.
            if (vigoUpdateHelper.canShow("follow_action")) {
                vigoUpdateHelper.showDialog("follow_action", fragmentManager)
            } else {
                // Ensures the service exists and is bound to mUser before act is called.
                bindFollowService()
                followService?.let {
                    // The hashCode tag passed last is what the filter in bindFollowService
                    // matches, routing this action's states back to this block's Consumer.
                    it.act(InterrupterFactory.createProfileLists(activity, user,
                            FollowBundleBuilder()
                                    .enterfrom(getString("event_page"))
                                    .source("personal_info")
                                    .v1source("follow")
                                    .uid(user.id)
                                    .encryptUid(user.encryptedId)),
                            PageParams.Builder()
                                    .followSource("other_profile")
                                    .queryLabel("other_profile")
                                    .query("action_backtrace", "other_profile")
                                    .enterfrom(getString("enter_from"))
                                    .build(), hashCode().toString())
                }
            }
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Services are fetched here rather than injected, so createChat and the consumer depend on
        // this having run.
        userCenter = GraphProvider.combinationGraph().provideIUserCenter()
        im = GraphProvider.combinationGraph().provideIM()

        val followButton = mView.findViewById<ImageView>(R.id.awb)
        // The icon and the frame both start a follow, so either visible state of the control
        // responds to taps.
        followButton.setOnClickListener { follow() }

        mView.findViewById<FrameLayout>(R.id.amu).setOnClickListener { follow() }
        mView.findViewById<AutoFontTextView>(R.id.bhl).setOnClickListener { createChat() }


        // Each stream's error consumer is empty, so an error on any of them is dropped.
        register(getObservableNotNull("EVENT_FOLLOW_STATUS", Int::class.java).subscribe(Consumer<Int> { showFollow(it) }, Consumer<Throwable> {}))
        register(getObservableNotNull("request_follow", Boolean::class.java).subscribe(Consumer<Boolean> { follow() }, Consumer<Throwable> {}))
        register(getObservableNotNull("create_chat", Boolean::class.java).subscribe(Consumer<Boolean> { createChat() }, Consumer<Throwable> {}))
        // Every IUser delivered, including the one republished after a follow succeeds, goes
        // through updataView.
        register(getObservableNotNull(IUser::class.java).subscribe(Consumer { updataView(it) }, Consumer<Throwable> {}))
    }

    /**
     * The order matters: mUser is set before showFollow so the status-0 background can read the
     * account type.
     */
    fun updataView(user: IUser) {
        mUser = user
        showFollow(user.followStatus)
        bindFollowService()
    }


    /**
     * Redraws the follow area from a status code; the spinner is always hidden first, and a status
     * outside 0, 1, 2 and 4 leaves the other views as they were.
     */
    fun showFollow(followStatus: Int) {
        mView.findViewById<ProgressBar>(R.id.awa).visibility = View.GONE
        when (followStatus) {
            0 -> {
                mView.findViewById<LinearLayout>(R.id.az9).visibility = View.GONE
                mView.findViewById<FrameLayout>(R.id.amu).visibility = View.VISIBLE
                // With no mUser yet, the frame keeps whatever background it already had.
                if (mUser != null) {
                    if (mUser!!.isOrganizationAccount || mUser!!.isEntAccount) {
                        mView.findViewById<FrameLayout>(R.id.amu).setBackgroundResource(R.drawable.zz)
                    } else {
                        mView.findViewById<FrameLayout>(R.id.amu).setBackgroundResource(R.drawable.a2c)
                    }
                }
                // The label text is computed from the shared IUser data, not from mUser.
                mView.findViewById<AutoFontTextView>(R.id.bhk).text = UserRelationUtils.getFollowTips(getData(IUser::class.java))
                mView.findViewById<AutoFontTextView>(R.id.bhk).setCompoundDrawablesWithIntrinsicBounds(com.ss.android.ugc.live.R.drawable.ic_white_bold_join, 0, 0, 0)
                mView.findViewById<AutoFontTextView>(R.id.bhk).setTextColor(ResourceUtils.getColor(R.color.b9j))
            }
            // Statuses 1 and 2 both swap the frame for the icon container and differ only in the
            // drawable set.
            1 -> {
                mView.findViewById<FrameLayout>(R.id.amu).visibility = View.GONE
                mView.findViewById<LinearLayout>(R.id.az9).visibility = View.VISIBLE
                mView.findViewById<ImageView>(R.id.awb).setImageResource(com.ss.android.ugc.live.R.drawable.icon_new_profile_followed)
            }
            2 -> {
                mView.findViewById<FrameLayout>(R.id.amu).visibility = View.GONE
                mView.findViewById<LinearLayout>(R.id.az9).visibility = View.VISIBLE
                mView.findViewById<ImageView>(R.id.awb).setImageResource(com.ss.android.ugc.live.R.drawable.icon_new_profile_friend)
            }
            // Status 4 reuses the frame with its own background, a fixed string and a different
            // text colour.
            4 -> {
                mView.findViewById<LinearLayout>(R.id.az9).visibility = View.GONE
                mView.findViewById<FrameLayout>(R.id.amu).visibility = View.VISIBLE
                mView.findViewById<FrameLayout>(R.id.amu).setBackgroundResource(R.drawable.a11)
                mView.findViewById<AutoFontTextView>(R.id.bhk).setText(R.string.cgr)
                mView.findViewById<AutoFontTextView>(R.id.bhk).setTextColor(ResourceUtils.getColor(R.color.ahr))

            }

        }
    }

    /**
     * The layout is inflated without attaching it to container; the returned view is attached by
     * the caller.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.c1a, container, false)
    }

}
