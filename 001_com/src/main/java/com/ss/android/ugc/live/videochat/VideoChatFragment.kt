/*
 * Shows the video feed of one chat topic, whose id comes from the "chat_topic_id" argument, and
 * mixes the user's own uploads into the top of that feed. onCreateView makes the RecyclerView
 * first, then onViewCreated runs setupFeedList, which binds a FeedOwnerAdapter to a
 * FollowFeedDataViewModel that pages the topic URL, and then observeUploadEvents, which feeds
 * upload rows into that same view model. Both steps need that order, because the upload observers
 * call methods on viewModel. Paging and upload tracking start only when a VideoChatTopicInfo
 * arrives, and the upload and publish streams then drive toasts, dialogs and analytics events.
 */
package com.ss.android.ugc.live.videochat

import android.Manifest
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.uikit.dialog.AlertDialog
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.common.util.UrlBuilder
import com.ss.android.permission.PermissionRequest
import com.ss.android.permission.callback.PermissionCallback
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.analytics.EventLogger
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.media.VideoChatTopicInfo
import com.ss.android.ugc.core.qualitystat.FpsReporter
import com.ss.android.ugc.core.qualitystat.FpsSceneDef
import com.ss.android.ugc.core.utils.EventFactory
import com.ss.android.ugc.core.utils.ObjectUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.widget.dialog.DialogManager
import com.ss.android.ugc.live.detail.stat.FeedStatReporter
import com.ss.android.ugc.live.feed.ItemShowListener
import com.ss.android.ugc.live.feed.adapter.FeedOwnerAdapter
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.feed.repository.BaseFeedRepository
import com.ss.android.ugc.live.feed.ui.FeedItemDecoration
import com.ss.android.ugc.live.feed.viewmodel.FeedDataParams
import com.ss.android.ugc.live.follow.publish.b.FollowPublishPresenter
import com.ss.android.ugc.live.follow.publish.model.bean.UploadItem
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService
import com.ss.android.ugc.live.follow.publish.vm.FollowFeedDataViewModel
import com.ss.android.ugc.live.hashtag.union.adapter.MusicUnionAdapter
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene
import com.ss.android.ugc.live.shortvideo.bridge.provide.model.IUploadItem
import com.ss.android.ugc.live.widget.FixFlingRecyclerView
import com.tt.android.qualitystat.UserStat
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * Block that acts as its own FeedDataParams, supplying page size, prefetch size, extra id and URL
 * to the feed view model, and as the ItemShowListener that logs each shown video.
 */
class VideoChatFragment : InjectableBlock2(), ItemShowListener, FeedDataParams {

    companion object {

    }

    /**
     * Adapter that draws the topic feed rows, given to FeedOwnerAdapter in setupFeedList and
     * watched by adapterDataObserver for inserts at the head.
     */
    @Inject
    lateinit var chatFeedAdapter: VideoChatFeedAdapter

    @Inject
    lateinit var commonFactory: ViewModelProvider.Factory

    /**
     * Written by the scroll listener each time the scroll state changes, and read when a load-more
     * status change is reported, so the report knows whether the footer was on screen.
     */
    var isLoadMoreVisibleToUser = false

    var recyclerView: RecyclerView? = null
    var feedOwnerAdapter: FeedOwnerAdapter? = null
    @Inject
    lateinit var factory: LayoutInflaterHelper
    lateinit var viewModel: FollowFeedDataViewModel
    /**
     * Guards setupFeedList so that a second onViewCreated does not build a second view model,
     * adapter owner or scroll listener.
     */
    private var hasInitialized: Boolean = false
    lateinit var videoUploadViewModel: VideoChatUploadViewModel
    @Inject
    lateinit var uploadItemTrans: FollowPublishPresenter
    @Inject
    lateinit var feedDataManager: FeedDataManager
    @Inject
    lateinit var publishNotifyService: PublishNotifyService

    /**
     * Number of items asked for in each page request.
     */
    override fun pageSize(): Int {
        return 20
    }

    /**
     * Number of items left before the end of the list at which the next page is requested.
     */
    override fun prefetchSize(): Int {
        return 10
    }

