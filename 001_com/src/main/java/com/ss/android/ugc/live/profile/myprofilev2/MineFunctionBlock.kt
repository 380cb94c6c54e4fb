/*
 * Shows the profile page's sidebar of function cells and keeps that cell data refreshed. When the
 * view is created it subscribes to `MineCellService.cellGroups`. On each emission it hides the
 * block if the "minor_control" flag is set, asks for a forced refresh if the list is empty, and
 * otherwise binds the "main_sidebar" group into `MineFunctionCellGroup`. A separate timer also
 * calls `forceRefresh` every few hours, and that timer is disposed in `doOnDestroy`.
 */
package com.ss.android.ugc.live.profile.myprofilev2

import android.arch.lifecycle.LifecycleOwner
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.nav.RedPointManager
import com.ss.android.ugc.core.utils.exec
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.live.detail.ui.block.ReusableViewBlock
import com.ss.android.ugc.live.main.navigation.widget.NavigationCellWidget
import com.ss.android.ugc.live.nav.cell.data.MineCellService
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MineFunctionBlock : ReusableViewBlock() {

    @Inject
    lateinit var mineCellService: Lazy<MineCellService>

    @Inject
    lateinit var redPointManager: RedPointManager

    @Inject
    lateinit var userCenter: IUserCenter

    /**
     * Holds the periodic refresh subscription; it is disposed by hand in `doOnDestroy` rather than
     * through `autoDispose`.
     */
    var reFresDepo: Disposable? = null

    override fun doOnViewCreated() {
        initCellSubscriptions()
    }

    override fun getLayoutResource() = R.layout.c0j

    override fun getBlockTag() = "MineFunctionBlock"

    override fun getBlockType() = BlockType.AdBottomBlockType

    override fun doOnDestroy() {
        super.doOnDestroy()
        reFresDepo?.dispose()
    }

    private fun initCellSubscriptions() {
        // Runs on every emission of the groups list, so a later non-empty list can re-bind the
        // view after an empty one.
        mineCellService.get().cellGroups.exec {
            if (getBoolean("minor_control")) {
                mView.gone()
            } else if (it.isEmpty()) {
                // An empty list triggers a refresh instead of rendering, and the view's visibility
                // is left as it was.
                mineCellService.get().forceRefresh()
            } else {
                // Only the first group whose id is "main_sidebar" is bound; if none matches, the
                // view is neither shown nor changed.
                for (group in it) {
                    if (group.id == "main_sidebar") {
                        mView.visible()
                        val mineSidebarCellGroup = mView.findViewById<MineFunctionCellGroup>(R.id.aps)
                        mineSidebarCellGroup.init(group, redPointManager, mineCellService.get(), fragment as LifecycleOwner)
                        break
                    }
                }
            }
        }.autoDispose()

        // The first refresh fires after `DELAY_TIME` hours, then again every `DUR_TIME` hours
        // until disposed.
        reFresDepo = Observable.interval(
            NavigationCellWidget.DELAY_TIME,
            NavigationCellWidget.DUR_TIME, TimeUnit.HOURS
        ).subscribe {
            mineCellService.get().forceRefresh()
        }
    }
}
