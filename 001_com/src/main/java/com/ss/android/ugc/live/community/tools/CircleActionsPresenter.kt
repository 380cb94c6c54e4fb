/*
 * Drives the action menus of a circle page hosted by a CommunityActivity: a tools panel whose
 * entries depend on the viewer's role, joining a circle, sharing or inviting, and applying to be a
 * manager. Collaborators are field-injected by the MembersInjector in init, and the view models
 * and IM share objects are created right after, so injection has to come first. Several actions
 * first pass checkNetwork and a login check, then open a route or H5 page or call a view model.
 * Sharing attaches an IM friend list to the share dialog; its subscriptions collect in
 * compositeDisposable and are cleared when that dialog is dismissed. Click and show events go out
 * through V3Utils.
 */
package com.ss.android.ugc.live.community.tools

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.dialog.AlertDialog
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.common.util.UrlBuilder
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.im.IM
import com.ss.android.ugc.core.depend.share.Share
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.model.share.IShareItem
import com.ss.android.ugc.core.model.share.ShareAction
import com.ss.android.ugc.core.model.share.ShareableCircle
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.share.ShareDialog2
import com.ss.android.ugc.core.share.ShareDialogBuilder
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.UrlSchemeHandler
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.at.ChatHashTagDialog
import com.ss.android.ugc.live.at.OnSendChatListener
import com.ss.android.ugc.live.at.adapter.AtFriendPagingAdapter
import com.ss.android.ugc.live.at.adapter.ImShareViewModelBase
import com.ss.android.ugc.live.at.model.AtUserModel
import com.ss.android.ugc.live.community.CommunityActivity
import com.ss.android.ugc.live.community.analytics.CircleUtils
import com.ss.android.ugc.live.community.create.CircleCreateNavigator
import com.ss.android.ugc.live.community.join.vm.CircleJoinViewModel
import com.ss.android.ugc.live.community.tools.model.CircleTool
import com.ss.android.ugc.live.community.tools.ui.ToolsDialogBuilder
import com.ss.android.ugc.live.schema.SchemaHelper
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.setting2.PreferenceKeys
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel
import dagger.MembersInjector
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * Implements CircleTools for one activity, which serves as the ViewModelProvider scope and as the
 * context for every dialog, toast, login prompt and route opened here.
 */
class CircleActionsPresenter(injector: MembersInjector<CircleActionsPresenter>, private val activity: CommunityActivity) : CircleTools {

    /**
     * Filled in by injector.injectMembers in init; reading any of these lateinit fields before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit @Inject var shareDialogHelper: ShareDialogBuilder
    lateinit @Inject var share : Share
    lateinit @Inject var login : ILogin
    lateinit @Inject var schemaHelper : UrlSchemeHandler
    lateinit @Inject var im: IM
    lateinit @Inject var viewModelFactory: ViewModelProvider.Factory
    lateinit @Inject var userCenter : IUserCenter
    /**
     * Holds the subscriptions made in showImList; the dismiss listener in inviteOrShare clears it,
     * so each new showing of the share dialog subscribes afresh instead of adding to old
     * subscriptions.
     */
    val compositeDisposable = CompositeDisposable()
    // The adapter is bound to the view model only the first time the list is shown
    private var firstLoad: Boolean = true
    /**
     * Obtained through ViewModelProviders.of(activity, ...), so it is scoped to the activity and
     * shared with anything else asking the same activity for this class.
     */
    val circleJoinViewModel : CircleJoinViewModel
    val shareToCopyLinkViewModel : ShareToCopyLinkViewModel
    /**
     * Created once per presenter and reused by every share dialog this presenter shows.
     */
    private val imShareViewModel: ImShareViewModelBase<*>
    private val imShareAdapter: AtFriendPagingAdapter<*>

