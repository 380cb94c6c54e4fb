/*
 * Shows the settings screen of one group chat: its name, notice, member avatars, mute switch,
 * share or invite entry, report, clear history and exit. onViewCreated runs initData, then
 * initView, then bindView. initData reads the session id argument, looks up the session, works out
 * the owner flag and gets the view models and IM share pieces. initView finds the views and wires
 * their clicks, and bindView builds the avatar adapter and subscribes to session updates that
 * rebind the name, notice and avatars. chatSession and memberCount are shared by most handlers,
 * and many branches switch on AppConfig2.IS_I18N between a newer and an older member view model
 * and route.
 */
package com.ss.android.group.info

import android.annotation.SuppressLint
import android.app.Dialog
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.ies.uikit.util.RTLUtil
import com.bytedance.router.SmartRouter
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.jakewharton.rxbinding2.view.RxView
import com.ss.android.chat.session.SessionService
import com.ss.android.chat.session.data.ChatSessionDetail
import com.ss.android.chat.setting.IMSettingKeys
import com.ss.android.chat.utils.ClickUtils
import com.ss.android.flamegroup.NormalDialog
import com.ss.android.group.edit.GroupNoticeEditFragment
import com.ss.android.group.member.viewmodel.GroupMemberViewModel
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.im.IM
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.model.WrapItem
import com.ss.android.ugc.core.model.chat.ChatCollectItem
import com.ss.android.ugc.core.model.share.IShareItem
import com.ss.android.ugc.core.model.share.ShareAction
import com.ss.android.ugc.core.model.share.ShareableGroup
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.share.ShareDialog2
import com.ss.android.ugc.core.share.ShareDialogBuilder
import com.ss.android.ugc.core.share.dialog.ShareDialogFactory
import com.ss.android.ugc.core.share.params.GroupShareCallback
import com.ss.android.ugc.core.shorturl.ShortUrlService
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.ClipboardUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.ToastUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.exec
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.core.widget.SimpleRecyclerAdapter
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder2
import com.ss.android.ugc.live.at.adapter.AtFriendPagingAdapter
import com.ss.android.ugc.live.at.adapter.ImShareViewModelBase
import com.ss.android.ugc.live.at.model.AtUserModel
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Implements SupportAsyncInflate so a host activity can hand in an inflater through
 * setAsyncLayoutInflater before onCreateView runs.
 */