    /**
     * Collapses any non-positive topic id to 0, so an id of -5 is sent as 0 and an id of 42 is
     * sent as is.
     */
    override fun getExtraId(): Long {
        return if (chatTopicId > 0) chatTopicId else 0
    }

    /**
     * A topic id of 0 returns false without calling super, so the block's create path is skipped
     * when no topic was passed in.
     */
    override fun onCreate(): Boolean {
        return if (chatTopicId == 0L) false else super.onCreate()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        setupFeedList()
        observeUploadEvents()

        // Paging, upload tracking and the publish notice wait for the topic info, so none of them
        // runs before the topic is known.
        register(getObservableNotNull(VideoChatTopicInfo::class.java)
                .subscribe {
                    feedOwnerAdapter?.start()
                    viewModel.onFragmentUserVisibleHint(true)
                    videoUploadViewModel.start(chatTopicId)
                    // Only an entry from "chat_publish" announces a publish, keyed by the topic id
                    // as a string.
                    if (TextUtils.equals(getString("enter_from"), "chat_publish")) {
                        publishNotifyService.notifyPublish(chatTopicId.toString())
                    }
                })
        // A configuration change redraws every row, with no reload of the data.
        register(getObservable("configuration_changed_event").subscribe { chatFeedAdapter.notifyDataSetChanged() })
    }

    /**
     * Page name for analytics, taken from "event_page", then from "page_source" if that is empty,
     * and falling back to "chat_aggregation" when both are empty.
     */
    override fun event(): String {
        var event = getString("event_page")
        if (TextUtils.isEmpty(event)) event = getString("page_source")
        if (TextUtils.isEmpty(event)) event = "chat_aggregation"
        return event
    }

    override fun onResume() {
        super.onResume()
        chatFeedAdapter.onResume()
    }

    override fun onPause() {
        super.onPause()
        chatFeedAdapter.onPause()
    }

    override fun onStop() {
        super.onStop()
        chatFeedAdapter.onStop()
    }

    /**
     * The adapter is told first, and then the FeedOwnerAdapter is cleared if one was built.
     */
    override fun onDestroy() {
        super.onDestroy()
        chatFeedAdapter.onDestroy()
        feedOwnerAdapter?.clear()
    }

    /**
     * Balances the registerAdapterDataObserver call in observeUploadEvents, so the observer no
     * longer scrolls a view that is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        chatFeedAdapter.unregisterAdapterDataObserver(adapterDataObserver)
    }

    /**
     * With topic id 42, the path gets a topic_id=42 parameter; with an id of 0 or less the URL is
     * an empty string.
     */
    override fun url(): String {
        val topicId = chatTopicId
        return if (topicId > 0) {
            val urlBuilder = UrlBuilder("/hotsoon/videochat/get_topic_item_list/")
            urlBuilder.addParam("topic_id", topicId)
            urlBuilder.build()
        } else {
            ""
        }
    }

