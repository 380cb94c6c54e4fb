/*
 * Shows a paged video feed for one group chat session, named by the "session_short_id" argument,
 * and lets the user open the short-video recorder. The layout is inflated asynchronously when the
 * host hands over an inflater. onViewCreated then reads the session id, wires the back and camera
 * buttons and builds the feed once. As FeedDataParams the fragment gives the shared view model
 * factory its URL, page sizes, event name and extra id. The feed owner adapter reports shown items
 * back to onItemShow, which logs two show events, and lifecycle callbacks are passed on to the
 * injected adapter.
 */
package com.ss.android.ugc.live.flame.group

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.common.util.UrlBuilder
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.EventFactory
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.detail.moc.MediaTypeUtils
import com.ss.android.ugc.live.feed.ItemShowListener
import com.ss.android.ugc.live.feed.adapter.FeedOwnerAdapter
import com.ss.android.ugc.live.feed.ui.FeedItemDecoration
import com.ss.android.ugc.live.feed.viewmodel.BaseFeedDataViewModel
import com.ss.android.ugc.live.feed.viewmodel.FeedDataParams
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory
import com.ss.android.ugc.live.hashtag.union.adapter.MusicUnionAdapter
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph
import com.ss.android.ugc.live.tools.utils.ClickGuard

import javax.inject.Inject

class GroupChatFragment : InjectableFragment(), SingleFragmentActivity.SupportAsyncInflate, ItemShowListener, FeedDataParams {
  /**
   * An empty id (no argument, or before onViewCreated) maps to -1; otherwise the string is parsed,
   * so "123" gives 123.
   */
  override fun getExtraId(): Long = if (sessionShortId.isNotEmpty()) sessionShortId.toLong() else -1

  override fun pageSize(): Int = 20

  override fun event(): String = "group_chat_space"

  /**
   * Read together with pageSize, url and event through the factory's feedDataParams, which
   * setUpFeedOwner points at this fragment.
   */
  override fun prefetchSize(): Int = 10
  override fun needAsyncInflate(): Boolean = true

  override fun getLayoutId(): Int = R.layout.bsx
  /**
   * Set only through setAsyncLayoutInflater, so onCreateView checks isInitialized before using it.
   */
  private lateinit var lifecycleAsyncInflater: LifecycleAsyncInflater

  lateinit var recyclerView: RecyclerView

  private var viewModel: BaseFeedDataViewModel? = null

  @Inject
  lateinit var adapter: GroupSpaceFeedAdapter

  @Inject
  lateinit var factory: FeedViewModelFactory

  lateinit var feedOwnerAdapter: FeedOwnerAdapter

  /**
   * Filled in onViewCreated; url() and getExtraId() read it, so they give the empty-id results
   * until then.
   */
  var sessionShortId: String = ""

  /**
   * Makes setUpFeedOwner build the view model and feed adapter at most once per fragment instance.
   */
  var inited: Boolean = false

