/*
 * Fragment that shows one feed item, built from light blocks held by a GestureBlock. onCreateView
 * reads the data key and mix id that newInst put in the arguments, then looks up the item in
 * FeedDataManager. It fills the block manager with the item and its data key and registers the
 * block manager with the injected PrimaryFeedFragment. It then adds a browser block, plus a
 * lottery block for type 7 items. If the arguments or the item are missing, it reports monitor
 * status 0 or 1, finishes the activity and returns an empty FrameLayout. The primary-fragment and
 * visibility callbacks post to the main thread and write flags into the block manager, so they
 * have no effect while it is still null.
 */
package com.ss.android.ugc.live.detail.ui

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ss.android.lightblock.BlockManager
import com.ss.android.ugc.core.analytics.MonitorManager
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.lightblock.GestureBlock
import com.ss.android.ugc.core.model.Lottery
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.live.detail.KeyDownHandler
import com.ss.android.ugc.live.detail.ui.block.DetailBrowserBlock
import com.ss.android.ugc.live.detail.ui.block.LotteryActionBlock
import com.ss.android.ugc.live.detail.vm.DetailBottomCommentEventViewModel
import com.ss.android.ugc.live.feed.PrimaryFeedFragment
import com.ss.android.ugc.live.feed.ad.LastAdItemHelper
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener
import javax.inject.Inject

class DrawDetailFragment : InjectableFragment(), KeyDownHandler, PrimaryFragmentListener {

    /**
     * Used only to store this fragment's block manager under its data key in onCreateView.
     */
    @Inject
    lateinit var detailConfig: PrimaryFeedFragment

    var feedItem: FeedItem? = null
    var feedDataKey:FeedDataKey? = null

    @Inject
    lateinit var feedDataManager: FeedDataManager

    /**
     * Callback work is posted here to run on the main thread; if blockManager is still null when
     * the posted code runs, the update is dropped.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onUnsetAsPrimaryFragment() {
        mainHandler.post {
            blockManager?.putData("FRAGMENT_PRIMARY", false)
        }
    }

    override fun onSetAsPrimaryFragment() {
        mainHandler.post {
            blockManager?.putData("FRAGMENT_PRIMARY", true)
            val item = blockManager?.getData(FeedItem::class.java)
            // The item is read back from the block manager, which holds it only after
            // onCreateView's putAll.
            LastAdItemHelper.onItemShow(2, item)
            // The lateinit check avoids an access exception if the posted code runs before
            // injection has set feedDataManager.
            if (this::feedDataManager.isInitialized) {
                feedDataManager.markRead(feedDataKey, item)
            }
        }
    }
    
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mainHandler.post {
            if (blockManager != null) {
                // The stored flag defaults to false, so a first call with false changes nothing;
                // only a real change is written and acted on.
                val visibility = blockManager?.getData("FRAGMENT_USE_VISIBLE_HINT", false)
                if (visibility != isVisibleToUser) {
                    blockManager?.putData("FRAGMENT_USE_VISIBLE_HINT", isVisibleToUser)
                    if (isVisibleToUser && activity != null) {
                        // The view model is scoped to the activity, so hiding the title bar here
                        // is seen by everything else observing that activity's model.
                        val viewModel =
                                ViewModelProviders.of(activity!!)[DetailBottomCommentEventViewModel::class.java]
                        viewModel.getTitleBarVisibility().postValue(false)
                    }
                }
            }
        }
    }

    /**
     * Created in onCreateView; until then every callback that uses it does nothing.
     */
    var blockManager: GestureBlock? = null

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Whatever the blocks return is ignored.
        blockManager?.onKeyDown(keyCode, event)
        //按键事件不被消费
        return false
    }

    private fun finishActivity() {
        activity?.finish()
    }

    /**
     * Type 7 items are taken to carry a Lottery, whose url goes to the blocks as key_web_url;
     * every other type gets an empty string.
     */
    private fun getLotteryUrl(feedItem: FeedItem): String {
        return if (feedItem.type == 7) {
            (feedItem.item as Lottery).url
        } else {
            ""
        }
    }

    companion object {
        /**
         * These argument keys must match the ones onCreateView reads back.
         */
        fun newInst(feedDataKey: FeedDataKey, mixId: String): DrawDetailFragment {
            val bundle = Bundle()
            bundle.putParcelable("key_data_key", feedDataKey)
            bundle.putString("key_mix_id", mixId)
            val fragment = DrawDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val arguments = arguments
        if (arguments == null) {
            // Status 0 marks missing arguments; an empty FrameLayout is returned so the fragment
            // still has a view while the activity finishes.
            MonitorManager.monitorStatusRate("hotsoon_feed_data_manager_error", 0, null)
            finishActivity()
            return context?.let { FrameLayout(it) }
        }
        blockManager = GestureBlock(this)
        if (blockManager != null) {
            feedDataKey = arguments.getParcelable<FeedDataKey>("key_data_key")
            // The item is looked up by both the data key and the mix id.
            feedItem = feedDataManager.getFeedItem(feedDataKey, arguments.getString("key_mix_id"))
            if (feedItem == null) {
                // Status 1 marks an item the data manager could not find for this key and mix id.
                MonitorManager.monitorStatusRate("hotsoon_feed_data_manager_error", 1, null)
                finishActivity()
                return context?.let { FrameLayout(it) }
            }
            feedItem?.let {
                // The inner item, the data key and the FeedItem are stored so that blocks can
                // fetch each one by type, as onSetAsPrimaryFragment does.
                blockManager?.putAll(it.item, feedDataKey, it)
                blockManager?.putData("key_web_url", getLotteryUrl(it))
                detailConfig.putData(feedDataKey, (blockManager as BlockManager))
                blockManager?.addBlock(DetailBrowserBlock())
                blockManager?.addBlockIf(it.type == 7, LotteryActionBlock())
            }
        }
        return blockManager?.build(-3)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
