/*
 * Builds the screen for one nav cell as a block tree. onCreateView reads the side-nav flag and
 * looks up the cell named by the "key" argument in either the mine or the nav cell service. It
 * stores that cell and the display flags in a GestureBlock, then adds a root DefaultBlockManager
 * holding a NavCellBlock or a PageCellBlock. The service and the block are both chosen by
 * useMineCells(), so a cell always reaches the block that matches its source. An async inflater
 * passed in through setAsyncLayoutInflater before onCreateView is reused; otherwise one is
 * created.
 */
package com.ss.android.ugc.live.nav.cell

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.lightblock.group.DefaultBlockManager
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.lightblock.GestureBlock
import com.ss.android.ugc.core.nav.AdPolicy
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.nav.cell.data.MineCellService
import com.ss.android.ugc.live.nav.cell.data.NavCellService
import com.ss.android.ugc.live.nav.cell.ui.NavCellBlock
import com.ss.android.ugc.live.nav.cell.ui.PageCellBlock
import com.ss.android.ugc.live.profile.myprofile.block.MyProfilePlaceholderBlock
import com.ss.android.ugc.live.setting.AdSettingKeys
import dagger.Lazy
import javax.inject.Inject

class NavCellFragment : InjectableFragment(), SingleFragmentActivity.SupportAsyncInflate {
    companion object {

    }

    @Inject
    lateinit var navCellService: Lazy<NavCellService>
    @Inject
    lateinit var mineCellService: Lazy<MineCellService>

    @Inject
    lateinit var navAb: Lazy<AdPolicy>
    override fun needAsyncInflate() = false
    override fun getLayoutId() = 0
    private lateinit var blockManager: GestureBlock
    lateinit var lifecycleAsyncInflater: LifecycleAsyncInflater
    private var sideNav = false

    // Mine cells are shown only without the side nav and outside the international build
    private fun useMineCells() = !sideNav && !AppConfig2.IS_I18N


    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
        this.lifecycleAsyncInflater = inflater
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set before any useMineCells() call, since that check reads it; a null policy counts as
        // no side nav.
        sideNav = navAb.get() != null && navAb.get().isSideNav
        blockManager = GestureBlock(this)

        // Only create an inflater when the host did not supply one through setAsyncLayoutInflater.
        if (!::lifecycleAsyncInflater.isInitialized) {
            lifecycleAsyncInflater = LifecycleAsyncInflater.of(context, this)
        }
        blockManager.setSingleThreadScheduler(lifecycleAsyncInflater.singleThreadExecutor)

        // A missing argument falls back to an empty key.
        val key = this.arguments?.getString("key", "") ?: ""
        (if (useMineCells()) {
            mineCellService.get().getNavCell(key)
        } else {
            navCellService.get().getNavCell(key)
        }).let {
            if (it == null) {
                // The view is still built below, only without "nav_cell" data.
                activity?.onBackPressed()
            } else {
                blockManager.putData("nav_cell", it)
            }
        }

        blockManager.putData("FRAGMENT_USE_VISIBLE_HINT", true)
        blockManager.putData("bottom_divide_line", true)
        val rootBlock = DefaultBlockManager()
        // The chained addBlockIf adds the profile placeholder only when the key equals the
        // DM_NAV_CELL_ID setting.
        rootBlock.setBackgroundColor(ResourceUtils.getColor(R.color.aik))

                .addBlockIf(AdSettingKeys.DM_NAV_CELL_ID.value == key, MyProfilePlaceholderBlock())

        if (useMineCells()) {
            rootBlock.addBlock(NavCellBlock())
        } else {
            rootBlock.addBlock(PageCellBlock())
        }
        blockManager.addBlock(rootBlock)


        return blockManager.build(-3)
    }

}