class GroupInfoFragment : InjectableFragment(), SingleFragmentActivity.SupportAsyncInflate {
    /**
     * Sends a click event for the add-member entry; it is called only from the IS_I18N branch of
     * the avatar adapter's add-item click.
     */
    fun reportClickAdd() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "group_detail").putModule("add").submit("group_add_member")
    }

    /**
     * Rows for deleting or exiting the group and for clearing history; initView assigns them and
     * attaches confirm dialogs.
     */
    lateinit var deleteTv: View
    lateinit var clearTv: View
    /**
     * Read from the "session_id" argument in initData, and an empty string when that argument is
     * absent; it keys every repository call made here.
     */
    var sessionId: String = ""
    lateinit var nameTv: TextView
    lateinit var avatarRecyclerView: RecyclerView
    /**
     * Starts from getSessionById and is replaced by each observeSession emission; all readers use
     * safe calls because the lookup may give null.
     */
    var chatSession: ChatSessionDetail? = null
    /**
     * Computed once in initData and not refreshed on session updates, so the owner-only handlers
     * wired in initView keep the first value.
     */
    var isOwner: Boolean = false
    lateinit var noticeTv: TextView
    @Inject
    lateinit var chatSessionRepository: SessionService
    lateinit var noDisturbTv: CheckedTextView
    /**
     * Starts true; showImList sets it false after giving the adapter its view model and payload,
     * so later openings of the share dialog skip that setup.
     */
    private var imShareInitialized: Boolean = true
    lateinit var imShareViewModel: ImShareViewModelBase<Any>
    /**
     * Replaced as a whole by bindAvatarArea, then pushed into the adapter through setData.
     */
    var avatarList = ArrayList<WrapItem>()
    /**
     * Used when IS_I18N is false; memberViewModel below is used when it is true. Both come from
     * the injected factory in initData.
     */
    lateinit var oldMemberViewModel: com.ss.android.flamegroup.member.viewmodel.GroupMemberViewModel
    lateinit var memberViewModel: GroupMemberViewModel
    /**
     * Nullable because bindView calls bindAvatarArea once before assigning it, so writes to it go
     * through a safe call.
     */
    var avatarAdapter: SimpleRecyclerAdapter<WrapItem>? = null
    lateinit var memberTv: TextView
    @Inject
    lateinit var im: IM
    lateinit var imShareAdapter: AtFriendPagingAdapter<Any>
    @Inject
    lateinit var imShareDialogBuilder: ShareDialogFactory
    /**
     * Created on the first showShareDialog and reused after that; its shortUrl is filled in
     * asynchronously.
     */
    var shareableGroup: ShareableGroup? = null
    @Inject
    lateinit var userCenter: IUserCenter
    @Inject
    lateinit var shareDialogHelper: ShareDialogBuilder
    @Inject
    lateinit var shortUrlService: ShortUrlService
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    /**
     * Member count taken from the session's user list in bindAvatarArea; passed to the add-member
     * and at-friend routes and compared against in the session observer.
     */
    var memberCount: Int = 0
    /**
     * Set by setAsyncLayoutInflater; when it stays null, onCreateView inflates the layout
     * synchronously.
     */
    private var lifecycleAsyncInflater: LifecycleAsyncInflater? = null

    /**
     * Shared by both inflation paths in onCreateView.
     */
    override val layoutId: Int
        get() = R.layout.bsv


    /**
     * Binds once from the session loaded in initData, then builds the avatar adapter and keeps the
     * views in step with later session emissions.
     */
    fun bindView() {
        bindAvatarArea()
        bindNameAndNotice()
        // Cells differ by WrapItem.type: 0 is a member, and any other value is the add entry.
        avatarAdapter = object : SimpleRecyclerAdapter<WrapItem>(context, this.avatarList) {
            override fun getLayoutResId(viewType: Int): Int {
                return R.layout.btd
            }

            @SuppressLint("SetTextI18n")
            override fun convert(viewHolder: SimpleViewHolder2, item: WrapItem?, position: Int) {
                if (item != null) {
                    val avatarIv = viewHolder.getView<HSImageView>(R.id.e6j)
                    // spread five avatars evenly across the screen width
                    val margin = ((ResourceUtils.getScreenWidth() - ResourceUtils.dp2Px(48f) * 5 - ResourceUtils.dp2Px(10f)) / 10f).toInt()
                    // Each of the five cells gets this margin on both sides, so ten margins fill
                    // the leftover width. For example, a 1080 px screen at 3x density gives (1080
                    // − 5·144 − 30) / 10 = 33 px. The margin is written only when it differs.
                    if (avatarIv.layoutParams is ViewGroup.MarginLayoutParams && (avatarIv.layoutParams as ViewGroup.MarginLayoutParams).leftMargin != margin) {
                        (avatarIv.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = margin
                        (avatarIv.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = margin
                    }
                    // A member cell may hold a User or a ChatCollectItem, depending on which view
                    // model fetched it; objects of other classes are left unbound.
                    if (item.type == 0) {
                        when {
                            item.`object` is User -> {
                                val user = item.`object` as User
                                viewHolder.setText(R.id.ful, user.nickName)
                                FrescoImages.bindAvatar(avatarIv, user.avatarMedium, ResourceUtils.dp2Px(48f), ResourceUtils.dp2Px(48f))
                            }
                            item.`object` is ChatCollectItem -> {
                                val collectItem = item.`object` as ChatCollectItem
                                collectItem.userInfo?.let { viewHolder.setText(R.id.ful, it.name) }
                                // The owner badge is shown only when the collected item marks its
                                // user as group owner; User cells do not touch it.
                                viewHolder.getView<ImageView>(R.id.aaf).visibility = if (collectItem.userInfo?.isGroupOwner == true) View.VISIBLE else View.GONE
                                FrescoImages.bindAvatar(avatarIv, collectItem.userInfo?.avatarImageModel, ResourceUtils.dp2Px(48f), ResourceUtils.dp2Px(48f))
                            }
                        }
                    } else {
                        // The add entry uses a fixed icon and label instead of member data.
                        avatarIv.setImageResource(R.drawable.kd)
                        viewHolder.setText(R.id.ful, ResourceUtils.getString(R.string.c84))
                    }
                }
            }

            // A member tap opens the member list. The add entry opens the add-member page with
            // add_page_type 1 in IS_I18N builds and the QR code page otherwise, each with its own
            // click event.
            override fun onItemClick(viewHolder: SimpleViewHolder2, item: WrapItem, position: Int) {
                if (item.type == 0) {
                    gotoMemberList()
                } else if (AppConfig2.IS_I18N) {
                    SmartRouter.buildRoute(context, "//group_add_member")
                            .withParam("session_short_id", chatSession?.sessionShortId)
                            .withParam("add_page_type", 1)
                            .withParam("member_count", memberCount)
                            .open()
                    reportClickAdd()
                } else {
                    SmartRouter.buildRoute(context, "//group_qr_code")
                            .withParam("session_id", chatSession?.sessionId)
                            .withParam("session_short_id", chatSession?.sessionShortId)
                            .withParam("session_name", chatSession?.chatGroupItem?.name ?: "")
                            .withParam("enter_from", "group_chat_management")
                            .open()
                    V3Utils.newEvent()
                            .putEventPage("group_chat_management")
                            .put("icon_name", "add_member")
                            .submit("group_chat_icon_click")
                }
            }
        }

        avatarRecyclerView.adapter = avatarAdapter
        // Each emission replaces chatSession and rebinds the name and notice. Avatars are
        // refetched only when the new user list is shorter than memberCount. With memberCount 6,
        // an update with 5 users reruns bindAvatarArea and memberCount becomes 5; an update with 7
        // users leaves both as they are.
        chatSessionRepository.observeSession(sessionId).exec { session ->
            chatSession = session
            Log.w("GroupInfoFragment", "observeSession " + (chatSession?.chatGroupItem?.name ?: ""))

            bindNameAndNotice()
            if (session.chatGroupItem.userList.size < memberCount) {
                bindAvatarArea()
            }
        }
    }

    /**
     * The IS_I18N flag picks between the two member list routes; the owner id goes along with the
     * short id.
     */
    fun gotoMemberList() {
        SmartRouter.buildRoute(context, if (AppConfig2.IS_I18N) "//groupmember" else "//oldgroupmember")
                .withParam("session_short_id", chatSession?.sessionShortId)
                .withParam("owner_id", chatSession?.chatGroupItem?.owner)
                .open()
    }

    /**
     * Flips the switch first, then sends the new mute state. On error it shows a toast and sets
     * the switch back to its previous value. Clicks reach here through a stream that lets at most
     * one through per second.
     */
    fun setNoDisturb() {
        val isChecked = !noDisturbTv.isChecked
        noDisturbTv.isChecked = isChecked
        chatSessionRepository.updateMuteStatus(sessionId, isChecked).subscribe(Consumer {
        }, Consumer {
            ToastUtils.centerToast(context, ResourceUtils.getString(R.string.ccx))
            noDisturbTv.isChecked = !isChecked
        })

    }

    /**
     * The count text updates at once; the avatar cells update later, when the member fetch emits.
     */
    @SuppressLint("SetTextI18n")
    fun bindAvatarArea() {
        // Gives 0 when the session or its group item is missing, for example when getSessionById
        // found nothing.
        memberCount = chatSession?.chatGroupItem?.userList?.size ?: 0

        memberTv.text = String.format(ResourceUtils.getString(R.string.ch6), memberCount)
        // The apply receiver is the nullable short id, so the fetch is skipped when the session
        // has no short id or it is empty.
        chatSession?.sessionShortId.apply {
            if (!isNullOrEmpty()) {
                // shows the first four members, plus an "add" entry where allowed
                val consumer = Consumer<List<Any>> { list ->
                    Log.w("GroupInfoFragment", "fetchServeralItems  " + list.size)
                    // Seven members keep the first four; with the add entry this makes five cells,
                    // the count the margin formula assumes.
                    val members = if (list.size > 4) list.subList(0, 4) else list
                    val wrapItems = ArrayList<WrapItem>()
                    for (member in members) {
                        val wrapItem = WrapItem()
                        wrapItem.type = 0
                        wrapItem.`object` = member
                        wrapItems.add(wrapItem)
                    }
                    // Non-IS_I18N builds always get the add entry; IS_I18N builds give it only to
                    // the owner.
                    if (!AppConfig2.IS_I18N || isOwner) {
                        val addItem = WrapItem()
                        addItem.type = 1
                        wrapItems.add(addItem)
                    }
                    avatarList = wrapItems
                    avatarAdapter?.setData(avatarList)
                }
                // Empty results are filtered out before the consumer, so the avatar row keeps its
                // previous cells when a fetch returns nothing. Both subscriptions are handed to
                // register.
                if (AppConfig2.IS_I18N) {
                    register(memberViewModel.fetchSeveralItems(chatSession!!.sessionShortId)
                            .filter(NonEmptyChatUsersPredicate)
                            .subscribe(consumer, AvatarFetchErrorConsumer))
                } else {
                    register(oldMemberViewModel.fetchSeveralItems(chatSession!!.sessionShortId)
                            .filter { !it.isNullOrEmpty() }
                            .subscribe(consumer,
                                    OldAvatarFetchErrorConsumer))
                }
            }
        }
    }

    /**
     * Called from bindView and from every session emission, so it must tolerate a null session,
     * which yields an empty name and no notice.
     */
    @SuppressLint("SetTextI18n")
    fun bindNameAndNotice() {
        nameTv.text = chatSession?.chatGroupItem?.name ?: ""
        val notice = chatSession?.chatGroupItem?.notice
        // With no notice, the notice text is hidden and view b37 is shown instead; with a notice,
        // the reverse.
        if (TextUtils.isEmpty(notice)) {
            noticeTv.visibility = View.GONE
            requireView().findViewById<AutoRTLTextView>(R.id.b37).visible()

        } else {
            noticeTv.text = notice
            requireView().findViewById<AutoRTLTextView>(R.id.b37).gone()
            noticeTv.visibility = View.VISIBLE
            // This listener lets any member open the notice once one appears later; initView wires
            // the row only for owners or when a notice existed at start.
            requireView().findViewById<RelativeLayout>(R.id.ari).setOnClickListener {
                GroupNoticeEditFragment.openFragment(activity, sessionId, chatSession?.chatGroupItem?.notice, isOwner)
            }
        }
    }

    /**
     * A logged-out user gets a login prompt instead of the friend picker. A logged-in user opens
     * the picker with request code 0x1111, carrying the group item and member count.
     */
    fun goAtFriend() {
        if (!userCenter.isLogin) {
            val loginInfo = ILogin.LoginInfo.builder(16)
                    .promptMsg(ResourceUtils.getString(R.string.js6))
                    .build()
            GraphProvider
                    .combinationGraph()
                    .provideILogin()
                    .login(activity, null, loginInfo)
        } else {
            SmartRouter.buildRoute(context, "//at_friend")
                    .withParam("key_at_type", 7)
                    .withParam("extra_at_chat_from_tab", "bottom_tab")
                    .withParam("enter_from", "group_chat_management")
                    .withParam("source", "comment")
                    .withParam("session_short_id", sessionId)
                    .withParam("member_count", memberCount)
                    .withParam("group_item", chatSession?.chatGroupItem)
                    .open(0x1111)
        }
    }


    /**
     * Builds the system share dialog for the group with a copy-link action and click reporting,
     * and attaches the in-app user list once the dialog is shown.
     */
    fun showShareDialog() {
        if (shareableGroup == null) {
            val user = userCenter.currentUser()
            shareableGroup = ShareableGroup(sessionId, user)
        }
        // The short URL is fetched only when missing and arrives asynchronously, so the dialog
        // built just below may not have it on the first opening; the stored value serves later
        // openings.
        if (shareableGroup?.shortUrl.isNullOrEmpty()) {
            register(shortUrlService.getShortUrl(shareableGroup?.targetUrl).subscribe(Consumer<String> { shortUrl -> shareableGroup!!.shortUrl = shortUrl }, NoOpErrorConsumer))
        }
        val dialog = shareDialogHelper.build(activity, shareableGroup)
                .setSource("group_chat_management")
                .setEnterFrom("group_chat_management")
                .setShareScene("chat_group")
                .addAction(ShareAction.COPY_LINK, Action {
                    reportShareClick("copylink")
                    // If the clipboard call throws, the toast is skipped and the dialog stays
                    // open.
                    try {
                        ClipboardUtils.setPrimaryText(shareableGroup?.copyLinkText)
                        IESUIUtils.displayToast(activity, R.string.im0)
                    } catch (ex: Exception) {
                    }
                })
                .setShareDialogEventListener(Consumer<IShareItem> {
                    if (it.canShare()) {
                        reportShareClick(it.dotName)
                    }
                })
                .setTitle(ResourceUtils.getString(R.string.jin))
        // The IM user list is wired only after the dialog is on screen, and again on every
        // showing.
        dialog.setShowListener { _ -> showImList(dialog) }
        dialog.show()
    }

    fun reportShareClick(label: String) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "group_detail")
                .put("label", label)
                .submit("group_share")
    }

    /**
     * Adds the in-app user list to the share dialog and routes its two outcomes: picking a user
     * opens a group share dialog, and the message entry opens the friend picker. Both outcomes
     * dismiss the share dialog.
     */
    fun showImList(shareDialog: ShareDialog2) {
        shareDialog.enableImShare().apply { adapter = imShareAdapter }
        // The view model and payload are set on the shared adapter only on the first call.
        if (imShareInitialized) {
            imShareInitialized = false
            imShareAdapter.setViewModel(imShareViewModel)
            imShareAdapter.setPayload("")
        }
        // A picked user gets a group share dialog built from the group item, member count and
        // session id; its sendMessage callback only shows a toast.
        val shareMediaToUserDisposable = imShareAdapter.shareMediaToUser().subscribe(
                Consumer<AtUserModel> { atUserModel: AtUserModel? ->
                    val bundle = Bundle()
                    bundle.putParcelable("group_item", chatSession?.chatGroupItem)
                    bundle.putInt("member_count", memberCount)
                    bundle.putString("session_short_id", sessionId)
                    val groupShareDialog = imShareDialogBuilder.getGroupShareDialog(atUserModel, bundle, object : GroupShareCallback {
                        override fun sendMessage() {
                            IESUIUtils.displayToast(activity, R.string.ix0)
                        }
                    })

                    groupShareDialog.show(activity?.supportFragmentManager, "chat_live_share")
                    shareDialog.dismiss()
                },
                ShareMediaErrorConsumer
        )
        // The message entry reports a "message" share click, then goes through goAtFriend, so the
        // login check there applies.
        val goAtFriendDisposable = imShareAdapter.goAtFriend().subscribe(
                Consumer<Any> {
                    reportShareClick("message")
                    goAtFriend()
                    shareDialog.dismiss()
                },
                GoAtFriendErrorConsumer
        )
        // The adapter is reused across openings and these subscriptions are made anew each time;
        // disposing them on dismiss ends the subscriptions of that showing.
        register(shareMediaToUserDisposable)
        register(goAtFriendDisposable)
        shareDialog.setDisMissListener { _ ->
            try {
                shareMediaToUserDisposable.dispose()
                goAtFriendDisposable.dispose()
            } catch (ex: Throwable) {
            }
        }
        // Starts loading the user list for the dialog each time it is shown.
        imShareViewModel.start(1)
    }

    /**
     * The order matters. initData sets the ids, session, owner flag and view models that the later
     * steps read. initView assigns the lateinit views that bindView uses, so swapping these calls
     * would hit uninitialized properties.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        bindView()
    }

    fun initData() {
        sessionId = arguments?.getString("session_id") ?: ""
        chatSession = chatSessionRepository.getSessionById(sessionId)
        // isOwner is true only when a group item exists and its owner equals the current user's
        // id.
        isOwner = chatSession?.chatGroupItem != null && chatSession?.chatGroupItem?.owner == userCenter.currentUser().id
        Log.w("GroupInfoFragment", " initData $sessionId ownerid: ${chatSession?.chatGroupItem?.owner} isOwner: $isOwner")
        oldMemberViewModel = ViewModelProviders.of(this, factory).get(com.ss.android.flamegroup.member.viewmodel.GroupMemberViewModel::class.java)
        memberViewModel = ViewModelProviders.of(this, factory).get(GroupMemberViewModel::class.java)
        imShareAdapter = im.provideIMShareAdapter()
        // The cast assumes the fragment is attached to a FragmentActivity when the view is
        // created.
        imShareViewModel = im.createIMShareViewModel(activity as FragmentActivity)
    }

    fun initView() {
        clearTv = requireView().findViewById(R.id.agb)
        deleteTv = requireView().findViewById(R.id.ail)
        memberTv = requireView().findViewById(R.id.arf)
        avatarRecyclerView = requireView().findViewById(R.id.ac0)
        noDisturbTv = requireView().findViewById(R.id.b2s)
        nameTv = requireView().findViewById(R.id.arh)
        noticeTv = requireView().findViewById(R.id.b3b)
        val layoutManager2 = LinearLayoutManager(context)
        layoutManager2.orientation = LinearLayoutManager.HORIZONTAL
        avatarRecyclerView.layoutManager = layoutManager2
        // In RTL locales the list is forced to LTR and laid out reversed from the end, so the
        // first avatar sits at the right edge. The direction setter needs API 17, hence the
        // version check.
        if (RTLUtil.isAppRTL(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                avatarRecyclerView.layoutDirection = View.LAYOUT_DIRECTION_LTR
            }
            layoutManager2.reverseLayout = true
            layoutManager2.stackFromEnd = true
        }
        requireView().findViewById<ImageView>(R.id.g8t).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.e6v).setOnClickListener {
            activity?.finish()
        }
        requireView().findViewById<TextView>(com.ss.android.chat.R.id.title).text = ResourceUtils.getString(R.string.cud)
        // Only the owner can open the rename page.
        if (isOwner) {
            nameTv.setOnClickListener {
                SmartRouter.buildRoute(context, "group_change_name")
                        .withParam("session_id", sessionId)
                        .withParam("name", chatSession?.chatGroupItem?.name ?: "")
                        .open()
            }
        }
        // Members may open the notice page only when a notice existed at start; owners always can.
        if (isOwner || !TextUtils.isEmpty(chatSession?.chatGroupItem?.notice)) {
            requireView().findViewById<RelativeLayout>(R.id.ari).setOnClickListener {
                GroupNoticeEditFragment.openFragment(activity, sessionId, chatSession?.chatGroupItem?.notice, isOwner)
            }
        }
        requireView().findViewById<AutoRTLTextView>(R.id.bld).setOnClickListener {
            gotoMemberList()
        }
        // The share row is hidden only for a non-owner in an IS_I18N build whose group-share
        // setting is exactly false. For example, a null setting still shows it, because null !=
        // false.
        if (!AppConfig2.IS_I18N || isOwner || IMSettingKeys.IM_GROUP_SHARE_OPEN.value != false) {
            requireView().findViewById<RelativeLayout>(R.id.av0).visible()
        } else {
            requireView().findViewById<RelativeLayout>(R.id.av0).gone()
        }
        // Returns early when ClickUtils.isDoubleClick reports true for this view id. IS_I18N
        // builds open the share dialog; other builds open the QR code page.
        requireView().findViewById<RelativeLayout>(R.id.av0).setOnClickListener { view ->
            if (ClickUtils.isDoubleClick(view.id)) {
                return@setOnClickListener
            }
            if (AppConfig2.IS_I18N) {
                showShareDialog()
            } else {
                SmartRouter.buildRoute(context, "//group_qr_code")
                        .withParam("session_id", chatSession?.sessionId)
                        .withParam("session_short_id", chatSession?.sessionShortId)
                        .withParam("session_name", chatSession?.chatGroupItem?.name ?: "")
                        .withParam("enter_from", "group_chat_management")
                        .open()
                V3Utils.newEvent()
                        .putEventPage("group_chat_management")
                        .put("icon_name", "invite_member")
                        .submit("group_chat_icon_click")
            }

        }
        requireView().findViewById<RelativeLayout>(R.id.b8e).setOnClickListener {
            // A missing or empty short id is sent as -1; a non-numeric one makes parseLong throw
            // NumberFormatException.
            val chat_session_short__id: Long
            if (!TextUtils.isEmpty(this.chatSession?.sessionShortId)) {
                chat_session_short__id = java.lang.Long.parseLong(chatSession!!.sessionShortId)
            } else {
                chat_session_short__id = -1
            }
            SmartRouter.buildRoute(context, "//report")
                    .withParam("group_owner_id", chatSession?.chatGroupItem?.owner)
                    .withParam("chat_session_short__id", chat_session_short__id)
                    .withParam("reportVideo.activity.type", "group_chat")
                    .withParam("superior_page_from", "")
                    .withParam("event_bundle", "")
                    .open()
        }
        // After the user confirms, the session is cleared and the screen closes once the clear
        // call emits.
        clearTv.setOnClickListener {
            context?.let { context ->
                createClearDialog(context, sessionId) { id ->
                    chatSessionRepository.clearSession(id).exec {
                        activity?.finish()
                    }
                }.show()
            }
        }
        deleteTv.setOnClickListener {
            context?.let { context ->
                createExitDialog(context, sessionId) {
                    // Only a non-IS_I18N owner dissolves the group; everyone else leaves it. Each
                    // path closes the screen on success and sends its event with is_success 1 or
                    // 0.
                    if (AppConfig2.IS_I18N || !isOwner) {
                        chatSessionRepository.leaveGroupSession(sessionId).subscribe(Consumer {
                            activity?.finish()
                            V3Utils.newEvent().put("group_chat_id", sessionId)
                                    .put("is_success", "1").submit("group_chat_exit")
                        },
                                Consumer {
                                    V3Utils.newEvent().put("group_chat_id", sessionId)
                                            .put("is_success", "0").submit("group_chat_exit")
                                })
                    } else {
                        chatSessionRepository.dissolveGroupSession(sessionId).subscribe(Consumer {
                            activity?.finish()
                            V3Utils.newEvent().put("group_chat_id", sessionId)
                                    .put("is_success", "1").submit("group_chat_dismiss")
                        },
                                Consumer {
                                    V3Utils.newEvent().put("group_chat_id", sessionId)
                                            .put("is_success", "0").submit("group_chat_dismiss")
                                })
                    }
                }.show()
            }
        }
        // The switch starts from the session's mute flag, and off when there is no session.
        noDisturbTv.isChecked = chatSession != null && chatSession!!.isMute

        // throttleFirst passes the first click and drops others for one second, which limits
        // updateMuteStatus calls.
        val disposable = RxView.clicks(noDisturbTv).throttleFirst(1, TimeUnit.SECONDS)
                .exec { setNoDisturb() }

        register(disposable)

    }


    /**
     * Uses the host-supplied async inflater when one was set; otherwise it inflates without
     * attaching to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return if (lifecycleAsyncInflater != null) {
            lifecycleAsyncInflater!!.getOrCreateView(layoutId, container)
        } else {
            inflater.inflate(layoutId, container, false)
        }
    }

    /**
     * Confirm dialog with a single positive button. The callback receives the sessionId passed in,
     * not the field.
     */
    fun createClearDialog(context: Context, sessionId: String, func1: (String) -> Unit): Dialog {
        val dialog = NormalDialog(context, 0)
        dialog.setTitleText(ResourceUtils.getString(R.string.iw4))
        dialog.setPositiveButton(ResourceUtils.getString(R.string.j3a), DialogInterface.OnClickListener { _, _ ->
            func1(sessionId)
        })
        return dialog
    }

    fun createExitDialog(context: Context, sessionId: String, func1: (String) -> Unit): Dialog {
        val dialog = NormalDialog(context, 0)
        // The title matches the branch in the delete handler: the dissolve text for a non-IS_I18N
        // owner, the leave text otherwise.
        dialog.setTitleText(if (isOwner && !AppConfig2.IS_I18N) ResourceUtils.getString(R.string.ccm) else ResourceUtils.getString(R.string.d3l))
        dialog.setPositiveButton(ResourceUtils.getString(R.string.j3a), DialogInterface.OnClickListener { _, _ ->
            func1(sessionId)
        })
        // The negative button's listener has an empty body.
        dialog.setNegativeButton(ResourceUtils.getString(R.string.iux), DialogInterface.OnClickListener { _, _ -> })
        return dialog
    }

    /**
     * Always asks the host for async inflation.
     */
    override fun needAsyncInflate(): Boolean {
        return true
    }

    /**
     * Must run before onCreateView for the async path to be taken.
     */
    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
        this.lifecycleAsyncInflater = inflater
    }

    /**
     * Error callbacks for the two share-list subscriptions made in showImList; both have empty
     * bodies.
     */
    companion object {
        private object ShareMediaErrorConsumer : Consumer<Throwable> {
            @Throws(Exception::class)
            override fun accept(throwable: Throwable) {

            }
        }

        private object GoAtFriendErrorConsumer : Consumer<Throwable> {
            @Throws(Exception::class)
            override fun accept(throwable: Throwable) {

            }
        }

    }
}

/**
 * Lets only non-empty member lists through; used on the IS_I18N avatar fetch.
 */
private object NonEmptyChatUsersPredicate : Predicate<List<ChatCollectItem>> {
    @Throws(Exception::class)
    override fun test(res: List<ChatCollectItem>): Boolean {
        return !res.isNullOrEmpty()
    }
}

/**
 * Error callback for the IS_I18N avatar fetch. Its body is empty, so a failure leaves the avatar
 * row as it was.
 */
private object AvatarFetchErrorConsumer : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(res: Throwable) {
    }
}

/**
 * Error callback for the non-IS_I18N avatar fetch, with the same empty body.
 */
private object OldAvatarFetchErrorConsumer : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(res: Throwable) {
    }
}

/**
 * Error callback for the short URL fetch. Its body is empty, so shareableGroup keeps no short URL
 * after a failure.
 */
private object NoOpErrorConsumer : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(res: Throwable) {
    }
}
