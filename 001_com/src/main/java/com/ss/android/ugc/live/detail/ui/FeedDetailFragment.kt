/*
 * Builds the detail page for a single feed item, and only live-room items get real content.
 * onCreateView reads the arguments from newInstance and loads the FeedItem from FeedDataManager.
 * On failure it reports a monitor status, shows a toast, finishes the activity and returns an
 * empty placeholder view. For a Room it assembles an AsyncInflateBlock tree that holds the item
 * data. Later, visibility and primary-page state are pushed into that block manager as keyed data.
 * onViewCreated also watches the activity-scoped view model through FeedItemObserver, which may
 * call setUserVisibleHint.
 */
package com.ss.android.ugc.live.detail.ui

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.jedi.arch.IReceiver
import com.bytedance.jedi.ext.adapter.JediViewHolder
import com.bytedance.widget.Widget
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.analytics.MonitorManager
import com.ss.android.ugc.core.depend.network.INetworkMonitor
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.jedi.ViewHolderInjectorProvider
import com.ss.android.ugc.core.jedi.WidgetInjectorProvider
import com.ss.android.ugc.core.lightblock.GestureBlock
import com.ss.android.ugc.core.lightblock.InflatableBlock
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.live.detail.ui.block.AsyncInflateBlock
import com.ss.android.ugc.live.detail.ui.block.DetailSimpleLiveBottomBlock
import com.ss.android.ugc.live.detail.ui.block.DetailSimpleLiveRoomBlock
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel
import com.ss.android.ugc.live.feed.data.FeedDataManager
import com.ss.android.ugc.live.live.model.Room
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener
import com.ss.android.ugc.live.setting.PlaybackSettingKeys
import dagger.Lazy
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import io.reactivex.functions.Consumer
import javax.inject.Inject

class FeedDetailFragment : InjectableFragment(), ViewHolderInjectorProvider, WidgetInjectorProvider, PrimaryFragmentListener {

    /**
     * The Lazy wrappers are resolved only when the provider methods below are called.
     */
    @Inject
    lateinit var viewHolderInjector: Lazy<DispatchingAndroidInjector<JediViewHolder<out IReceiver, *>>>

    @Inject
    lateinit var widgetInjector: Lazy<DispatchingAndroidInjector<Widget>>

    @Inject
    lateinit var feedDataManager: FeedDataManager

    @Inject
    lateinit var networkMonitor: INetworkMonitor

    /**
     * Set in onCreateView from FeedDataManager and stays null if the lookup fails;
     * FeedItemObserver compares incoming items against it.
     */
    @JvmField
    var feedItem: FeedItem? = null

    /**
     * Posted runnables run after the current main-thread work, which is how block data updates are
     * deferred.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * True only for the first fragment built from the activity's intent, because onCreateView
     * resets the extra; it selects which setting governs posting.
     */
    private var firstFragment: Boolean = false

    @JvmField
    var blockManager: GestureBlock? = null

    var feedDataKey: FeedDataKey? = null
        private set