    /**
     * Order matters: injectMembers must run before viewModelFactory and im are read on the
     * following lines, since both are lateinit.
     */
    init {
        injector.injectMembers(this)
        circleJoinViewModel = ViewModelProviders.of(activity, viewModelFactory)
                .get<CircleJoinViewModel>(CircleJoinViewModel::class.java)
        shareToCopyLinkViewModel = ViewModelProviders.of(activity, viewModelFactory)
            .get<ShareToCopyLinkViewModel>(ShareToCopyLinkViewModel::class.java)
        this.imShareViewModel = im.createIMShareViewModel(activity)
        this.imShareAdapter = im.provideIMShareAdapter()
    }

    /**
     * Entries are gated by userType: edit info and mini managers need isOwner, member and quality
     * management need isManager, create, share and feedback are always added, and quit needs a
     * logged-in user with the circle as a favorite. Each Action runs later when its entry is
     * tapped, using the circle and role flags captured here.
     */
    override fun showToolsPanel(circle: Circle,userType: Int) {
        val isOwner = CircleUtils.isOwnerManager(userType)
        val isManager = CircleUtils.isManager(userType)
        ToolsDialogBuilder(activity)
                .setUserType(userType)
                .addManagerActionIf(
                        isOwner,
                        CircleTool.EDIT_CIRCLE_INFO.appendShowRedDot(PreferenceKeys.CIRCLE_INFO_EDIT_DOT.value),
                        Action {
                            // The preference is cleared before routing, so the next time the panel
                            // is built appendShowRedDot receives false for this entry.
                            PreferenceKeys.CIRCLE_INFO_EDIT_DOT.value = false
                            SmartRouter.buildRoute(activity, "//community/info")
                                    .withParam("hashtag_id", circle.id)
                                    .withParam("hashtag_content", circle.title)
                                    .withParam("extra_circle_bulletin", circle.bulletin)
                                    .withParam("extra_circle_cover", circle.backgroundImage as Parcelable?)
                                    .withParam("info_change_status", circle.infoChangeStatus)
                                    .withParam("extra_circle_member_nickname", circle.memberNickname)
                                    .withParam("extra_circle_private_status", circle.privateStatus)
                                    .withParam("enter_from", "circle_aggregation")
                                    .withParam("user_id", circle.manager?.id ?: 0L)
                                    .open()
                        })
                .addManagerActionIf(isOwner, CircleTool.MINI_MANAGERS_MANAGE, Action {
                    // The URL template comes from settings rather than from the circle.
                    val urlTemplate = SettingKeys2.MOMENT_MINI_MANAGER_H5_URL.value
                    // Kotlin replace substitutes every occurrence, case-sensitively here; for
                    // example a template ending in ?id=__circle_id__ with circle id 42 becomes
                    // ?id=42.
                    val url = urlTemplate.replace("__circle_id__", circle.id.toString(), false)
                    SchemaHelper.openScheme(activity, url, "", true)
                })
                .addManagerActionIf(isManager, CircleTool.MEMBER_MANAGE, Action {
                    val urlTemplate = SettingKeys2.CIRCLE_BAN_MANAGE_H5_URL.value
                    // Unlike the placeholder substitution above, this URL gets circle_id and
                    // isSecret appended as query parameters, with isSecret 1 for a private circle
                    // and 0 otherwise.
                    val builder = UrlBuilder(urlTemplate)
                    builder.addParam("circle_id", circle.id)
                    builder.addParam("isSecret", if (circle.isPrivate) 1 else 0)

                    SchemaHelper.openScheme(activity, builder.build(), "", true)
                    // The click event is submitted after the page is opened and carries 0L as
                    // circle_leader_uid when there is no manager.
                    V3Utils.newEvent().put("circle_id", circle.id)
                            .put("circle_name", circle.title)
                            .put("circle_leader_uid", circle.manager?.id ?: 0L)
                            .submit("circle_prohibit_click")
                })
                .addManagerActionIf(isManager, CircleTool.QUALITY_MANAGE, Action {
                    SmartRouter.buildRoute(activity, "//circle_manager_hidden")
                            .withParam("circle_id", circle.id)
                            .open()
                })
                .addNormalAction(CircleTool.CREATE_CIRCLE, Action {
                    // The click is logged before goCreateCircle, so it is recorded even when that
                    // method stops at the network or login check.
                    mocCommonClick(circle, "create_circle_click")
                    goCreateCircle()
                })
                .addNormalAction(CircleTool.SHARE_CIRCLE, Action { inviteOrShare(circle) })
                .addNormalAction(CircleTool.FEEDBACK_AND_HELP, Action {
                    SmartRouter.buildRoute(activity, "//feedback")
                            .withParam("feedback_path", "8752")
                            .withParam("is_quanzhu", if (isOwner) 1 else 0)
                            .open()
                })
                .addNormalActionIf(
                        userCenter.isLogin && circle.isUserFavorite,
                        CircleTool.QUIT_CIRCLE,
                        Action {
                            mocCommonClick(circle, "quit_circle_click")
                            // Quitting needs confirmation: only the positive button calls
                            // quitCircle, while the negative button just dismisses through
                            // DialogDismissClickListener.
                            AlertDialog.Builder(activity)
                                    .setTitle(R.string.cr6)
                                    .setMessage(R.string.cr5)
                                    .setPositiveButton(R.string.knq) { dialog, _ ->
                                        circleJoinViewModel.quitCircle(circle.id)
                                        dialog.dismiss()
                                    }
                                    .setNegativeButton(R.string.ckj, DialogDismissClickListener)
                                    .create().show()
                        })
                .buildAndShow()
    }