    /**
     * Both -1 values are MATCH_PARENT, so the list fills the parent. The view is kept in
     * recyclerView, which setupFeedList and the scroll observer need later.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View? {
        recyclerView = FixFlingRecyclerView(mContext)
        recyclerView?.layoutParams = ViewGroup.LayoutParams(-1, -1)
        return recyclerView
    }

    private fun setupFeedList() {
        if (hasInitialized) return
        hasInitialized = true

        // The factory gets this block's paging values and the upload presenter before the view
        // model is built from it.
        factory.setFeedDataParams(this)
        factory.setUploadItemTrans(uploadItemTrans)
        viewModel = getViewModel(FollowFeedDataViewModel::class.java, factory)
        // Both createDecoration's FeedItemDecoration and a SpacingItemDecoration are passed in,
        // and detail entry goes to a listener that does nothing.
        feedOwnerAdapter = FeedOwnerAdapter.Builder()
                .viewModel(viewModel)
                .recyclerView(recyclerView)
                .feedItemShow(this)
                .itemDecoration(createDecoration())
                .recyclerViewAdapter(chatFeedAdapter)
                .enterDetailListener(EmptyEnterDetailListener)
                .itemDecoration(MusicUnionAdapter.SpacingItemDecoration())
                .lifecycleOwner(lifeCyclerOwner)
                .build()

        // Each load-more status change is reported along with whether the footer was last seen on
        // screen, tagged "HashInfo".
        viewModel.loadMoreStatus().observe(lifeCyclerOwner, Observer<BaseFeedRepository.ApiDataStatus> {
            FeedStatReporter.onLoadMoreStatChange(lifeCyclerOwner, it, HotsoonUserScene.Feed.LoadMore, isLoadMoreVisibleToUser, "HashInfo")
        })
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A footer that becomes visible starts the LoadMore user-stat timer, which the
                // status report above then closes out.
                isLoadMoreVisibleToUser = FeedStatReporter.isLoadMoreFooterVisible(recyclerView)
                if (isLoadMoreVisibleToUser) {
                    UserStat.onEventStart(HotsoonUserScene.Feed.LoadMore)
                }
            }
        })

        // Frame-rate tracing for this list reuses the hashtag-union scroll scene id.
        FpsReporter.traceRecyclerView(FpsSceneDef.HASH_TAG_UNION_SCROLL.toString(), recyclerView)
    }

    /**
     * Must run after setupFeedList, because every observer below uses viewModel, which
     * setupFeedList creates.
     */
    private fun observeUploadEvents() {
        chatFeedAdapter.registerAdapterDataObserver(adapterDataObserver)
        videoUploadViewModel = getViewModel(VideoChatUploadViewModel::class.java, commonFactory)

        // Each emitted upload list is inserted at position 0, so pending uploads sit above the
        // fetched feed. Such an insert at the head makes adapterDataObserver scroll to the top.
        videoUploadViewModel.uploadList().observe(lifeCyclerOwner, Observer<List<FeedItem>> {
            viewModel.insertUploadList(it, 0)
        })

        register(videoUploadViewModel.feedListUpdate()
                .subscribe(Consumer<FeedItem> {
                    // The row for the updated upload is redrawn in place, so its progress and
                    // status change without a reload.
                    val index = viewModel.indexOf(it)
                    viewModel.updateAdapterItem(index)
                    Log.w("video_chat","feedListUpdate  progress:  ${(it.item as UploadItem).getProgress()}state: ${(it.item as UploadItem).getUploadStatus()}")
                    try {
                        // The first ten feed items go into an analytics event, and a copy that
                        // sits right after the updated item is dropped.
                        val list = viewModel.listing().pageList.value
                        val list1 = if (list is MutableList<*>) list else null
                        var size = list1?.size ?: 0
                        // With 25 items only the first 10 are logged, and with 7 items all 7 are.
                        // A page list that is not a MutableList logs an empty string.
                        var subList = if (size >= 10) list1?.subList(0, 10) else list1
                        val listStr = subList?.toString() ?: ""
                        V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", "moment")
                                .put("action", "upload_duplicate_label1")
                                .put("list", listStr)
                                .submit("upload_duplicate")
                        EventFactory.newEvent("upload_duplicate", "upload_duplicate_label1", 0)
                                .put("list", listStr)
                                .submit()
                        // Only the item directly after the updated one is checked. If the item at
                        // index 3 equals the one at index 4, index 4 is removed and a "remove"
                        // event records both items.
                        val item = viewModel[index + 1]
                        if (item != null && ObjectUtils.equals(it, item)) {
                            viewModel.remove(index + 1)
                            V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", "moment")
                                    .put("action", "remove")
                                    .put("first", it.toString())
                                    .put("second", item.toString())
                                    .submit("upload_duplicate")
                            EventFactory.newEvent("upload_duplicate", "remove", 1)
                                    .put("first", it.toString())
                                    .put("second", item.toString())
                                    .submit()
                        }
                    } catch (e: Throwable) {
                        // Duplicate check and its reporting are best effort.
                    }
                }, FeedListUpdateErrorConsumer))
        // Deleting an upload also removes its feed row, matched by the item itself rather than by
        // position.
        register(videoUploadViewModel.uploadItemDelete()
                .subscribe(Consumer<FeedItem> {
                    viewModel.remove(it)
                }, UploadItemDeleteErrorConsumer))
        // A publish notice makes the upload view model pick up the newly published video. The
        // string payload is not used.
        register(publishNotifyService.videoPublish()
                .subscribe(Consumer<String> {
                    videoUploadViewModel.onNewPublishVideo()
                }, VideoPublishErrorConsumer))
        // A null item is ignored, and any other opens the failed-upload action dialog.
        register(publishNotifyService.videoRemove()
                .subscribe(Consumer<UploadItem?> {
                    it?.let { handleVideoPublishRemove(it) }
                }, VideoRemoveErrorConsumer))
        // The "reload" event and the toast happen on every retry, but "upload_doing" is logged
        // only when retryFailedUploadItem returns true.
        register(publishNotifyService.videoPublishRetry()
                .subscribe(Consumer<UploadItem> {
                    EventLogger.onEvent(activity, "upload_fail", "reload")
                    if (videoUploadViewModel.retryFailedUploadItem(it)) {
                        EventLogger.onEvent(activity, "upload_doing", "show");
                    }
                    IESUIUtils.displayToast(activity, R.string.lt1);
                }, VideoPublishRetryErrorConsumer))
        register(videoUploadViewModel.uploadStatusChange()
                .subscribe(object : Consumer<Pair<IUploadItem, Int?>> {
                    override fun accept(res: Pair<IUploadItem, Int?>) {
                        // Once the block is destroyed, no dialog, toast or event is raised for
                        // late status changes.
                        if (isDestroyed) return
                        val v3 = V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", event())
                        // Status 4 or 1 dismisses the progress dialog and logs result 0, and
                        // status 5 logs result 1. Any other status, including null, does nothing.
                        when {
                            res.second == 4 ||
                                res.second == 1 -> {
                                DialogManager.dismiss(activity)
                                IESUIUtils.displayToast(activity, R.string.lsu)
                                v3.put("result", 0)
                                v3.submit("chat_video_publish_result")
                            }
                            res.second == 5 -> {
                                IESUIUtils.displayToast(activity, ResourceUtils.getString(R.string.lsq))
                                v3.put("result", 1)
                                v3.submit("chat_video_publish_result")
                            }
                        }
                    }
                }, UploadStatusErrorConsumer))
        register(videoUploadViewModel.save2DCIMResult()
                .subscribe(object : Consumer<Pair<IUploadItem, Boolean>> {
                    override fun accept(res: Pair<IUploadItem, Boolean>) {
                        // Whatever the result, the progress dialog is closed, and the Boolean
                        // picks which of two toasts is shown.
                        if (isDestroyed) return
                        DialogManager.dismiss(activity);
                        IESUIUtils.displayToast(activity, if (res.second) R.string.kdk else R.string.kdj)
                    }
                }, Save2DCIMErrorConsumer))

        register(videoUploadViewModel.uploadError().subscribe(object : Consumer<Pair<Exception, Int?>> {
            override fun accept(res: Pair<Exception, Int?>) {
                if (isDestroyed) return
                val err = res.second
                val e = res.first
                // The error code decides how the failure is shown. 1007 is ignored, several codes
                // go to handleException or ApiErrorHelper with a fixed fallback string, and the
                // rest fall through to the count check below.
                when (err) {
                    1007 -> Unit
                    10002 -> handleException(e, R.string.lsw)
                    10003 -> {
                        // The fallback message depends on whether this is the international build.
                        if (AppConfig2.IS_I18N) {
                            ApiErrorHelper.handleException(activity, e, R.string.c_m)
                        } else {
                            ApiErrorHelper.handleException(activity, e, R.string.k9h)
                        }
                    }
                    10004 -> {
                        if (AppConfig2.IS_I18N) {
                            ApiErrorHelper.handleException(activity, e, R.string.c_g)
                        } else {
                            ApiErrorHelper.handleException(activity, e, R.string.lsu)
                        }
                        handleException(e, R.string.k9h)
                    }
                    10004 -> handleException(e, R.string.lsu);
                    10005 -> handleException(e, R.string.lsu)
                    1006 -> handleException(e, R.string.k9h);
                    else -> {
                        // From the third counted error on, a fixed toast replaces the server's
                        // message. A count of 2 still goes through handleException, and a count of
                        // 3 shows the toast.
                        if (videoUploadViewModel.videoUploadErrorCount >= 3) {
                            IESUIUtils.displayToast(activity, R.string.lst)
                        } else {
                            handleException(e, R.string.lsu)
                        }
                    }
                }
            }
        }, UploadErrorConsumer))
        register(videoUploadViewModel.networkErrorToast()
                .subscribe(Consumer<Any> {
                    // A 2G connection gets its own toast, and every other network type gets the
                    // general one.
                    if (NetworkUtils.getNetworkType(activity) == NetworkUtils.NetworkType.MOBILE_2G) {
                        IESUIUtils.displayToast(activity, R.string.k2i);
                    } else {
                        IESUIUtils.displayToast(activity, R.string.k1v)
                    }
                }, NetworkErrorToastConsumer))
        // Any emission, even false or null, shows the commit dialog, since the value is not read.
        // Closing it is left to the status and save result handlers above.
        register(videoUploadViewModel.commitDialog().subscribe(object : Consumer<Boolean?> {
            override fun accept(value: Boolean?) {
                if (isDestroyed) return
                DialogManager.show(activity, R.string.kdn)
            }
        }, CommitDialogErrorConsumer))
    }

