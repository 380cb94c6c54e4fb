/*
 * Loads the profile page's cell groups from MineCellService and binds them into a
 * MineCellItemGroup view in this block's layout. Groups with id "main_sidebar" are skipped. When
 * the service returns an empty list, it calls forceRefresh instead of binding anything. A separate
 * interval subscription also calls forceRefresh on a fixed schedule. That subscription is kept in
 * reFresDepo and is disposed manually in onDestroy, while the group stream goes through
 * autoDispose.
 */
package com.ss.android.ugc.live.profile.myprofilev2

import android.arch.lifecycle.LifecycleOwner
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.nav.RedPointManager
import com.ss.android.ugc.core.utils.UrlSchemeHandler
import com.ss.android.ugc.core.utils.exec
import com.ss.android.ugc.live.detail.ui.block.ReusableViewBlock
import com.ss.android.ugc.live.main.navigation.widget.NavigationCellWidget
import com.ss.android.ugc.live.nav.cell.data.MineCellService
import com.ss.android.ugc.live.nav.cell.data.NavCellGroup
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MineConfigureBlock : ReusableViewBlock() {
    @Inject
    lateinit var mineCellService: Lazy<MineCellService>

    /**
     * Holds the interval subscription created in doOnViewCreated, so that onDestroy can dispose
     * it.
     */
    var reFresDepo: Disposable? = null

    @Inject
    lateinit var redPointManager: RedPointManager

    @Inject
    lateinit var schemaHelper: UrlSchemeHandler
    override fun getLayoutResource() = R.layout.c0h

    override fun getBlockTag(): String {
        return "MineConfigureBlock"
    }

    override fun initBlock(): BlockType.DefaultBlockType2 {
        return BlockType.DefaultBlockType2
    }
    override fun getBlockType(): BlockType {
        // Delegates to initBlock, so both methods report DefaultBlockType2.
        return initBlock()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the periodic forceRefresh calls once the block is destroyed. The safe call covers
        // the case where doOnViewCreated never ran.
        reFresDepo?.dispose()
    }
    override fun doOnViewCreated() {
        autoDispose(mineCellService.get().getCellGroups().exec { list ->
            if (list.isEmpty()) {
                // An empty list is answered with a refresh request, and nothing is bound for it.
                mineCellService.get().forceRefresh()
            } else {
                list.forEach { navCellGroup: NavCellGroup ->
                    if (navCellGroup.id != "main_sidebar") {
                        // The fragment is cast to LifecycleOwner, and this throws if it is not
                        // one.
                        val group = mView.findViewById<MineCellItemGroup>(R.id.edl)
                        group.init(
                            navCellGroup,
                            redPointManager,
                            mineCellService.get(),
                            this@MineConfigureBlock.fragment as LifecycleOwner,
                            schemaHelper
                        )
                    }
                }
            }
        })

        // Periodically force the cell data to refresh
        reFresDepo =
            Observable.interval(NavigationCellWidget.DELAY_TIME, NavigationCellWidget.DUR_TIME, TimeUnit.HOURS).subscribe {
                // The first tick comes after DELAY_TIME hours, then one every DUR_TIME hours.
                mineCellService.get().forceRefresh()
            }
    }

}