    /**
     * Without network it only shows a toast. A logged-in user goes straight to the creation H5
     * page; otherwise a login prompt is shown and the same page opens from onSuccess, while a
     * cancelled login does nothing.
     */
    fun goCreateCircle() {
        if (checkNetwork()) {
            if (!userCenter.isLogin) {
                val builder = ILogin.LoginInfo.builder(29)
                        .promptMsg(ResourceUtils.getString(R.string.js6))
                login.login(activity, object : ILogin.Callback {
                    override fun onCancel() {
                    }

                    override fun onSuccess(user: IUser) {
                        //登陆成功后进入群创建
                        CircleCreateNavigator.goCircleCreateH5(activity, "circle_aggregation", -1L, "")
                    }
                }, builder.build())
            } else {
                CircleCreateNavigator.goCircleCreateH5(activity, "circle_aggregation", -1L, "")
            }
        }
    }

    /**
     * Only the logged-in branch joins through the view model and then logs collect_circle from
     * mocParams; when logged out, the login prompt carries enter_from and action_type extras, and
     * JoinLoginCallback has empty bodies for both outcomes.
     */
    override fun joinInCircle(circle: Circle, mocParams : Map<String, String?>) {
        if (checkNetwork()) {
            if (!userCenter.isLogin) {
                val bundle = Bundle()
                bundle.putString("enter_from", "circle_aggregation")
                bundle.putString("action_type", "join_circle")
                val builder = ILogin.LoginInfo.builder(35)
                        .promptMsg(ResourceUtils.getString(R.string.cpl))
                        .extraInfo(bundle)
                login.login(activity, JoinLoginCallback(), builder.build())
            } else {
                circleJoinViewModel.joinCircle(circle)
                mocCollectCircleClick(circle, mocParams)
            }
        }
    }

