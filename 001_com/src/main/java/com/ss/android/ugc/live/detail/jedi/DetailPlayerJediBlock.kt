/*
 * Connects a DetailPlayerViewModel to the block's keyed data: string-keyed observables read from
 * the block are forwarded to view model calls, and slices of the view model state are written back
 * into the block with putData or notifyData. onViewCreated first registers the incoming event
 * subscriptions and then the state subscriptions. Three other view models are resolved lazily,
 * trying the block's own scope before the activity. For ad items under the one-draw setting,
 * fragment visibility signals are also sent to the one-draw guide view model, and a splash ad
 * status stream can start playback.
 */
package com.ss.android.ugc.live.detail.jedi

import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.util.Pair
import com.bytedance.jedi.arch.ViewModelFactoryOwner
import com.ss.android.ugc.core.viewmodel.di.ViewModelFactory
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.jedi.JediBlock
import com.ss.android.ugc.core.jedi.LifecycleAwareLazy
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.live.ad.detail.ui.block.OneDrawGuideViewModel
import com.ss.android.ugc.live.detail.jedi.player.PlayStatus
import com.ss.android.ugc.live.detail.jedi.player.viewmodel.DetailPlayerState
import com.ss.android.ugc.live.detail.jedi.player.viewmodel.DetailPlayerViewModel
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerBlock
import com.ss.android.ugc.live.detail.vm.DetailAdaptFullScreenViewModel
import com.ss.android.ugc.live.detail.vm.DetailListViewModel
import com.ss.android.ugc.live.feed.PrimaryFeedFragment
import com.ss.android.ugc.live.feed.ad.AdHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class DetailPlayerJediBlock : JediBlock(), ViewModelFactoryOwner<ViewModelFactory> {
    @Inject
    override lateinit var viewModelFactory: ViewModelFactory
    /**
     * Typed as PrimaryFeedFragment, but only its isOneDraw flag is read in this block.
     */
    @Inject
    lateinit var detailConfig: PrimaryFeedFragment
    /**
     * Resolved once, on first access: getViewModel is tried first and getViewModelActivity is used
     * only when that yields null; the next two properties follow the same pattern.
     */
    val detailListViewModel: DetailListViewModel by lazy {
        getViewModel(DetailListViewModel::class.java) ?: getViewModelActivity(DetailListViewModel::class.java)
    }
    val adaptFullScreenViewModel: DetailAdaptFullScreenViewModel by lazy {
        getViewModel(DetailAdaptFullScreenViewModel::class.java)
                ?: getViewModelActivity(DetailAdaptFullScreenViewModel::class.java)
    }
    val oneDrawGuideViewModel: OneDrawGuideViewModel by lazy {
        getViewModel(OneDrawGuideViewModel::class.java) ?: getViewModelActivity(OneDrawGuideViewModel::class.java)
    }

    // Obtained through the injected factory, bound to its middleware and seeded from the block's data
    val detailPlayerViewModel: DetailPlayerViewModel by LifecycleAwareLazy {
        // The host must be a Fragment or FragmentActivity; any other host throws
        // IllegalStateException when the view model is first accessed.
        val host = lifecycleHostInternal
        val provider = when (host) {
            is Fragment -> ViewModelProviders.of(host, viewModelFactory)
            is FragmentActivity -> ViewModelProviders.of(host, viewModelFactory)
            else -> throw IllegalStateException()
        }
        // Looking up by the class name as key returns the instance already held for that key by
        // the host's ViewModelStore, so the Fragment or Activity host shares a single player view
        // model.
        provider.get(DetailPlayerViewModel::class.java.name, DetailPlayerViewModel::class.java)
                .apply {
                    // Binding is skipped when the factory returns null for this class.
                    bindingFactory.create(DetailPlayerViewModel::class.java)?.binding(this)
                    initialize {
                        // Arguments are positional, so their order must match the state's
                        // constructor; swapping the two getLong values would still compile. With
                        // no playable, the first value falls back to 0L.
                        copy(
                                playable?.id ?: 0L,
                                getData(IPlayable::class.java),
                                getData(FeedItem::class.java),
                                getData(FeedDataKey::class.java),
                                getLong("session_short_id"),
                                getLong("owner_id"),
                                getString("source")
                        )
                    }
                }
    }.also { addOnCreateAware(it) }

    /**
     * Event observers are registered before the state subscriptions.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        bindEvents()
        bindPlayerState()
    }

    private fun bindEvents() {
        registerEventObservers()
    }

    private fun bindPlayerState() {
        observePlayerState()
    }

    /**
     * Recomputed on every access from the FeedItem currently held in the block's data.
     */
    private val isAdFeedItem: Boolean
        get() = AdHelper.isAD(getData(FeedItem::class.java))

    private fun observePlayerState() {
        // The data key is the string held by the status, and the value is the time it carries; a
        // null time is ignored.
        detailPlayerViewModel.selectSubscribe(DetailPlayerState::time) { time ->
            time?.run {
                putData(status.status, this.time)
            }
        }
        detailPlayerViewModel.selectSubscribe(DetailPlayerState::playerState) { playerState ->
            playerState?.run {
                // For RENDER the whole playable is stored, for every other status only its id.
                // RESUMED and PAUSED also set the pause flag to false and true, and other statuses
                // leave it unchanged. Nothing is written when playable is null.
                playable?.let { state ->
                    putData(status.status, if (status != PlayStatus.RENDER) state.id else state)
                    when (status) {
                        PlayStatus.RESUMED -> putData("event_media_video_pause", false)
                        PlayStatus.PAUSED -> putData("event_media_video_pause", true)
                        else -> {
                        }
                    }
                }
            }
        }
        // Null values are skipped here and in the next four subscriptions; non-null values are
        // copied under their own keys.
        detailPlayerViewModel.selectSubscribe(DetailPlayerState::isPrimaryFragment) { isPrimary ->
            isPrimary?.apply {
                putData("DETAIL_TAB_TO_PAUSE", this)
            }
        }
        detailPlayerViewModel.selectSubscribe(DetailPlayerState::blockHardCode) { block ->
            block?.apply {
                putData("media_use_sr", this)
            }
        }
        detailPlayerViewModel.selectSubscribe(DetailPlayerState::showLoading) { running ->
            running?.apply {
                putData("new_style_loading_bar", this)
            }
        }
        detailPlayerViewModel.selectSubscribe(DetailPlayerState::isHiddenByUser) { running ->
            running?.apply {
                putData("has_left_current_page", this)
            }
        }
        detailPlayerViewModel.selectSubscribe(DetailPlayerState::isStartPlay) { trigger ->
            trigger?.apply {
                putData("start_play", trigger)
            }
        }
        // Any non-null value, false included, sends a notification with no payload.
        detailPlayerViewModel.selectSubscribe(DetailPlayerState::showWatchWhole) { watchWhole ->
            watchWhole?.let {
                notifyData("show_watch_whole")
            }
        }
        // Only true reaches the list view model, which is given this block; false is ignored.
        detailPlayerViewModel.selectSubscribe(DetailPlayerState::onRenderStatus) { b ->
            if (b) {
                detailListViewModel.onRender(this@DetailPlayerJediBlock)
            }
        }
    }

    private fun registerEventObservers() {

        // Checked once when observers are registered, so a change in the feed item or the setting
        // later on has no effect on this branch.
        if (detailConfig.isOneDraw && isAdFeedItem) {
            oneDrawGuideViewModel.start()
            // Every subscription goes through register, and errors are printed through
            // printStackTrace rather than rethrown.
            register(getObservableNotNull("FRAGMENT_PRIMARY", Boolean::class.javaPrimitiveType!!)
                    .subscribe(
                            { primary -> oneDrawGuideViewModel.setPrimaryFragment(primary) },
                            Consumer { it.printStackTrace() })
            )

            register(getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean::class.javaPrimitiveType!!)
                    .subscribe(
                            { visible -> oneDrawGuideViewModel.setUserVisibleHint(visible) },
                            Consumer { it.printStackTrace() })
            )

        }

        // Registered whether or not the one-draw branch ran, so in that case both view models
        // receive each visibility value.
        register(getObservable("FRAGMENT_USE_VISIBLE_HINT", Boolean::class.javaPrimitiveType!!)
                .subscribe(
                        { b -> detailPlayerViewModel.onUserVisibleHint(b) },
                        Consumer { it.printStackTrace() })
        )
        register(getObservableNotNull("action_pause_play", Long::class.javaPrimitiveType!!)
                .subscribe(
                        { l -> detailPlayerViewModel.pause(l) },
                        Consumer { it.printStackTrace() })
        )
        register(getObservableNotNull("action_resume_play", Long::class.javaPrimitiveType!!)
                .subscribe(
                        { l -> detailPlayerViewModel.resume(l) },
                        Consumer { it.printStackTrace() })
        )
        // Negative positions are dropped: a seek to -1 never reaches the view model, while 0 does.
        register(getObservableNotNull("DETAIL_PLAYER_SEEK", Int::class.javaPrimitiveType!!)
                .filter { it >= 0 }
                .subscribe(
                        { integer -> detailPlayerViewModel.seek(integer) },
                        Consumer { it.printStackTrace() })
        )
        // The integer is passed through unchanged; its meaning is decided by the view model's
        // action.
        register(getObservableNotNull("DETAIL_PAUSE_OR_PLAY_SIGNAL", Int::class.javaPrimitiveType!!)
                .subscribe(
                        { integer -> detailPlayerViewModel.action(integer) },
                        Consumer { it.printStackTrace() })
        )
        // Only the width and height of the size event are forwarded.
        register(getObservableNotNull("event_resize", DetailPlayerBlock.VideoSize::class.java)
                .subscribe(
                        { event -> detailPlayerViewModel.resize(event.width, event.height) },
                        Consumer { it.printStackTrace() })
        )

        register(getObservableNotNull("event_reset_surface", Boolean::class.javaPrimitiveType!!)
                .subscribe(
                        { b -> detailPlayerViewModel.resetSurface(b) },
                        Consumer { it.printStackTrace() })
        )
        register(getObservableNotNull("CONTROLLER_SEEKBAR_VISIBLE", Boolean::class.javaPrimitiveType!!)
                .subscribe(
                        { b -> detailPlayerViewModel.updateControllerSeekBarVisible(b) },
                        Consumer { it.printStackTrace() })
        )
        register(getObservableNotNull("CONTROLLER_DISMISS_DELAY", Long::class.javaPrimitiveType!!)
                .subscribe(
                        { l -> detailPlayerViewModel.updateControllerDismissDelay(l) },
                        Consumer { it.printStackTrace() })
        )
        // The pair's first element is cast to Boolean and its second to Long; a pair holding other
        // types fails at the cast.
        register(getObservableNotNull("CONTROLLER_STATUS", Pair::class.java)
                .filter { true }
                .subscribe { statusPair ->
                    detailPlayerViewModel?.apply { updateControllerStatus(statusPair.first as Boolean, statusPair.second as Long) }
                }
        )
        // The retry code is forwarded to onGoDetailError as is.
        register(getObservableNotNull("go_detail_error_retry", Int::class.javaPrimitiveType!!)
                .subscribe(
                        { integer -> detailPlayerViewModel.onGoDetailError(integer) },
                        Consumer { it.printStackTrace() })
        )
        register(getObservableNotNull("DETAIL_PLAYER_CENTER_INSIDE", Boolean::class.javaPrimitiveType!!)
                .subscribe(
                        { b -> detailPlayerViewModel.updateVideoScaleType(b) },
                        Consumer { it.printStackTrace() })
        )

        // The service is looked up from the graph each time observers are registered.
        val adOutService = Graph.combinationGraph().provideIAdOutService()
        register(adOutService.splashAdStatus
                .subscribe(
                        { integer ->
                            if (getBoolean("FRAGMENT_USE_VISIBLE_HINT") && integer != null && integer == 0) {
                                val tabPosService = Graph.combinationGraph().provideITabPosService()
                                // A zero status on a visible fragment still needs the tab service
                                // to report firstShowRecommend before tryPlay runs.
                                if (tabPosService.firstShowRecommend()) {
                                    detailPlayerViewModel.tryPlay("splash ad end")
                                }
                            }
                        },
                        Consumer { it.printStackTrace() })
        )
    }
}
