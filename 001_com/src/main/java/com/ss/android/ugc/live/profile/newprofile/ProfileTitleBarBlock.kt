/*
 * Drives the top bar of a profile screen: the back, share, find-friend, follow or chat and
 * live-remind controls, plus a title that fades in on scroll. onViewCreated first works out
 * whether the profile is the viewer's own and sets up the bar. It then subscribes to the profile
 * user, follow-status and block-status streams, which redraw the buttons through updataView and
 * updateRemindView. Scroll offsets from the DampScrollableLayout flow through translationY into
 * updataStatusView, which cross-fades the bar between a transparent state and a white one. The
 * share icon opens a share dialog whose report, chat, block and copy-link actions, and in I18N
 * builds an IM user list, route back into this block's dialogs and view models.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.graphics.ColorUtils
import android.support.v7.widget.RecyclerView
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.dialog.AlertDialog
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.block.BlockService
import com.ss.android.ugc.core.depend.im.IM
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.model.chat.TopVideoInfo
import com.ss.android.ugc.core.model.share.ShareAction
import com.ss.android.ugc.core.model.share.SharePermission
import com.ss.android.ugc.core.model.share.ShareableUser
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel
import com.ss.android.ugc.core.setting.QualitySettingKeys
import com.ss.android.ugc.core.share.ShareDialog2
import com.ss.android.ugc.core.share.ShareDialogBuilder
import com.ss.android.ugc.core.share.ShareSuffixHelper
import com.ss.android.ugc.core.ui.BaseActivity
import com.ss.android.ugc.core.utils.ClipboardUtils
import com.ss.android.ugc.core.utils.EventFactory
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2
import com.ss.android.ugc.core.widget.DampScrollableLayout
import com.ss.android.ugc.core.widget.NumberDotView
import com.ss.android.ugc.core.widget.dialog.DialogManager
import com.ss.android.ugc.live.at.adapter.ImShareBaseAdapter
import com.ss.android.ugc.live.at.ProfileShareDialog
import com.ss.android.ugc.live.at.OnSendChatListener
import com.ss.android.ugc.live.at.vm.ImShareViewModel
import com.ss.android.ugc.live.profile.invite.FriendRedPointViewModel
import com.ss.android.ugc.live.profile.liverecord.viewmodel.LiveRecordViewModel
import com.ss.android.ugc.live.profile.share.ProfileShareInfo
import com.ss.android.ugc.live.profile.share.ProfileShareInfoViewModel
import com.ss.android.ugc.live.report.ReportActivity
import com.ss.android.ugc.live.setting.PrivacySettings
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel
import com.ss.android.ugc.live.tools.utils.ClickGuard
import com.ss.android.ugc.live.tools.utils.UserRelationUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlin.Lazy

class ProfileTitleBarBlock : InjectableBlock2() {
    companion object {
        /**
         * Radius of the plain red dot (3 dp in pixels), used by setRedPoint. The numbered badge in
         * setNewFriendCount sets the radius to 0 instead.
         */
        var DOT_RADIUS: Int = ResourceUtils.dp2Px(3.0f)
    }

    @Inject
    lateinit var blockService: BlockService
    /**
     * Latest profile user, cached by updataView. The follow and remind click handlers read it and
     * do nothing while it is null.
     */
    var currentUser: IUser? = null
    @Inject
    lateinit var im: IM
    /**
     * True when the shown profile's user_id equals the logged-in user's id. It is set in
     * onViewCreated before initTitleBar reads it.
     */
    var isSelf = false
    /**
     * Alpha of the last applied scroll state; updataStatusView returns early when it is asked for
     * the same value again.
     */
    private var lastAlpha: Float = 0.toFloat()
    /**
     * Whether the bar is in its opaque state. It flips only when alpha crosses 0.55, so the status
     * bar and icon swap runs once per crossing rather than on every scroll step.
     */
    private var isStatusBarDark = false
    @Inject
    lateinit var login: ILogin
    private var friendRedPointViewModel: FriendRedPointViewModel? = null
    private var imShareAdapter: ImShareBaseAdapter<ImShareViewModel>? = null
    private var imShareViewModel: ImShareViewModel? = null
    var profileShareInfoViewModel: ProfileShareInfoViewModel? = null
    private var titleBarView: View? = null
    @Inject
    lateinit var shareDialogHelper: ShareDialogBuilder
    var shortUrlViewModel: ShareToCopyLinkViewModel? = null
    @Inject
    lateinit var userCenter: IUserCenter
    /**
     * Main-looper handler through which scroll updates reach updataStatusView.
     */
    var sHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Scroll distance, 240 dp in pixels, over which the bar goes from fully transparent to fully
     * white.
     */
    val scrollLimit: Float = ResourceUtils.dp2Px(240.0f).toFloat()
    /**
     * Guards the one-time binding of the IM share adapter to its view models in showImList.
     */
    private var isFirstImShow = true
    /**
     * Reads the live-remind setting at most once per block instance.
     */
    private val enableLiveRemindLazy: Lazy<Boolean> = lazy(EnableLiveRemindSupplier)
    /**
     * Maps a scroll offset to a bar alpha clamped to [0, 1] and applies it on the main thread.
     * Example: if scrollLimit is 720 px, y = 360 gives 0.5, which keeps the transparent styling; y
     * = 900 gives 1.25, clamped to 1; negative overscroll gives 0.
     */
    val translationY: Observer<Int> = object : Observer<Int> {
        override fun onChanged(y: Int?) {
            if (y != null) {
                sHandler.post {
                    // An Int divided by a Float, so the ratio is fractional rather than the result
                    // of integer division.
                    val ratio = y / scrollLimit
                    if (ratio >= 1) {
                        updataStatusView(1.0f)
                    } else if (ratio > 0 && ratio < 1) {
                        updataStatusView(ratio)
                    } else if (ratio <= 0) {
                        updataStatusView(0.0f)
                    }
                }
            }
        }
    }

    private fun applyI18nShareIcon() {
        // In I18N builds, swaps the drawable of the share icon awy; this is called at the end of
        // onViewCreated.
        mView.findViewById<ImageView>(R.id.awy).setImageResource(R.drawable.clg)
    }

    /**
     * Top-right button action. It puts request_follow when the cached user's followStatus is 0 or
     * 4, and create_chat for any other status. Whatever consumes those keys performs the follow or
     * the chat. Nothing happens before a user has arrived.
     */
    fun clickRightTopButton() {
        val currentUser = this.currentUser
        if (currentUser != null) {
            when (currentUser.followStatus) {
                0, 4 -> putData("request_follow", true)
                else -> putData("create_chat", true)
            }
        }
    }

    /**
     * Style used by updataView for follow statuses other than 0 and 4. In I18N builds it sets the
     * a29 image on avi; otherwise it gives the awr text button the c29 background, the kgx text
     * and black text.
     */
    private fun applyFollowButtonStyle() {
        if (AppConfig2.IS_I18N) {
            mView.findViewById<ImageView>(R.id.avi).setImageResource(R.drawable.a29)
        } else {
            mView.findViewById<TextView>(R.id.awr).setBackgroundResource(R.drawable.c29)
            mView.findViewById<TextView>(R.id.awr).setText(R.string.kgx)
            mView.findViewById<TextView>(R.id.awr).setTextColor(Color.parseColor("#000000"))
        }
    }

    /**
     * Style for follow status 4. Only the non-I18N awr text button changes, so I18N builds leave
     * the avi image as it was.
     */
    private fun applyMutualButtonStyle() {
        if (!AppConfig2.IS_I18N) {
            mView.findViewById<TextView>(R.id.awr).setBackgroundResource(R.drawable.c29)
            mView.findViewById<TextView>(R.id.awr).setText(R.string.cgr)
            mView.findViewById<TextView>(R.id.awr).setTextColor(Color.parseColor("#000000"))
        }
    }

    /**
     * Only called for the viewer's own profile. Two streams share the b3h badge: numDot shows a
     * count and pointDot shows a plain dot, so whichever emits last decides what the badge looks
     * like.
     */
    private fun initFriendRedPoint() {
        friendRedPointViewModel = getViewModel(FriendRedPointViewModel::class.java)
        if (friendRedPointViewModel != null) {
            friendRedPointViewModel?.start()
        }
        friendRedPointViewModel?.numDot()?.observe(getLifeCyclerOwner(), object : Observer<Int> {

            override fun onChanged(count: Int?) {
                if (count != null) {
                    setNewFriendCount(count)
                }
            }
        })
        friendRedPointViewModel?.pointDot()?.observe(getLifeCyclerOwner(), object : Observer<Boolean> {

            override fun onChanged(showDot: Boolean?) {
                if (showDot != null) {
                    // The dot is shown only while the find-friend icon awv is visible. A hidden
                    // icon forces the dot off even when the view model asks for it.
                    setRedPoint(if (showDot) mView.findViewById<ImageView>(R.id.awv).visibility == View.VISIBLE else false)
                }
            }
        })
    }

    fun findFriend() {
        // The badge is hidden and the view model is told it was seen before routing, so the badge
        // stays gone on return unless the view model emits again.
        mView.findViewById<NumberDotView>(R.id.b3h).visibility = View.GONE
        friendRedPointViewModel?.onShow()
        SmartRouter.buildRoute(mContext, "//find_friend")
                .withParam("source", "top_tab")
                .withParam("enter_from", getString("event_page"))
                .withParam("is_find_friend", true)
                .open()
    }

    /**
     * Builds and shows the share dialog for the profile user taken from getData, and does nothing
     * if no user is stored. A private profile (isPrivate2All) sets the share permission to GONE
     * and drops copy link and chat. Someone else's profile also gets the title, report, and block
     * or unblock actions.
     */
    fun handleSharing() {
        val user = getData(IUser::class.java)
        if (user != null) {
            val isPrivate = UserRelationUtils.isPrivate2All(user)
            val shareDialog: ShareDialog2 = shareDialogHelper.build(getActivity() as Activity, ShareableUser(mContext, user))
                    .addIf(!isSelf, ShareTitleConsumer(user))
                    .setSharePermission(if (isPrivate) SharePermission.GONE else SharePermission.NORMAL)
                    .setEnterFrom(getString("enter_from"))
                    .setShareScene("profile")
                    .enableRocketShare()
                    .addIf(!isPrivate, ShareAction.COPY_LINK, Action {
                        // The copy-link result comes back asynchronously through the linkCommand
                        // observer set in onViewCreated. The query carries the share title, the
                        // description, a %s placeholder and the share suffix.
                        val shortUrlViewModel = this@ProfileTitleBarBlock.shortUrlViewModel
                        if (shortUrlViewModel != null) {
                            shortUrlViewModel.queryLinkCommand(user.shareTitle + user.shareDesc + "%s" + ShareSuffixHelper.getShareSuffix(), ShareableUser(this@ProfileTitleBarBlock.mContext, user))
                        }
                    })
                    .addIf(!isSelf, Consumer { dialog ->
                        dialog.addAction(ShareAction.REPORT, Action {
                            // Logged-out users are sent to login without a callback, so the report
                            // screen is not opened after login completes.
                            if (!this@ProfileTitleBarBlock.userCenter.isLogin) {
                                val bundle = Bundle()
                                bundle.putString("enter_from", "other_profile")
                                bundle.putString("source", "share")
                                bundle.putString("action_type", "user_report")
                                bundle.putString("v1_source", "")

                                GraphProvider.combinationGraph().provideILogin().login(this@ProfileTitleBarBlock.getActivity(), null, ILogin.LoginInfo.builder(7).extraInfo(bundle).build())
                            } else {
                                val bundle = Bundle()
                                bundle.putString("enter_from", "other_profile")
                                bundle.putString("source", "top_tab")
                                bundle.putString("log_pb", this@ProfileTitleBarBlock.getString("log_pb"))
                                bundle.putString("request_id", this@ProfileTitleBarBlock.getString("request_id"))
                                // The logged-in path passes the page's log_pb and request_id along
                                // with the reported user's id.
                                ReportActivity.reportUser(this@ProfileTitleBarBlock.mContext, user.id, bundle)
                            }
                        })
                        // Chat is offered only in non-I18N builds and only for profiles that are
                        // not private.
                        if (!AppConfig2.IS_I18N && !isPrivate) {
                            dialog.addAction(0, ShareAction.CHAT, Action {
                                if (!this@ProfileTitleBarBlock.userCenter.isLogin) {
                                    val bundle = Bundle()
                                    bundle.putString("enter_from", "other_profile")
                                    bundle.putString("source", "share")
                                    bundle.putString("action_type", "ichat")
                                    bundle.putString("v1_source", "ichat")
                                    // Unlike report, the chat login passes a callback that opens
                                    // the chat once login succeeds; cancelling does nothing.
                                    GraphProvider.combinationGraph().provideILogin().login(this@ProfileTitleBarBlock.getActivity(), object : ILogin.Callback {
                                        override fun onSuccess(myself: IUser) {
                                            this@ProfileTitleBarBlock.im.chat(this@ProfileTitleBarBlock.mContext, user.id.toString(), "other_profile", "share")
                                        }

                                        override fun onCancel() {

                                        }
                                    }, ILogin.LoginInfo.builder(10).extraInfo(bundle).build())
                                } else {
                                    this@ProfileTitleBarBlock.im.chat(this@ProfileTitleBarBlock.mContext, user.id.toString(), "other_profile", "share")
                                }
                            })
                        }
                        // Block or unblock is chosen from the user's state when the dialog is
                        // built, not when the action is tapped.
                        if (user.isCurrentUserBlockUser) {
                            dialog.addAction(ShareAction.UNBLOCK, Action {
                                if (!this@ProfileTitleBarBlock.userCenter.isLogin) {
                                    GraphProvider.combinationGraph().provideILogin().login(getActivity(), object : ILogin.Callback {
                                        override fun onSuccess(myself: IUser) {
                                            showUnblockDialog(this@ProfileTitleBarBlock.mContext, user.id, user.encryptedId)
                                        }

                                        override fun onCancel() {

                                        }
                                    }, ILogin.LoginInfo.builder(11).build())
                                } else {
                                    showUnblockDialog(this@ProfileTitleBarBlock.mContext, user.id, user.encryptedId)
                                }
                            })
                        } else {
                            dialog.addAction(ShareAction.BLOCK, Action {
                                if (!this@ProfileTitleBarBlock.userCenter.isLogin) {
                                    val bundle = Bundle()
                                    bundle.putString("enter_from", "other_profile")
                                    bundle.putString("source", "share")
                                    bundle.putString("action_type", "blacklisting")
                                    GraphProvider.combinationGraph().provideILogin().login(this@ProfileTitleBarBlock.getActivity(), object : ILogin.Callback {
                                        override fun onSuccess(myself: IUser) {
                                            this@ProfileTitleBarBlock.showBlockDialog(this@ProfileTitleBarBlock.mContext, user.id, user.encryptedId)
                                        }

                                        override fun onCancel() {

                                        }
                                    }, ILogin.LoginInfo.builder(11).extraInfo(bundle).build())
                                } else {
                                    this@ProfileTitleBarBlock.showBlockDialog(this@ProfileTitleBarBlock.mContext, user.id, user.encryptedId)
                                }
                            })
                        }
                    })
            // In I18N builds the IM user list is filled in each time this dialog is shown.
            if (AppConfig2.IS_I18N) {
                shareDialog.setShowListener(DialogInterface.OnShowListener { _ ->
                    showImList(shareDialog)
                })
            }
            shareDialog.show()
            // Two show events are logged after the dialog opens: share_profile_popup, and
            // share_show tagged my_profile or other_profile.
            EventFactory.newEvent("share_profile_popup", "show", getLong("user_id")).submit()
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.RELATION, if (isSelf) "my_profile" else "other_profile")
                    .put("event_module", "top_tab")
                    .put("user_id", getLong("user_id"))
                    .submit("share_show")
        }
    }

    /**
     * Subscribes the viewer to the anchor's live reminder. The click is logged first, so offline
     * and logged-out taps are counted too. It then stops with a toast when the network is
     * unavailable and opens login without a callback when the user is logged out.
     */
    fun onRemindClick() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.LIVE_FUNC, "other_profile")
                .put("anchor_id", currentUser?.id)
                .put("_staging_flag", 1).submit("author_live_take_remind")
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            IESUIUtils.displayToast(activity, R.string.k0t)
        } else {
            if (!userCenter.isLogin) {
                val info = ILogin.LoginInfo.builder(14).build()
                login.login(activity, null, info)
            } else {
                // currentUser is non-null here because the only caller, the b8_ click handler,
                // runs inside currentUser?.apply. The request runs on the io scheduler and its
                // result is handled on the main thread.
                register(getViewModel(LiveRecordViewModel::class.java).remindAnchor(currentUser!!.id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer { response ->
                    mView.findViewById<TextView>(R.id.b8_).visibility = View.VISIBLE
                    // On success the button switches to the d3t text and the n4 background, and
                    // needRemind is cleared. A later tap then shows the c8e toast instead of
                    // calling the server again.
                    mView.findViewById<TextView>(R.id.b8_).text = ResourceUtils.getString(R.string.d3t)
                    mView.findViewById<TextView>(R.id.b8_).background = ResourceUtils.getDrawable(R.drawable.n4)
                    currentUser?.setNeedRemind(false)
                    IESUIUtils.displayToast(activity, R.string.d3s)
                }, Consumer { e ->
                    ApiErrorHelper.handleException(activity, e)
                }))
            }
        }
    }

    /**
     * Order matters here. isSelf must be set before initTitleBar, which uses it to decide whether
     * the find-friend icon and red point are set up. imShareAdapter must be set before showImList
     * runs.
     */
    override fun onViewCreated() {
        val userId = getLong("user_id")
        isSelf = userId == userCenter.currentUserId()
        imShareAdapter = im.provideIMShareAdapter() as ImShareBaseAdapter<ImShareViewModel>
        initTitleBar()
        // Each new profile user redraws the title, the follow button and the remind button.
        register(getObservableNotNull<IUser>(IUser::class.java).subscribe(Consumer { user ->
            updataView(user)
            updateRemindView(user)
        }, UserInfoErrorConsumer))
        // A follow-status event carries no user, so the cached currentUser is redrawn instead;
        // events that arrive before the first user are ignored.
        register(getObservableNotNull<Any>("EVENT_FOLLOW_STATUS").subscribe(Consumer<Any> { _ ->
            currentUser?.let {
                updataView(it)
            }
        }, FollowStatusErrorConsumer))
        // Toasts the result of a block change: ivz when pair.first is 1, and ixg otherwise.
        register(blockService.blockStatusChange.subscribe(Consumer<Pair<Int, String>> { pair ->
            if (pair != null) {
                if (pair.first == 1) {
                    IESUIUtils.displayToast(mContext, R.string.ivz)
                } else {
                    IESUIUtils.displayToast(mContext, R.string.ixg)
                }
            }
        }, BlockStatusErrorConsumer))
        // Because lastAlpha starts at 0, this call returns without changing anything; the starting
        // look comes from initTitleBar.
        updataStatusView(0.0f)
        shortUrlViewModel = getViewModel(ShareToCopyLinkViewModel::class.java)
        // Copy-link results from handleSharing land here. The link goes to the clipboard, a toast
        // confirms it and the share is logged, with an extra share_profile event for other
        // people's profiles. Any exception in these steps is caught and dropped.
        shortUrlViewModel?.linkCommand?.observe(getLifeCyclerOwner(), object : Observer<String> {

            override fun onChanged(link: String?) {
                try {
                    ClipboardUtils.setPrimaryText(link)
                    IESUIUtils.displayToast(activity, R.string.im0)
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, if (isSelf) "my_profile" else "other_profile")
                            .putModule("top_tab")
                            .put("platform", "copy_link")
                            .putUserId(getLong("user_id"))
                            .putEnterFrom(getString("enter_from"))
                            .putSource(getString("source"))
                            .submit("profile_share")
                    if (!isSelf) {
                        EventFactory.newEvent("share_profile", "copy_link", getLong("user_id")).source(getString("source")).submit()
                    }
                } catch (e: Exception) {
                }
            }
        })
        mView.findViewById<ImageView>(R.id.awy).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                handleSharing()
            }
        })
        // Once the scroll_layout object arrives, its currentYLiveData feeds translationY, which
        // drives the fade.
        register(getObservableNotNull("scroll_layout", DampScrollableLayout::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<DampScrollableLayout> { layout ->
            layout.currentYLiveData.observe(getLifeCyclerOwner(), translationY)
        }))
        if (AppConfig2.IS_I18N) {
            applyI18nShareIcon()
        }
    }

    /**
     * Sets the starting transparent state, which matches updataStatusView at alpha 0.55 or below.
     * The status bar is translated with false, the bar's top margin is set for the status bar, awz
     * is shown instead of awu, and the follow button and title start fully transparent.
     */
    private fun initTitleBar() {
        StatusBarUtils2.translateStatusBar(getActivity().window, false)
        titleBarView = mView.findViewById<View>(R.id.gp0)
        StatusBarUtils2.setTitleBarMarginTop(getActivity() as Activity, titleBarView)
        mView.findViewById<ImageView>(R.id.awz).visibility = View.VISIBLE
        mView.findViewById<ImageView>(R.id.awu).visibility = View.GONE
        if (AppConfig2.IS_I18N) {
            mView.findViewById<ImageView>(R.id.avi).alpha = 0.0f
            mView.findViewById<ImageView>(R.id.avi).visibility = View.GONE
        } else {
            mView.findViewById<TextView>(R.id.awr).alpha = 0.0f
            mView.findViewById<TextView>(R.id.awr).visibility = View.GONE
        }
        mView.findViewById<TextView>(R.id.bii).alpha = 0.0f
        // Only the viewer's own profile gets the find-friend icon and its badge streams.
        if (isSelf) {
            mView.findViewById<ImageView>(R.id.awv).visibility = View.VISIBLE
            mView.findViewById<ImageView>(R.id.awv).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    findFriend()
                }
            })
            initFriendRedPoint()
        } else {
            mView.findViewById<ImageView>(R.id.awv).visibility = View.GONE
        }
        // awz and awu are the two variants that updataStatusView swaps between; both finish the
        // screen.
        mView.findViewById<ImageView>(R.id.awz).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        mView.findViewById<ImageView>(R.id.awu).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        mView.findViewById<TextView>(R.id.awr).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                clickRightTopButton()
            }
        })
        // avi ignores rapid repeat taps through ClickGuard, while the awr listener above does not.
        onClick(mView.findViewById<ImageView>(R.id.avi)) {
            if (!ClickGuard.isDoubleClick(R.id.avi)) {
                clickRightTopButton()
            }
        }
        // The remind button ignores double taps. Once needRemind has been cleared, it only shows
        // the c8e toast.
        onClick(mView.findViewById<TextView>(R.id.b8_)) {
            if (ClickGuard.isDoubleClick(R.id.b8_)) {
                return@onClick
            }
            currentUser?.apply {
                if (isNeedRemind) {
                    onRemindClick()
                } else {
                    IESUIUtils.displayToast(activity, R.string.c8e)
                }
            }
        }
    }

    /**
     * Shows b3h as a plain dot of DOT_RADIUS, or hides it. The same view is used by
     * setNewFriendCount.
     */
    fun setRedPoint(show: Boolean) {
        mView.findViewById<NumberDotView>(R.id.b3h).visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            mView.findViewById<NumberDotView>(R.id.b3h).setRadius(DOT_RADIUS)
            mView.findViewById<NumberDotView>(R.id.b3h).isDrawCircle(true)
        }
    }

    /**
     * Style for follow status 0. In non-I18N builds, organization and enterprise accounts get the
     * nv background and all other accounts get ky, both with the jcg text in white. I18N builds
     * set the a28 image on avi instead.
     */
    private fun applyFollowStatusStyle(user: IUser) {
        if (!AppConfig2.IS_I18N) {
            if (!user.isOrganizationAccount && !user.isEntAccount) {
                mView.findViewById<TextView>(R.id.awr).setBackgroundResource(R.drawable.ky)
            } else {
                mView.findViewById<TextView>(R.id.awr).setBackgroundResource(R.drawable.nv)
            }
            mView.findViewById<TextView>(R.id.awr).setText(R.string.jcg)
            mView.findViewById<TextView>(R.id.awr).setTextColor(Color.parseColor("#ffffff"))
        } else {
            mView.findViewById<ImageView>(R.id.avi).setImageResource(R.drawable.a28)
        }
    }

    /**
     * Shows a numbered badge with radius 0 and logs an impression for each positive count; a count
     * of zero or below hides the badge. Example: a count of 3 sets dot number 3 and logs
     * new_recommend_num 3.
     */
    fun setNewFriendCount(recommendNewCount: Int) {
        if (recommendNewCount > 0) {
            mView.findViewById<NumberDotView>(R.id.b3h).setDotNumber(recommendNewCount)
            mView.findViewById<NumberDotView>(R.id.b3h).setRadius(0)
            mView.findViewById<NumberDotView>(R.id.b3h).isDrawCircle(true)
            mView.findViewById<NumberDotView>(R.id.b3h).visibility = View.VISIBLE
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", "my_profile").put("new_recommend_num", recommendNewCount).submit("my_profile")
            return
        }
        mView.findViewById<NumberDotView>(R.id.b3h).visibility = View.GONE
    }

    /**
     * Caches the user for the click handlers and sets the title text. On the viewer's own profile
     * the follow button is left unstyled.
     */
    fun updataView(user: IUser) {
        currentUser = user
        mView.findViewById<TextView>(R.id.bii).text = user.nickName
        if (!isSelf) {
            when (user.followStatus) {
                0 -> applyFollowStatusStyle(user)
                4 -> applyMutualButtonStyle()
                else -> applyFollowButtonStyle()
            }
        }
    }

    /**
     * The remind button needs both the user's needRemind flag and the live-remind setting; if
     * either is false, the button is hidden.
     */
    fun updateRemindView(user: IUser) {
        if (user.isNeedRemind && isEnableLiveRemind()) {
            mView.findViewById<TextView>(R.id.b8_).visibility = View.VISIBLE
            mView.findViewById<TextView>(R.id.b8_).text = ResourceUtils.getString(R.string.d3r)
            mView.findViewById<TextView>(R.id.b8_).background = ResourceUtils.getDrawable(R.drawable.n3)
        } else {
            mView.findViewById<TextView>(R.id.b8_).visibility = View.GONE
        }
    }

    /**
     * Logged-out users get a login prompt (builder 16 with the js6 message) and nothing else.
     * Otherwise the at-friend page opens with the profile user's id, nickname, avatar and follower
     * count, plus the top videos when share info has loaded.
     */
    fun goAtFriend(shareInfo: ProfileShareInfo?) {
        if (!userCenter.isLogin) {
            val info = ILogin.LoginInfo.builder(16).promptMsg(ResourceUtils.getString(R.string.js6)).build()
            GraphProvider.combinationGraph().provideILogin().login(activity, null, info)
        } else {
            // Requires a stored IUser; the !! throws if none has been put.
            val data = getData(IUser::class.java)!!
            // The follower count falls back in order: clusterFollowerCount when it is above 0,
            // then stats.followerCount, then 0. Example: a cluster count of 0 with stats showing
            // 1200 gives 1200; a cluster count of 50 gives 50 whatever stats says.
            val followerCount = if (data.clusterFollowerCount > 0) {
                data.clusterFollowerCount.toLong()
            } else if (data.stats != null) {
                data.stats.followerCount.toLong()
            } else {
                0L
            }
            SmartRouter.buildRoute(mContext, "//at_friend")
                    .withParam("key_at_type", 10)
                    .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_USER_ID", data.id)
                    .withParam("extra_user_nickname", data.nickName)
                    .withParam("extra_user_follower_count", followerCount)
                    .withParam("extra_user_avatar", data.avatarMedium)
                    .withParam("extra_user_share_top_video", if (shareInfo != null) TopVideoInfo.convertFromVideo(shareInfo.videos) else null)
                    .withParam("enter_from", getString("event_page"))
                    .open()
        }
    }

    /**
     * Fills the share dialog's IM list and wires up its two actions. The adapter is bound to its
     * view models only once per block, but each call subscribes afresh, and the dialog's dismiss
     * listener disposes those subscriptions. Picking a user or the at-friend entry first loads
     * share info behind a loading dialog, then opens the matching screen and dismisses the share
     * dialog.
     */
    fun showImList(shareDialog: ShareDialog2) {
        val view: RecyclerView = shareDialog.enableImShare()
        // The same adapter instance serves every dialog, so it is attached to each new
        // RecyclerView.
        view.adapter = imShareAdapter
        if (isFirstImShow) {
            isFirstImShow = false
            imShareViewModel = getViewModel(ImShareViewModel::class.java)
            profileShareInfoViewModel = getViewModel(ProfileShareInfoViewModel::class.java)
            imShareAdapter!!.setViewModel(imShareViewModel as PagingViewModel<ImShareViewModel>)
            imShareAdapter!!.payload = ""
        }

        if (imShareViewModel != null) {
            var disposable: Disposable = imShareAdapter!!.shareMediaToUser().subscribe(Consumer { atUser ->
                val data = getData(IUser::class.java)!!
                // Each pick triggers a fresh share-info query, and the loading dialog stays up
                // until observeShareInfo emits.
                profileShareInfoViewModel!!.queryShareInfo(data.encryptedId)
                DialogManager.show(getActivity())
                profileShareInfoViewModel!!.observeShareInfo().observe(getLifeCyclerOwner(), object : Observer<ProfileShareInfo> {
                    override fun onChanged(shareInfo: ProfileShareInfo?) {
                        DialogManager.dismiss(getActivity())
                        val followerCount = if (data.clusterFollowerCount > 0) {
                            data.clusterFollowerCount.toLong()
                        } else if (data.stats != null) {
                            data.stats.followerCount.toLong()
                        } else {
                            0L
                        }
                        // The bundle carries the same profile fields as goAtFriend's route, plus
                        // the picked user. Top videos are added only when share info is present.
                        val bundle = Bundle()
                        bundle.putParcelable("at_user_model", atUser)
                        bundle.putLong("com.ss.android.ugc.live.intent.extra.EXTRA_USER_ID", data.id)
                        bundle.putString("extra_user_nickname", data.nickName)
                        bundle.putLong("extra_user_follower_count", followerCount)
                        bundle.putParcelable("extra_user_avatar", data.avatarMedium)
                        if (shareInfo != null) {
                            bundle.putParcelable("extra_user_share_top_video", TopVideoInfo.convertFromVideo(shareInfo.videos))
                        }
                        val chatShareDialog = ProfileShareDialog.newInstance(atUser, bundle)
                        chatShareDialog.setListener(object : OnSendChatListener {

                            override fun onSendChat() {
                                // The sent toast is posted through handler with a 200 ms delay.
                                handler.postDelayed({
                                    IESUIUtils.displayToast(activity, R.string.ix0)
                                }, 200.toLong())
                            }
                        })
                        chatShareDialog.show(fragmentManager, "chat_share")
                        // The share dialog is dismissed after the chat dialog is shown, which also
                        // disposes both subscriptions through DisposeOnDismissListener.
                        shareDialog.dismiss()
                    }
                })
            }, ShareMediaErrorConsumer)
            var disposable1: Disposable = imShareAdapter!!.goAtFriend().subscribe(Consumer { _ ->
                val data = getData(IUser::class.java)!!
                profileShareInfoViewModel!!.queryShareInfo(data.encryptedId)
                DialogManager.show(getActivity())
                profileShareInfoViewModel!!.observeShareInfo().observe(getLifeCyclerOwner(), object : Observer<ProfileShareInfo> {
                    override fun onChanged(shareInfo: ProfileShareInfo?) {
                        DialogManager.dismiss(getActivity())
                        // goAtFriend handles the logged-out case itself.
                        goAtFriend(shareInfo)
                        shareDialog.dismiss()
                    }
                })
            }, GoAtFriendErrorConsumer)
            shareDialog.setDisMissListener(DisposeOnDismissListener(disposable, disposable1))
            // The user list starts loading only after both subscriptions are in place.
            imShareViewModel!!.start()
        }
    }

    /**
     * Applies a scroll alpha in [0, 1] and ignores a repeat of lastAlpha. Crossing above 0.55
     * swaps awz for awu, hides the share and find-friend icons, and reveals the follow button on
     * other people's profiles. Falling back to 0.55 or below reverses this.
     */
    fun updataStatusView(alpha: Float) {
        if (lastAlpha != alpha) {
            // Past the threshold the title bar is mostly opaque, so switch to the dark variants
            if (alpha > 0.55 && !isStatusBarDark) {
                isStatusBarDark = true
                StatusBarUtils2.translateStatusBar(getActivity().window, true)
                mView.findViewById<ImageView>(R.id.awz).visibility = View.GONE
                mView.findViewById<ImageView>(R.id.awu).visibility = View.VISIBLE
                mView.findViewById<ImageView>(R.id.awy).visibility = View.INVISIBLE
                if (isSelf) {
                    mView.findViewById<ImageView>(R.id.awv).visibility = View.INVISIBLE
                }
                if (!isSelf) {
                    if (!AppConfig2.IS_I18N) {
                        mView.findViewById<TextView>(R.id.awr).visibility = View.VISIBLE
                    } else {
                        mView.findViewById<ImageView>(R.id.avi).visibility = View.VISIBLE
                    }
                }
            } else if (alpha <= 0.55 && isStatusBarDark) {
                isStatusBarDark = false
                StatusBarUtils2.translateStatusBar(getActivity().window, false)
                mView.findViewById<ImageView>(R.id.awz).visibility = View.VISIBLE
                mView.findViewById<ImageView>(R.id.awu).visibility = View.GONE
                mView.findViewById<ImageView>(R.id.awy).visibility = View.VISIBLE
                if (isSelf) {
                    mView.findViewById<ImageView>(R.id.awv).visibility = View.VISIBLE
                }
                // Unlike the opaque branch, this one hides the follow button even on the viewer's
                // own profile, where it was never shown.
                if (!AppConfig2.IS_I18N) {
                    mView.findViewById<TextView>(R.id.awr).visibility = View.GONE
                } else {
                    mView.findViewById<ImageView>(R.id.avi).visibility = View.GONE
                }
            }
            lastAlpha = alpha
            // The rest runs for every new alpha. The status bar is tinted white by alpha, the bar
            // background blends from transparent to white, and the title and follow button fade
            // in. The share icon, remind button, find-friend icon and badge fade out. Example: an
            // alpha of 0.3 gives the title 0.3 and the share icon 0.7.
            StatusBarUtils2.setStatusBarColor(getActivity() as Activity, (getActivity() as BaseActivity).getRootView(getActivity() as Activity), (getActivity() as BaseActivity).getWindowsFlags(), Color.WHITE, alpha)
            titleBarView?.setBackgroundColor(ColorUtils.blendARGB(0, Color.WHITE, alpha))
            mView.findViewById<TextView>(R.id.bii).alpha = alpha
            if (!AppConfig2.IS_I18N) {
                mView.findViewById<TextView>(R.id.awr).alpha = alpha
            } else {
                mView.findViewById<ImageView>(R.id.avi).alpha = alpha
            }
            mView.findViewById<ImageView>(R.id.awy).alpha = 1 - alpha
            mView.findViewById<TextView>(R.id.b8_).alpha = 1 - alpha
            if (isSelf) {
                mView.findViewById<ImageView>(R.id.awv).alpha = 1 - alpha
                if (mView.findViewById<NumberDotView>(R.id.b3h).visibility == View.VISIBLE) {
                    mView.findViewById<NumberDotView>(R.id.b3h).alpha = 1 - alpha
                }
            }
        }
    }

    /**
     * Inflates layout c11 when OPT_NEW_PROFILE is on and c10 otherwise; the setting's value must
     * be non-null because of the !!.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return if (QualitySettingKeys.OPT_NEW_PROFILE.value!!) {
            inflater.inflate(R.layout.c11, parent, false)
        } else {
            inflater.inflate(R.layout.c10, parent, false)
        }
    }

    /**
     * Confirmation dialog for unblocking. Confirming calls blockService.unBlock and stores the
     * returned user with putData, while failures go to ApiErrorHelper. Cancel does nothing.
     */
    fun showUnblockDialog(context: Context, userId: Long, encryptedId: String) {
        var builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.ixf))
        builder.setPositiveButton(context.getString(R.string.jml), object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                register(blockService.unBlock(userId, encryptedId).subscribe(Consumer { user ->
                    putData(user)
                }, Consumer { e ->
                    ApiErrorHelper.handleException(getActivity(), e)
                }))
            }
        }).setNegativeButton(context.getString(R.string.iux), CancelClickListener)
        builder.create().show()
    }

    /**
     * Logs blacklist_click, then asks for confirmation with the message from the block-list
     * privacy settings. Confirming blocks the user, stores the returned user and logs action yes.
     * Cancelling logs action no through BlacklistCancelClickListener.
     */
    fun showBlockDialog(context: Context, userId: Long, encryptedId: String) {

        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "other_profile").submit("blacklist_click")
        var builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.ivy))
        builder.setMessage(PrivacySettings.BLOCK_LIST_TEXT().blockUserConfirmTitle)
        builder.setPositiveButton(context.getString(R.string.jml), object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                register(blockService.block(userId, encryptedId).subscribe(Consumer { user ->
                    putData(user)
                }, Consumer { e ->
                    ApiErrorHelper.handleException(getActivity(), e)
                }))
                // The yes event is logged right after subscribing, before the block request has
                // finished or succeeded.
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "").putEnterFrom("other_profile").putActionType("yes").submit("blacklist_toast_click")
            }
        }).setNegativeButton(context.getString(R.string.iux), BlacklistCancelClickListener)
        builder.create().show()
    }

    private fun isEnableLiveRemind(): Boolean {
        return enableLiveRemindLazy.value
    }
}