    companion object {

        /**
         * onCreateView reads "key_data_key" and "extra_mix_id" back from these arguments to look
         * up the item.
         */
        @JvmStatic fun newInstance(feedDataKey: FeedDataKey,
                                   mediaId: Long,
                                   mixId: String,
                                   requestId: String): FeedDetailFragment {

            val frgment = FeedDetailFragment()

            val args = Bundle()
            args.putParcelable("key_data_key", feedDataKey)
            args.putLong("media_id", mediaId)
            args.putString("extra_mix_id", mixId)
            args.putString("request_id", requestId)

            frgment.arguments = args
            return frgment
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing always reports invisible, while resuming reports the current hint, so the block
        // only sees true while the fragment is resumed and hinted.
        syncFragmentVisibleHint(false)
    }

    override fun onResume() {
        super.onResume()
        syncFragmentVisibleHint(userVisibleHint)
    }

    override fun onSetAsPrimaryFragment() {
        // blockManager is read again when the post runs; the FeedItem comes from the data that
        // putAll stored in onCreateView.
        mainHandler.post {
            val manager = blockManager
            if (manager != null) {
                manager.putData("FRAGMENT_PRIMARY", true)
                val feedItem = manager.getData(FeedItem::class.java)
                this.feedDataManager.markRead(feedDataKey, feedItem)
            }
        }
    }

    override fun onUnsetAsPrimaryFragment() {
        mainHandler.post {
            val manager = blockManager
            if (manager != null) {
                manager.putData("FRAGMENT_PRIMARY", false)
            }
        }
    }

    override fun viewHolderInjector(): AndroidInjector<JediViewHolder<out IReceiver, *>> {
        return this.viewHolderInjector.get()
    }

    override fun widgetInjector(): AndroidInjector<Widget> {
        return this.widgetInjector.get()
    }

    /**
     * Callers still have to return a view after this, since onCreateView continues once finish()
     * is requested.
     */
    private fun showErrorAndFinish(errorCode: Int) {
        ToastUtils.showToast(ToastUtils.makeToast(context, R.string.jr8, 0))
        if (activity != null) {
            activity!!
                    .finish()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint counts only while resumed; a hint of true before resume pushes false, and
        // onResume then pushes true.
        syncFragmentVisibleHint(isVisibleToUser && isResumed)
    }

    fun updateFeedDataKey(key: FeedDataKey?) {
        // Null keys and keys equal to the current one are ignored, so the block manager only
        // receives real changes.
        if (key == null || key == feedDataKey) {
            return
        }
        this.feedDataKey = key
        if (blockManager != null) {
            blockManager!!.putData(key)
        }
    }

    private fun syncFragmentVisibleHint(visible: Boolean) {
        // The runnable reads blockManager when it runs and writes only if the value differs from
        // the stored one (default false), so repeated calls are not re-put.
        val runnable = Runnable {
            val real = this.blockManager
            if (real != null) {
                val oldVisible = real.getData<Boolean>("FRAGMENT_USE_VISIBLE_HINT", false)
                if (oldVisible != visible) {
                    real.putData("FRAGMENT_USE_VISIBLE_HINT", visible)
                }
            }
        }
        // The first fragment follows DETAIL_CLICK_BLOCK_POST_VISIBLE and the others follow
        // DETAIL_DRAW_BLOCK_POST_VISIBLE; true posts the update, false applies it at once.
        if (firstFragment) {
            if (PlaybackSettingKeys.DETAIL_CLICK_BLOCK_POST_VISIBLE.value) {
                mainHandler.post(runnable)
            } else {
                runnable.run()
            }
        } else {
            if (PlaybackSettingKeys.DETAIL_DRAW_BLOCK_POST_VISIBLE.value) {
                mainHandler.post(runnable)
            } else {
                runnable.run()
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        register(networkMonitor.networkChangeEvent()
            .subscribe(Consumer {
                // A toast appears only when the new network type is NONE; stream errors are
                // swallowed by NoOpErrorConsumer.
                if (it.second == NetworkUtils.NetworkType.NONE) {
                    IESUIUtils.displayToast(this.context, R.string.j9r)
                }
            }, NoOpErrorConsumer))

        activity?.let {
            // The view model is scoped to the activity, so it is shared, and the observer stops
            // with this fragment's lifecycle.
            val dataModel = ViewModelProviders.of(it).get(DetailAndProfileViewModel::class.java)
            dataModel.feedItem().observe(this, FeedItemObserver(dataModel, this))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        try {
            val intent = activity?.intent
            if (intent != null) {
                // The extra defaults to true and is then overwritten with false, so later
                // fragments of the same activity read false; an exception leaves firstFragment
                // unchanged.
                this.firstFragment = intent.getBooleanExtra("__KEY_FIRST_FRAGMENT__", true)
                intent.putExtra("__KEY_FIRST_FRAGMENT__", false)
            } else {
                this.firstFragment = false
            }
        } catch (e: Exception) {
            // IGNORE
        }

        val arguments = arguments
        // Missing arguments report status 2; a detached fragment returns null instead of a
        // placeholder.
        if (arguments == null) {
            MonitorManager.monitorStatusRate("hotsoon_feed_data_manager_error", 2, null)
            showErrorAndFinish(1)
            if (context != null) {
                return FrameLayout(context!!)
            }
            return null
        }

        // Stores the creation start time in the arguments bundle, which this class never reads
        // back.
        arguments.putLong("fragment_on_create_view_start", SystemClock.elapsedRealtime())

        this.feedDataKey = arguments.getParcelable("key_data_key")

        this.feedItem = this.feedDataManager.getFeedItem(feedDataKey, arguments.getString("extra_mix_id"))

        // A failed lookup reports status 1 and exits the same way.
        if (this.feedItem == null) {
            MonitorManager.monitorStatusRate("hotsoon_feed_data_manager_error", 1, null)
            showErrorAndFinish(2)
            if (context != null) {
                return FrameLayout(context!!)
            }
            return null
        }

        // Only Room items get a block tree; any other item gets an empty FrameLayout.
        if (feedItem!!.item is Room) {
            blockManager = AsyncInflateBlock(this)
            blockManager?.run {
                supportGesture(true)
                // A null request id or log_pb is stored as an empty string, so readers never get
                // null for these keys.
                putData("request_id", feedItem?.resId ?: "")
                putData("log_pb", feedItem?.logPb ?: "")
                // This stores the item, key and FeedItem that onSetAsPrimaryFragment later reads
                // by type.
                putAll(feedItem?.item, feedDataKey, feedItem)
                addBlock(DetailSimpleLiveRoomBlock())
                // The bottom block sits inside an inflatable layout that is added after the room
                // block.
                val room = InflatableBlock(R.layout.hsq).addBlock(DetailSimpleLiveBottomBlock())
                addBlock(room)
            }
            return blockManager?.build(-3)
        }
        if (context != null) {
            return FrameLayout(context!!)
        }
        return null
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