  /**
   * Logs the camera click in module "bottom", after the recorder request has been made.
   */
  fun mockShotClick() {
    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, event())
        .putModule("bottom")
        .submit("camera")
  }

  override fun url(): String {
    // The session id goes in as the conv_short_id parameter of the group space path.
    val builder = UrlBuilder("/hotsoon/ichat/group_space/")
    builder.addParam("conv_short_id", sessionShortId)
    return builder.build()
  }

  /**
   * Must run after recyclerView is assigned, because it changes the list's padding as a side
   * effect before it returns the decoration.
   */
  private fun createItemDecoration(): RecyclerView.ItemDecoration {
    // Shifts the list's left padding by -2dp before the decoration is applied.
    val width: Int = ResourceUtils.dp2Px(-2.0f)
    val paddingTop: Int = recyclerView.paddingTop
    val paddingRight: Int = recyclerView.paddingRight
    recyclerView.setPadding(width, paddingTop, paddingRight, recyclerView.paddingBottom)

    return FeedItemDecoration()

  }

  /**
   * Each lifecycle override calls super first, then passes the same event to the injected adapter.
   */
  override fun onDestroy() {
    super.onDestroy()
    adapter.onDestroy()
  }

  override fun onPause() {
    super.onPause()
    adapter.onPause()
  }

  override fun onResume() {
    super.onResume()
    adapter.onResume()
  }

  override fun onStop() {
    super.onStop()
    adapter.onStop()
  }

  fun onShotClick() {
    // Keyed by the camera view id, so rapid repeat taps open the recorder only once.
    if (!ClickGuard.isDoubleClick(R.id.fdk)) {
      val graph: ShortVideoGraph = GraphProvider.graph() as ShortVideoGraph
      // Caps recording at 15000 ms (15 s), hides the live tab and uses a callback that ignores
      // every result.
      graph.shortVideoClient().requestEnterVideoRecordActivity().setMaxRecordingTime(15000).setEnterFrom(event())
          .setHideLiveTab(true).setEventModule("bottom").setCallback(ShortVideoEntranceCallback())
          .apply(activity)
      mockShotClick()
    }
  }

  private fun setUpFeedOwner() {
    if (!inited) {
      inited = true
      // Assigned before get() so the factory holds this fragment's parameters if it has to create
      // the model.
      factory.feedDataParams = this@GroupChatFragment
      // Scoped to the host activity, so the same model is shared with other users of this activity
      // and outlives this fragment's view.
      val viewModel = ViewModelProviders.of(activity as
          FragmentActivity, factory).get(BaseFeedDataViewModel::class.java)
      this.viewModel = viewModel
      // refreshStat() may be null; if not, stats go to RefreshStatObserver only while this
      // fragment's lifecycle is active.
      viewModel.refreshStat()?.observe(this@GroupChatFragment, RefreshStatObserver)
      // Item shows come back to onItemShow; enter-detail events go to a listener that does
      // nothing.
      feedOwnerAdapter = FeedOwnerAdapter.Builder().viewModel(viewModel).recyclerView(recyclerView)
          .feedItemShow(this@GroupChatFragment).itemDecoration(createItemDecoration()).recyclerViewAdapter(adapter)
          .enterDetailListener(NoopEnterDetailListener).itemDecoration(MusicUnionAdapter.SpacingItemDecoration())
          .lifecycleOwner(this@GroupChatFragment)
          .build()
      feedOwnerAdapter.start()
    }
  }

  override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
    this.lifecycleAsyncInflater = inflater
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A missing argument leaves the id empty, so getExtraId() returns -1.
    sessionShortId = arguments?.getString("session_short_id") ?: ""
    recyclerView = view.findViewById(R.id.g6v)
    view.findViewById<AutoRTLTextView>(R.id.e6v)?.setOnClickListener {
      activity?.finish()
    }
    view.findViewById<TextView>(com.ss.android.ugc.live.R.id.title).text = ResourceUtils.getString(R.string.chc)
    view.findViewById<ImageView>(R.id.fdk)?.setOnClickListener { onShotClick() }
    // Runs last because it needs recyclerView and sessionShortId from the lines above.
    setUpFeedOwner()
  }

  override fun onItemShow(feedItem: FeedItem?, duration: Long) {
    val media = feedItem?.item
    // Items that are not Media are skipped without logging.
    if (feedItem != null && media is Media) {
      // A missing author logs user_id 0, and load_success is 1 only if the cover image has loaded.
      val userId = media.author?.id ?: 0L
      val isLoaded = media.videoModel?.coverModel?.isImageLoaded ?: false
      val loadSuccess: Int = if (isLoaded) 1 else 0
      val event = V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_view", "group_chat_space")
          .put("user_id", userId)
          .put("event_module", "video")
          .put("time", duration)
          .put("load_success", loadSuccess)
          .put("request_id", feedItem.resId)
          .put("log_pb", feedItem.logPb)
          .put("_staging_flag", 1)
          .put("ad_status", media.adStatus)
          .put("video_type", MediaTypeUtils.getMediaType(media))
          .put("video_id", media.id)
      // Music, hashtag and chat topic fields are added only when the media has them.
      val music = media.music
      if (music != null) {
        event.put("music", music.musicName)
            .put("music_id", music.id)
      }
      val hashTag = media.hashTag
      if (hashTag != null) {
        event.put("hashtag_content", hashTag.title)
            .put("hashtag_id", hashTag.id)
      }
      val chatTopicInfo = media.videoChatTopicInfo
      if (chatTopicInfo != null) {
        event.put("chat_topic_id", chatTopicInfo.id)
      }
      event.submit("video_show")
      // A second show event goes through EventFactory, with the duration as extra value and
      // load_success as the string "1" or "0".
      val event2 = EventFactory.newEvent("video_show", "group_chat_space", media.id).extraValue(duration)
          .put("request_id", feedItem.resId)
          .put("video_type", MediaTypeUtils.getMediaType(media))
          .put("log_pb", feedItem.logPb)
          .put("load_success", if (isLoaded) "1" else "0")
      event2.submit()
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Without an async inflater the view is inflated synchronously and not attached to the
    // container.
    return if (::lifecycleAsyncInflater.isInitialized) lifecycleAsyncInflater.getOrCreateView(layoutId, container) else inflater.inflate(layoutId, container, false)
  }

  companion object {}

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
