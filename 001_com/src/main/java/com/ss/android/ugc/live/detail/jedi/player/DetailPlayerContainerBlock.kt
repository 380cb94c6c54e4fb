/*
 * Picks one of three player setups for a detail screen from bit flags in one experiment value,
 * then mounts it. During construction the block adds one of three blocks: a jedi block, a
 * DataCenterBlock backed by a new DataCenter, or a legacy DetailPlayerBlock that gets the start
 * and end positions. For the two widget setups, provideView returns a frame with id R.id.ejw and
 * doOnViewCreated loads the matching widget into it. The legacy setup provides no view and loads
 * nothing. The DataCenter made during construction is the one later given to the widget manager,
 * so both sides share it.
 */
package com.ss.android.ugc.live.detail.jedi.player

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ViewModelProviders
import android.view.View
import android.widget.FrameLayout

import com.bytedance.dataplatform.experiments.ExperimentConfigs
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.HsWidgetManager
import com.bytedance.widget.WidgetManager
import com.ss.android.lightblock.BlockManager
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.live.detail.jedi.DetailPlayerJediBlock
import com.ss.android.ugc.live.detail.jedi.player.ui.DetailPlayerWidget
import com.ss.android.ugc.live.detail.player.widget.DataCenterBlock
import com.ss.android.ugc.live.detail.player.widget.DetailPlayerPureWidget
import com.ss.android.ugc.live.detail.ui.block.AbstractViewBlock
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerBlock

import dagger.MembersInjector

import javax.inject.Inject

class DetailPlayerContainerBlock constructor(
    blockManager: BlockManager,
    startPosition: Int = -1,
    endPosition: Int = -1,
    isAutoPlay: Boolean = false
) : AbstractViewBlock() {

    // Positions handed to the widget players; the constructor positions only go to the legacy block.
    private var widgetStartPosition: Int = -1
    private var widgetEndPosition: Int = -1

    /**
     * Bit 0x1 turns jedi on without autoplay and bit 0x2 turns it on with autoplay, so a status of
     * 3 enables it in both cases. This initializer and the next one run before init, which reads
     * them.
     */
    private val useJediPlayer: Boolean = isJediPlayerEnabled(isAutoPlay)
    /**
     * This is only consulted when the jedi flag is off, since each branch checks jedi first.
     * Autoplay always turns it off.
     */
    private val usePureWidgetPlayer: Boolean = isPureWidgetEnabled(isAutoPlay)

    @Inject
    lateinit var detailPlayerPureWidgetInjector: MembersInjector<DetailPlayerPureWidget>

    private var dataCenter: DataCenter? = null

    init {
        if (useJediPlayer) {
            blockManager.addBlock(DetailPlayerJediBlock())
        } else if (usePureWidgetPlayer) {
            // The data center is scoped to the block manager's fragment, whose ViewModel store and
            // lifecycle back it.
            dataCenter = DataCenter.create(ViewModelProviders.of(blockManager.fragment), blockManager.fragment as LifecycleOwner)
            blockManager.addBlock(DataCenterBlock(dataCenter!!))
        } else {
            blockManager.addBlock(DetailPlayerBlock(startPosition, endPosition))
        }
    }

    override fun getBlockType(): BlockType {
        return initBlock()
    }

    override fun getBlockTag(): String {
        return "DetailPlayerContainerBlock"
    }

    override fun provideView(): View? {
        return if (useJediPlayer || usePureWidgetPlayer) {
            createPlayerFrame()
        } else {
            createEmptyView()
        }
    }

    override fun doOnViewCreated() {
        if (useJediPlayer) {
            // Both widget loaders target R.id.ejw, the frame built by createPlayerFrame, so
            // provideView must have returned that frame.
            WidgetManager.of(fragment!!, mView).load(R.id.ejw, DetailPlayerWidget(widgetStartPosition, widgetEndPosition),
                    isPreloadDisabled())
        } else if (usePureWidgetPlayer) {
            HsWidgetManager.of(fragment, mView)
                    .apply {
                        setDataCenter(dataCenter)
                        load(
                                R.id.ejw,
                                DetailPlayerPureWidget(widgetStartPosition, widgetEndPosition, detailPlayerPureWidgetInjector),
                                isPreloadDisabled())
                    }
        }
    }

    private fun createEmptyView(): View? {
        return null
    }

    private fun createPlayerFrame(): View {
        return FrameLayout(mContext).apply { id = R.id.ejw }
    }

    private fun isJediPlayerEnabled(isAutoPlay: Boolean): Boolean {
        return ExperimentConfigs.getDetailPlayerUseJediStatus(true).let {
            if (isAutoPlay) {
                // For example, status 6 with autoplay gives 6 and 2 = 2, which is true; without
                // autoplay it gives 6 and 1 = 0, which is false.
                it and 0x2 == 0x2
            } else {
                it and 0x1 == 0x1
            }
        }
    }

    private fun isPureWidgetEnabled(isAutoPlay: Boolean): Boolean {
        return ExperimentConfigs.getDetailPlayerUseJediStatus(true).let {
            if (isAutoPlay) {
                false
            } else {
                it and 0x8 == 0x8
            }
        }
    }

    private fun isPreloadDisabled(): Boolean {
        // Preload is disabled unless bit 0x4 is set; status 5 includes that bit, so this returns
        // false.
        return (ExperimentConfigs.getDetailPlayerUseJediStatus(true) and 0x4 == 0x0)
    }

    protected fun initBlock(): BlockType.AdBottomBlockType = BlockType.AdBottomBlockType

    companion object
}
