/*
 * Shows a video-chat upload item in a feed list and lets the user invite friends through a share
 * dialog. The constructor walks the view's context chain to find the host FragmentActivity and
 * gets activity-scoped view models for copy-link queries and message sharing. inviteFriends builds
 * a dialog with chat, copy-link and platform actions. When the media allows sharing to friends,
 * the dialog's show listener calls showImList. showImList attaches the friend adapter and
 * subscribes to its share and at-friend streams, and both subscriptions are disposed when the
 * dialog is dismissed.
 */
package com.ss.android.ugc.live.videochat

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.ContextWrapper
import android.content.DialogInterface
import android.os.Parcelable
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.boom.R2
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.im.IM
import com.ss.android.ugc.core.depend.share.Share
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.share.IShareAble
import com.ss.android.ugc.core.model.share.IShareItem
import com.ss.android.ugc.core.model.share.ShareAction
import com.ss.android.ugc.core.model.share.ShareConstants
import com.ss.android.ugc.core.model.share.SharePermission
import com.ss.android.ugc.core.model.share.ShareableMedia
import com.ss.android.ugc.core.share.ShareDialog2
import com.ss.android.ugc.core.share.ShareSuffixHelper
import com.ss.android.ugc.core.utils.ActivityUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.at.ChatMediaShareDialog
import com.ss.android.ugc.live.at.OnSendChatListener
import com.ss.android.ugc.live.at.adapter.AtFriendPagingAdapter
import com.ss.android.ugc.live.at.model.AtUserModel
import com.ss.android.ugc.live.at.vm.ImShareViewModel
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.feed2.SharePermissions
import com.ss.android.ugc.live.follow.publish.adapter.AbsVideoUploadViewHolder
import com.ss.android.ugc.live.follow.publish.b.FollowPublishPresenter
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class VideoChatUploadViewHolder(itemView: View,
                                publishNotifyService: PublishNotifyService,
                                private val feedDataKey: FeedDataKey?,
                                shortVideoClient: ShortVideoClient,
                                uploadItemTrans: FollowPublishPresenter,
                                share: Share,
                                userCenter: IUserCenter,
                                factory: ViewModelProvider.Factory,
                                feedDataManager: FeedDataManager) : AbsVideoUploadViewHolder(itemView, publishNotifyService, feedDataKey, shortVideoClient, uploadItemTrans, share, userCenter, factory, feedDataManager) {

    private val im: IM = GraphProvider.combinationGraph().provideIM()

    /**
     * One adapter instance serves every dialog this holder opens, so its view model and payload
     * are set only once.
     */
    private val imShareAdapter: AtFriendPagingAdapter<Any> = im.provideIMShareAdapter()

    private val login: ILogin = GraphProvider.combinationGraph().provideILogin()

    /**
     * Stays null when no FragmentActivity is found in the context chain. In that case both view
     * models stay null and the ?. calls on them do nothing.
     */
    private var hostActivity: FragmentActivity? = null

    private var shareToCopyLinkViewModel: ShareToCopyLinkViewModel? = null

    private var imShareViewModel: ImShareViewModel? = null

    /**
     * True until the first showImList call, which uses this flag to configure imShareAdapter
     * exactly once per holder.
     */
    private var hasImShareInit = false


    @BindView(R2.id.btn_invite_friends)
    lateinit var inviteFriends: TextView

    init {

        var context = itemView.context
        // A view's context can be a ContextWrapper around the activity, such as a themed wrapper.
        // The loop unwraps baseContext until it reaches a FragmentActivity or a context that is
        // not a wrapper.
        while (context is ContextWrapper) {
            if (context is FragmentActivity) {
                hostActivity = context
                break
            }
            context = context.getBaseContext()
        }

        hostActivity?.apply {
            // ViewModelProviders.of(activity) scopes these to the activity, so all holders in one
            // activity share the same instances.
            shareToCopyLinkViewModel = ViewModelProviders.of(this, factory).get(ShareToCopyLinkViewModel::class.java)
            imShareViewModel = ViewModelProviders.of(this, factory).get(ImShareViewModel::class.java)
        }
        hasImShareInit = true
    }


    override fun showSuccessState() {
        mSuccessLayout.visibility = View.VISIBLE;
        mFailedLayout.visibility = View.GONE;
        mUploadingLayout.visibility = View.GONE;
        mVideoLayout.visibility = View.GONE;
    }

    override fun getShareItem2(@ShareConstants.SharePlatform platform: String): IShareItem? = null

    @OnClick(R2.id.btn_invite_friends)
    fun inviteFriends() {
        // Offline, no dialog opens and the user sees only a toast.
        if (!NetworkUtils.isNetworkAvailable(ResourceUtils.getContext())) {
            IESUIUtils.displayToast(ResourceUtils.getContext(), R.string.k0t);
            return
        }
        this.uploadItem?.let {
            val media = it.media
            val shareDialog = GraphProvider.combinationGraph().provideIShareDialogHelper()
                    .build(ActivityUtils.getActivity(itemView), ShareableMedia(media, "video_chat") as IShareAble)
                    .setTitle(ResourceUtils.getString(R.string.d70))
                    .setShareItemList(this.shareService.getShareList("item"))
                    .setShareDialogEventListener(ShareItemConsumer)
                    .addAction(ShareAction.CHAT_MEDIA as IShareItem, SharePermissions.getChatMediaPermission(media), Consumer { goAtFriend(media) })
                    .addAction(ShareAction.COPY_LINK as IShareItem, SharePermissions.getCopyLinkPermission(media), Consumer {
                        // The copy-link action receives the media's permission. NORMAL builds a
                        // localized text from the author's nickname and a literal "%s", which
                        // survives formatting as a placeholder, adds the share suffix and passes
                        // the result to the view model. DISABLE shows a toast unless
                        // AppConfig2.IS_I18N is set. Any other value does nothing.
                        when (it) {
                            SharePermission.NORMAL -> {
                                shareToCopyLinkViewModel?.queryLinkCommand(
                                        ResourceUtils.getString(R.string.jwc, media.author.nickName, "%s")
                                                + ShareSuffixHelper.getShareSuffix(),
                                        ShareableMedia(media, "item") as IShareAble)
                            }
                            SharePermission.DISABLE -> {
                                if (!AppConfig2.IS_I18N) {
                                    IESUIUtils.displayToast(itemView.context, R.string.cu2)
                                }
                            }
                            else -> {

                            }
                        }
                    })
            // The friend row is added only once the dialog has appeared, through ShowListener, and
            // only when the media permits sharing to friends.
            if (SharePermissions.canShowIMShareToFriends(media)) {
                shareDialog.setShowListener(ShowListener(shareDialog, this, media))
            }
            shareDialog.show()
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "video",this.feedDataKey?.label).submit("chat_video_publish_after_invitation")
        }
    }

    private class ShowListener(private val shareDialog: ShareDialog2,
                               private val holder: VideoChatUploadViewHolder,
                               private val media: Media) : DialogInterface.OnShowListener {

        override fun onShow(dialog: DialogInterface) {
            holder.showImList(shareDialog, media)
        }

    }

    /**
     * Opens the at-friend screen for this media. It passes the media's mix id, the feed key (which
     * may be null) and that key's label as route parameters.
     */
    fun goAtFriend(media: Media) {
        SmartRouter.buildRoute(itemView.context, "//at_friend")
                .withParam("key_at_type", 2)
                .withParam("extra_at_chat_from_tab", "top_tab")
                .withParam("extra_at_chat_media_id", media.getMixId())
                .withParam("extra_at_chat_feed_key", feedDataKey as Parcelable?)
                .withParam("enter_from", feedDataKey?.label)
                .withParam("key_from_type", 4)
                .withParam("source", "comment")
                .open(4369)
    }

    object ShareItemConsumer : Consumer<IShareItem> {
        override fun accept(item: IShareItem?) {
            if (item != null) {
                if (item.canShare()) {
                }
            }
        }
    }

    override fun onShareTargetClick(platform: String, media: Media) {
    }

    /**
     * enableImShare returns the friend list inside the dialog, and the shared adapter is attached
     * to it each time the dialog shows.
     */
    fun showImList(shareDialog: ShareDialog2, media: Media) {
        val selectPeopleList = shareDialog.enableImShare()
        selectPeopleList.setAdapter(imShareAdapter)
        // Only the first call links the adapter to the activity-scoped ImShareViewModel and sets
        // its payload. Later calls reuse that setup.
        if (hasImShareInit) {
            hasImShareInit = false
            imShareViewModel?.apply {
                imShareAdapter.setViewModel(this)
            }
            imShareAdapter.setPayload("")
        }

        // Picking a friend opens ChatMediaShareDialog for that friend and the media's mix id on
        // the host activity's fragment manager, then closes the share dialog. A toast confirms
        // when the chat message is sent.
        val shareDisposable = imShareAdapter.shareMediaToUser().subscribe(Consumer { friend: AtUserModel ->
            ChatMediaShareDialog.newInstance(friend, media.mixId, feedDataKey, 4, "top_tab", "video_detail").apply {
                setListener(object : OnSendChatListener {
                    override fun onSendChat() {
                        IESUIUtils.displayToast(itemView.context, R.string.ix0)
                    }
                })
            }.show(hostActivity?.supportFragmentManager, "chat_share")
            shareDialog.dismiss()
        }, ShowImListErrorConsumer)

        // The adapter's at-friend entry opens the full friend picker and closes this dialog.
        val goAtFriendDisposable = imShareAdapter.goAtFriend().subscribe(Consumer {
            goAtFriend(media)
            shareDialog.dismiss()
        }, GoAtFriendErrorConsumer)
        //销毁
        shareDialog.setDisMissListener(DismissListener(shareDisposable, goAtFriendDisposable))
        // start() runs on every show, after both subscriptions are in place, so the friend data is
        // requested again each time the dialog opens.
        imShareViewModel?.apply {
            start()
        }
    }

    /**
     * Passing an error consumer, even an empty one, keeps RxJava from treating an error on these
     * streams as unhandled and routing it to its global error handler.
     */
    object ShowImListErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }

    }

    object GoAtFriendErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }

    }

    /**
     * Each show subscribes again to the shared adapter. Disposing both subscriptions on dismiss
     * stops a closed dialog from reacting to later adapter events. Any exception thrown by dispose
     * is swallowed.
     */
    class DismissListener(private val shareDisposable: Disposable,
                          private val goAtFriendDisposable: Disposable) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
            try {
                shareDisposable.dispose()
                goAtFriendDisposable.dispose()
            } catch (ignore: Throwable) {
            }
        }
    }

}