    /**
     * Opens a three-choice dialog for a failed upload. Choice 0 saves the video to the gallery,
     * but only after storage permission is granted. Choice 1 removes the failed item. Choice 2
     * only logs a cancel. The dialog is dismissed after each choice.
     */
    fun handleVideoPublishRemove(uploadItem: UploadItem) {
        EventLogger.onEvent(activity, "upload_fail", "delete");
        val items = ResourceUtils.getStringArray(R.array.fh)
        AlertDialog.Builder(activity)
                .setItems(items, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        when (which) {
                            0 -> {
                                PermissionRequest.with(activity)
                                        .neverAskDialog(object : PermissionRequest.NeverAskDialog() {
                                            override fun onShow() {
                                            }
                                        })
                                        .request(object : PermissionCallback {
                                            // Saving starts only on grant, and a denial does
                                            // nothing.
                                            override fun onPermissionsGrant(vararg permissions: String?) {
                                                EventLogger.onEvent(activity, "upload_fail_popup", "download");
                                                videoUploadViewModel.save2DCIM(uploadItem)
                                            }

                                            override fun onPermissionDenied(vararg permissions: String?) {
                                            }
                                        }, Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            }
                            1 -> {
                                EventLogger.onEventV3("video_publish_fail_delete_confirm", null);
                                videoUploadViewModel.removeFailUploadItem(uploadItem);
                                EventLogger.onEvent(activity, "upload_fail_popup", "delete");
                            }
                            2 -> {
                                EventLogger.onEventV3("video_publish_fail_delete_cancel", null)
                            }
                        }
                        dialog.dismiss();
                    }
                }).create().show();
        // The show event is logged right after the dialog is shown.
        EventLogger.onEventV3("video_publish_fail_delete_show", null)
    }

    /**
     * Passes false as the fourth argument of ApiErrorHelper.handleException for every upload error
     * shown through this method.
     */
    fun handleException(e: Exception?, strId: Int) {
        ApiErrorHelper.handleException(activity, e, strId, false);
    }

    /**
     * Only Media items are logged, and any other item type or null returns at once. A missing
     * author is sent as user_id 0, and a cover with no load state as load_success 0. The music,
     * hashtag and topic fields are added only when that part of the media is present.
     */
    override fun onItemShow(feedItem: FeedItem?, duration: Long) {
        if (feedItem == null || feedItem.item !is Media) return
        val media = feedItem.item as Media

        val userId = media.author?.id ?: 0L
        val imageLoaded = media.videoModel?.coverModel?.isImageLoaded ?: false
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_view", event())
                .put("user_id", userId)
                .put("event_module", "video")
                .put("time", duration)
                .put("_staging_flag", 1)
                .put("load_success", if (imageLoaded) 1 else 0)
                .put("request_id", feedItem.resId)
                .put("log_pb", feedItem.logPb)
                .put("video_id", media.id)
                .putif(media.music != null, MusicPutConsumer(media))
                .putif(media.hashTag != null, HashTagPutConsumer(media))
                .putif(media.videoChatTopicInfo != null, TopicIdPutConsumer(media))
                .putEnterFrom(getString("enter_from"))
                .putEventPage("chat_aggregation")
                .submit("video_show")
        // A second event in the older format carries the show duration as its extra value and
        // load_success as a string.
        EventFactory.newEvent("video_show", event(), media.id)
                .extraValue(duration)
                .put("request_id", feedItem.resId)
                .put("load_success", if (imageLoaded) "1" else "0")
                .put("log_pb", feedItem.logPb)
                .submit()
    }

    // Scrolls back to the top when items are inserted at the head of a non-empty list.
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        // Scrolls only for inserts at position 0 into a list that already had rows. With 5 rows
        // and 2 new ones, itemCount is 7, not 2, so it scrolls. A first load of 20 into an empty
        // list has itemCount 20, equal to the insert, so it does not. The scroll is posted to the
        // main looper so it runs after the current insert has been handled.
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (positionStart == 0 && itemCount != chatFeedAdapter.itemCount) {
                Handler(Looper.getMainLooper()).post(object : Runnable {
                    override fun run() {
                        recyclerView?.scrollToPosition(0)
                    }
                })
            }
        }
    }

    /**
     * Passed to FeedOwnerAdapter so that its detail callback does nothing here.
     */
    object EmptyEnterDetailListener: FeedOwnerAdapter.EnterDetailListener {
        override fun onEnterDetail(item: FeedItem?) {
        }
    }

    // Error handlers for the subscriptions above; errors are ignored.
    object FeedListUpdateErrorConsumer: Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }
    object UploadItemDeleteErrorConsumer: Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }
    object VideoPublishErrorConsumer: Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }
    object VideoRemoveErrorConsumer: Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }
    object VideoPublishRetryErrorConsumer: Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }
    object UploadStatusErrorConsumer: Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }
    object Save2DCIMErrorConsumer: Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }
    object UploadErrorConsumer: Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }
    object NetworkErrorToastConsumer: Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }
    object CommitDialogErrorConsumer: Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }

    /**
     * Used only through putif when videoChatTopicInfo is non-null, so the id is read only in that
     * case.
     */
    private class TopicIdPutConsumer(private val media: Media) : Consumer<V3Utils.EventBuilder> {
        override fun accept(submitter: V3Utils.EventBuilder) {
            submitter.put("chat_topic_id", media.videoChatTopicInfo.id)
        }
    }

    /**
     * Used only through putif when hashTag is non-null, and adds its title and id.
     */
    private class HashTagPutConsumer(private val media: Media) : Consumer<V3Utils.EventBuilder> {
        override fun accept(submitter: V3Utils.EventBuilder) {
            submitter.put("hashtag_content", media.hashTag.title).put("hashtag_id", media.hashTag.id)
        }
    }

    /**
     * Used only through putif when music is non-null, and adds its name and id.
     */
    private class MusicPutConsumer(private val media: Media) : Consumer<V3Utils.EventBuilder> {
        override fun accept(submitter: V3Utils.EventBuilder) {
            submitter.put("music", media.music.musicName).put("music_id", media.music.id)
        }
    }

    /**
     * Sets the list's left padding to -2 dp and keeps the other sides as they were, then returns a
     * plain FeedItemDecoration. It runs inside the builder chain, after recyclerView exists.
     */
    private fun createDecoration(): RecyclerView.ItemDecoration {
        recyclerView?.let {
            it.setPadding(
                    ResourceUtils.dp2Px(-2f),
                    it.paddingTop,
                    it.paddingRight,
                    it.paddingBottom)
        }
        return FeedItemDecoration()
    }

    /**
     * Read again from the block's arguments on every access. Its value decides onCreate,
     * getExtraId, url and the ids passed to the upload view model and publish notice.
     */
    val chatTopicId: Long
        get() = getLong("chat_topic_id")
}
