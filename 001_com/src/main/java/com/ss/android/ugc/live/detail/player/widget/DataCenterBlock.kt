/*
 * Bridges a shared DataCenter and this block's own data, and draws no layout of its own. On
 * creation it copies the view-model factory, feed item and playable from the block into the
 * DataCenter. Once the view exists, it fetches two view models, observes a set of DataCenter keys,
 * and mirrors nine block observables back into the DataCenter under the same keys. Incoming
 * DataCenter changes are copied into the block by key, with two exceptions: one key triggers a
 * play request on DetailFragmentViewModel and the other a render refresh on DetailListViewModel.
 */
package com.ss.android.ugc.live.detail.player.widget

import android.arch.lifecycle.Observer
import android.text.TextUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.android.ugc.core.viewmodel.di.ViewModelFactory
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerBlock
import com.ss.android.ugc.live.detail.ui.block.NoLayoutBlock
import com.ss.android.ugc.live.detail.vm.DetailFragmentViewModel
import com.ss.android.ugc.live.detail.vm.DetailListViewModel

/**
 * 在 DataCenter 与 Block 数据之间转发播放相关事件
 */
class DataCenterBlock(val dataCenter: DataCenter) : NoLayoutBlock(), Observer<KVData> {

    /**
     * Set in initViewModels. playDetail uses it to ask for playback, passing this block.
     */
    var actionViewModel: DetailFragmentViewModel? = null

    override fun getTag(): String {
        return "DataCenterTransBlock"
    }

    /**
     * The type comes from initBlock, which always returns AdBottomBlockType.
     */
    override fun getBlockType(): BlockType {
        return initBlock()
    }

    /**
     * Null events and empty keys are dropped. EVENT_ON_RENDER_ACTION carries a Long time that is
     * taken as 0 when absent. EVENT_SEND_PLAY_ACTION ignores its payload. Every other observed key
     * goes to putData with its value unchanged.
     */
    override fun onChanged(kvData: KVData?) {
        if (kvData != null && !TextUtils.isEmpty(kvData.key)) {
            when (kvData.key) {
                "EVENT_ON_RENDER_ACTION" -> onRender((kvData.data as Long?) ?: 0L)
                "EVENT_SEND_PLAY_ACTION" -> playDetail()
                else -> putData(kvData.key, kvData.data)
            }
        }
    }

    /**
     * Does nothing while actionViewModel is null, for example before doOnViewCreated has run.
     */
    private fun playDetail() {
        actionViewModel?.run {
            this.play(this@DataCenterBlock)
        }
    }

    private fun initViewModels() {
        actionViewModel = getViewModel(DetailFragmentViewModel::class.java)
        detailListViewModel = getViewModelActivity(DetailListViewModel::class.java)
    }

    override fun onCreate(): Boolean {
        // The three values are published under fixed keys before the base onCreate runs, and that
        // call's result is returned unchanged.
        dataCenter.put("DATA_EVENT_VIEWMODEL_FACTORY", getData(ViewModelFactory::class.java))
        dataCenter.put("DATA_EVENT_FEED_ITEM", getData(FeedItem::class.java))
        dataCenter.put("DATA_EVENT_PLAYABLE_ITEM", getData(IPlayable::class.java))
        return super.onCreate()
    }

    protected fun initBlock(): BlockType.AdBottomBlockType {
        return BlockType.AdBottomBlockType
    }

    /**
     * None of the keys this block writes into the DataCenter appear here, so mirrored values never
     * echo back into onChanged.
     */
    private fun observeDataCenterKeys() {
        dataCenter.observe("block_create_time", this)
        dataCenter.observe("has_left_current_page", this)
        dataCenter.observe("media_start_render_time", this)
        dataCenter.observe("block_visible_time", this)
        dataCenter.observe("media_start_prepare_time", this)
        dataCenter.observe("media_end_prepare_time", this)
        dataCenter.observe("event_media_video_pause", this)
        dataCenter.observe("DETAIL_TAB_TO_PAUSE", this)
        dataCenter.observe("DETAIL_TAB_TO_PAUSE", this)
        dataCenter.observe("event_play_success", this)
        dataCenter.observe("DETAIL_PLAYER_PREPARE", this)
        dataCenter.observe("DETAIL_PLAYER_RESUME", this)
        dataCenter.observe("DETAIL_PLAYER_PAUSE", this)
        dataCenter.observe("show_watch_whole", this)
        dataCenter.observe("new_style_loading_bar", this)
        dataCenter.observe("start_play", this)
        dataCenter.observe("media_use_sr", this)
        dataCenter.observe("event_render", this)
        dataCenter.observe("EVENT_SEND_PLAY_ACTION", this)
        dataCenter.observe("EVENT_ON_RENDER_ACTION", this)
    }

    override fun doOnViewCreated() {
        // Must run before observeDataCenterKeys so both view models are set when the two action
        // events arrive. Otherwise playDetail and onRender would silently do nothing.
        initViewModels()
        observeDataCenterKeys()
        // Each subscription copies one block observable into the DataCenter under the same key and
        // is passed to register. Its errors only print a stack trace through a logger object for
        // that key.
        register(getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean::class.java).subscribe({
            dataCenter.put("FRAGMENT_USE_VISIBLE_HINT", it)
        }, VisibleHintErrorLogger))
        register(getObservableNotNull("FRAGMENT_PRIMARY", Boolean::class.java).subscribe({
            dataCenter.put("FRAGMENT_PRIMARY", it)
        }, PrimaryErrorLogger))
        register(getObservableNotNull("action_pause_play", Long::class.java).subscribe({
            dataCenter.put("action_pause_play", it)
        }, PausePlayErrorLogger))
        register(getObservableNotNull("action_resume_play", Long::class.java).subscribe({
            dataCenter.put("action_resume_play", it)
        }, ResumePlayErrorLogger))
        register(getObservableNotNull("DETAIL_PAUSE_OR_PLAY_SIGNAL", Int::class.java).subscribe({
            dataCenter.put("DETAIL_PAUSE_OR_PLAY_SIGNAL", it)
        }, DetailSignalErrorLogger))
        register(getObservableNotNull("DETAIL_PLAYER_SEEK", Int::class.java).subscribe({
            dataCenter.put("DETAIL_PLAYER_SEEK", it)
        }, DetailSeekErrorLogger))
        register(getObservableNotNull("event_resize", DetailPlayerBlock.VideoSize::class.java).subscribe({
            dataCenter.put("event_resize", it)
        }, EventResizeErrorLogger))
        register(getObservableNotNull("event_reset_surface", Boolean::class.java).subscribe({
            dataCenter.put("event_reset_surface", it)
        }, ResetSurfaceErrorLogger))
        register(getObservableNotNull("go_detail_error_retry", Int::class.java).subscribe({
            dataCenter.put("go_detail_error_retry", it)
        }, ErrorRetryErrorLogger))
    }

    /**
     * Set in initViewModels and read by onRender.
     */
    var detailListViewModel: DetailListViewModel? = null
    /**
     * Runs only when detailListViewModel is set. It reports the render, then refreshes the draw
     * list with action OTHER and the given time, which is 0 if the event carried none.
     */
    private fun onRender(time: Long) {
        detailListViewModel?.run {
            onRender(this@DataCenterBlock)
            refreshDrawList(DetailListViewModel.RefreshAction.OTHER, time)
        }
    }

    companion object
}