    /**
     * Shows a toast and returns false when no network is available; every caller in this class
     * then returns without doing anything else.
     */
    private  fun checkNetwork(): Boolean {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            IESUIUtils.displayToast(activity, R.string.k0t)
            return false
        }
        return true
    }

    /**
     * Keys absent from mocParams yield null from get, and those nulls are passed on to the event
     * as they are.
     */
    private fun mocCollectCircleClick(circle: Circle,mocParams : Map<String, String?>) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO,
                "circle_aggregation")
                .putModule(mocParams.get("event_module"))
                .putSource(mocParams.get("source"))
                .putEnterFrom(mocParams.get("enter_from"))
                .put("circle_id", circle.id)
                .put("request_id", mocParams.get("request_id"))
                .put("log_pb", mocParams.get("log_pb"))
                .put("video_id", mocParams.get("video_id"))
                .put("superior_page_from", mocParams.get("superior_page_from"))
                .put("circle_name", circle.title)
                .submit("collect_circle")
    }

    /**
     * Reached from the IM list's at-friend entry in showImList. A logged-out user gets a login
     * prompt with a null callback, so nothing here follows a successful login.
     */
    fun goAtFriend(circle: Circle) {
        if (checkNetwork()) {
            if (!userCenter.isLogin) {
                val builder = ILogin.LoginInfo.builder(16)
                        .promptMsg(ResourceUtils.getString(R.string.js6))
                login.login(activity, null, builder.build())
            } else {
                val url = "sslocal://moment_feed?id=" + circle.id
                SmartRouter.buildRoute(activity, "//at_friend")
                        .withParam("key_at_type", 1)
                        .withParam("key_title", circle.title)
                        .withParam("key_url", url)
                        .withParam("circle_id", circle.id)
                        .withParam("circle_avatar", circle.backgroundImage as Parcelable?)
                        .withParam("circle_item_count", circle.itemCount)
                        .withParam("circle_member_count", circle.memberCount)
                        .withParam("circle_desc", circle.bulletin)
                        .open()
            }
        }
    }


    /**
     * Shares a ShareableCircle through the share list for moment_hashtag; tapping an item logs
     * circle_share with that item's dot name. Copy link asks shareToCopyLinkViewModel for a link,
     * passing "%s" as the last format argument, so the formatted text keeps a literal %s. On show,
     * the IM friend list is attached and share_show logged; on dismiss, the subscriptions added by
     * showImList are disposed.
     */
    override fun inviteOrShare(circle: Circle) {
        if (checkNetwork()) {
            val shareContent = ResourceUtils.getString(R.string.imc)
            val shareable = ShareableCircle(circle, shareContent)
            val shareDialog = shareDialogHelper.build(activity, shareable)
            shareDialog.setTitle(ResourceUtils.getString(R.string.coe))
                    .setShareItemList(share.getShareList("moment_hashtag"))
                    .setShareDialogEventListener(Consumer<IShareItem> { item -> mocImShareItemClick(circle, item.getDotName()) })
                    .addAction(ShareAction.COPY_LINK, Action { shareToCopyLinkViewModel.queryLinkCommand(ResourceUtils.getString(R.string.jh3, shareContent, circle.title, "%s"), shareable) })
                    .setShowListener(DialogInterface.OnShowListener {
                        showImList(shareDialog, circle)
                        mocSharePanelShow(circle)
                    })
                    .setDisMissListener(DialogInterface.OnDismissListener { compositeDisposable.clear() })
                    .show()
        }
    }

    /**
     * Skips the network check. When logged out, a successful login calls this method again, which
     * now takes the logged-in branch; when logged in, it opens the apply H5 page from settings
     * with topicId and contentLimit added, through the injected schemaHelper rather than
     * SchemaHelper.
     */
    override fun applyTobeManager(circle: Circle) {
        if (!userCenter.isLogin) {
            val builder = ILogin.LoginInfo.builder(21)
                    .promptMsg(ResourceUtils.getString(R.string.js6))
            login.login(activity, object : ILogin.Callback {
                override fun onCancel() {
                }

                override fun onSuccess(user: IUser) {
                    applyTobeManager(circle)
                }
            }, builder.build())
        } else {
            val apply = SettingKeys2.HASHTAG_MANAGER_APPLY_H5_URL.value
            val builder = UrlBuilder(apply)
            builder.addParam("topicId", circle.id)
            builder.addParam("contentLimit", SettingKeys2.HASHTAG_APPLY_MANAGER_REASON_MAX_LENGTH
                    .value)
            schemaHelper.openScheme(activity, builder.build(), "", true)
        }
    }

    /**
     * Anything added here stays subscribed until the next compositeDisposable.clear().
     */
    private fun addDisposable(disposable : Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * Runs on every show of a share dialog: the adapter is set on the new content view each time,
     * and two streams are subscribed each time. Picking a user opens ChatHashTagDialog and closes
     * the share dialog; the at-friend entry calls goAtFriend and closes it.
     */
    fun showImList(shareDialog: ShareDialog2  , circle: Circle) {
        val contentView = shareDialog.enableImShare()
        contentView.setAdapter(imShareAdapter)
        if (firstLoad) {
            firstLoad = false
            imShareAdapter.viewModel = imShareViewModel
            imShareAdapter.setPayload("")
        }
        addDisposable(imShareAdapter.shareMediaToUser()
                .subscribe(Consumer<AtUserModel> { model ->
                    mocImShareItemClick(circle, "hotsoon_friend")

                    val dialog = ChatHashTagDialog.newInstance(model, circle.id,
                            circle.title, circle.backgroundImage,
                            circle.itemCount, circle.memberCount, circle.bulletin)
                    dialog.setListener(object : OnSendChatListener {
                        override fun onSendChat() {
                            // The toast is posted to the main looper 200 ms after the chat is
                            // sent, not shown inside the callback.
                            Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                                override fun run() {
                                    IESUIUtils.displayToast(activity, R.string.ix0)
                                }
                            }, 200)
                        }
                    })
                    // The chat dialog is shown with tag circle_share before the share dialog is
                    // dismissed.
                    dialog.show(activity.getSupportFragmentManager(), "circle_share")

                    // Dismissing fires the listener set in inviteOrShare, which clears
                    // compositeDisposable and so ends both subscriptions made in this method.
                    shareDialog.dismiss()
                }, ShareMediaErrorConsumer))

        addDisposable(imShareAdapter.goAtFriend().subscribe(Consumer<Any> {
            mocImShareItemClick(circle, "letter")
            goAtFriend(circle)
            shareDialog.dismiss()
        }, GoAtFriendErrorConsumer))

        // Called on every show, after both subscriptions are in place.
        imShareViewModel.start(0)
    }

    /**
     * platform is the share item's dot name, or hotsoon_friend or letter for the IM list entries.
     */
    fun mocImShareItemClick(circle: Circle, platform : String?) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION,
                "circle_aggregation")
                .putModule("share")
                .put("circle_id", circle.id)
                .put("circle_name", circle.title)
                .put("platform", platform)
                .submit("circle_share")
    }

    /**
     * Logged each time the share dialog's show listener fires, under module top_tab.
     */
    fun mocSharePanelShow(circle: Circle) {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.FUNCTION,
                "circle_aggregation")
                .putModule("top_tab")
                .put("circle_id", circle.id)
                .put("circle_name", circle.title)
                .submit("share_show")
    }

    /**
     * The caller picks the event name, create_circle_click or quit_circle_click here, and the
     * event carries only circle id and title.
     */
    fun mocCommonClick(circle: Circle, eventName: String) {
        V3Utils.newEvent()
                .put("circle_id", circle.id)
                .put("circle_name", circle.title)
                .submit(eventName)
    }

    class JoinLoginCallback : ILogin.Callback {
        override fun onSuccess(user: IUser) {
        }

        override fun onCancel() {
        }
    }

    /**
     * Passing an error consumer keeps RxJava from routing stream errors to RxJavaPlugins as
     * OnErrorNotImplementedException.
     */
    private object ShareMediaErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
        }
    }

    private object GoAtFriendErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
        }
    }
    /**
     * Single stateless listener used by the quit confirmation's negative button.
     */
    private object DialogDismissClickListener: DialogInterface.OnClickListener{
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    companion object
}
