/*
 * Wraps one inflated navigation cell view and binds a `NavCell` to it. `bind` fills the icon and
 * title, installs a click handler, starts watching the cell's red point and reports an item-show
 * event. The click handler logs the click, clears the red point, notifies `MineCellService`, opens
 * the cell's route and may schedule a delayed refresh. The companion inflates the layout either
 * asynchronously or directly, depending on a quality setting. Both paths end in
 * `afterViewCreated`, which builds and binds the wrapper before passing it to the listener.
 */
package com.ss.android.ugc.live.profile.myprofilev2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.router.SmartRouter
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.nav.PointType
import com.ss.android.ugc.core.nav.RedPointManager
import com.ss.android.ugc.core.setting.QualitySettingKeys
import com.ss.android.ugc.core.utils.exec
import com.ss.android.ugc.core.utils.load
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.follow.recommend.adapter.visibleOrGone
import com.ss.android.ugc.live.nav.cell.data.MineCellService
import com.ss.android.ugc.live.nav.cell.data.NavCell
import com.ss.android.ugc.live.nav.cell.ui.autoDisposeAfterDetached
import com.ss.android.ugc.live.nav.redpoint.getMineCellId
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class NavCellView(
    val view: View,
    val redPointManager: RedPointManager,
    val navCellService: MineCellService
) {
    val iconView = view.findViewById<HSImageView>(com.ss.android.ugc.live.R.id.icon)
    val titleView = view.findViewById<TextView>(com.ss.android.ugc.live.R.id.title)
    val redPointView = view.findViewById<View>(R.id.g73)
    /**
     * Set by `bind`; while it is null, the click and show logging do nothing.
     */
    var navCell: NavCell? = null

    /**
     * Submits the event named by the "item_click" entry of `logExtra`, along with its
     * "event_page"; nothing is sent if that entry is absent.
     */
    fun mocItemClick() {
        navCell?.apply {
            val submitEvent = logExtra?.get("item_click")
            val eventPage = logExtra?.get("event_page")
            submitEvent?.let { EventTracker.easySubmit(it, eventPage) }
        }
    }

    private fun reportItemShow() {
        navCell?.logExtra?.apply {
            val submitEvent = this["item_show"]
            val eventPage = this["event_page"]
            submitEvent?.let { EventTracker.easySubmit(it, eventPage) }
        }
    }

    /**
     * Only the exact string "true" under "need_refresh" counts, so a value such as "True"
     * schedules nothing. When it matches, `forceRefresh` is called once, 4 seconds later.
     */
    fun judgeIfNeedRefrshLater(cell: NavCell?) {
        if (cell?.ability != null && "true" == cell.ability?.get("need_refresh")) {
            Observable.just(1).delay(4, TimeUnit.SECONDS)
                .exec { navCellService.forceRefresh() }
        }
    }

    fun bind(data: NavCell) {
        navCell = data
        // Captured so the click handler can take its context for routing.
        val cellView = view
        data.icon.load().bmp565(false).into(iconView)
        titleView.text = data.title
        // The same id is used both to clear the red point on click and to observe it below.
        val mineCellId = redPointManager.getMineCellId(data)
        view.onClickWithDoubleCheck {
            mocItemClick()
            redPointManager.click(mineCellId)
            navCellService.click(data)
            // A cell with id "myWallet" always opens a fixed route instead of its own `link`.
            val link: String = if (data.id != "myWallet")
                data.link
            else
                "//walketAndDiamond"
            SmartRouter.buildRoute(cellView.context, link).open()

            judgeIfNeedRefrshLater(data)
        }

        // Any point type other than `PointType.Zero` shows the red point view; `Zero` hides it.
        val redPointDisposable = redPointManager.observe(mineCellId)
            .subscribe({
                redPointView.visibleOrGone { it != PointType.Zero }
            }, {
                // errors of the red point stream are ignored
            })
        // The subscription ends when the cell view is detached from its window.
        view.autoDisposeAfterDetached(redPointDisposable)
        // An item-show event is reported each time `bind` runs.
        reportItemShow()
    }

    /**
     * Receives each wrapper only after it has been bound.
     */
    interface CellItemListener {

        fun onCreated(navCellView: NavCellView)
    }

    companion object {

        fun createNavCell(
            navCell: NavCell,
            cellItemListener: CellItemListener,
            asyncLayoutInflater: LifecycleAsyncInflater,
            parent: ViewGroup,
            redPointManager: RedPointManager,
            navCellService: MineCellService
        ) {
            // The quality setting chooses between asynchronous inflation and inflating on the
            // calling thread.
            if (QualitySettingKeys.ASYNC_LAYOUT_OPTION.value.navCellItem) {
                asyncLayoutInflater.inflate(
                    R.layout.c0i, parent, NavCellInflateListener(
                        navCell, cellItemListener, redPointManager, navCellService
                    )
                )
            } else {
                // The view is inflated with attachToRoot set to false, so it is not added to
                // `parent` here.
                val view = MineInflaterFactory.createLayoutInflater(parent.context)
                    .inflate(R.layout.c0i, parent, false)
                afterViewCreated(navCell, cellItemListener, view, redPointManager, navCellService)
            }
        }

        private class NavCellInflateListener(
            private val navCell: NavCell,
            private val cellItemListener: CellItemListener,
            private val redPointManager: RedPointManager,
            private val navCellService: MineCellService
        ) : LifecycleAsyncInflater.InflateCallback {

            /**
             * Ignores `resId` and `parent` and continues exactly as the direct path does.
             */
            override fun onInflateFinished(view: View, resId: Int, parent: ViewGroup?) {
                afterViewCreated(
                    navCell,
                    cellItemListener,
                    view,
                    redPointManager,
                    navCellService
                )
            }
        }

        /**
         * Binding happens before `onCreated`, so the listener always receives a view already
         * filled with the cell's data.
         */
        fun afterViewCreated(
            navCell: NavCell,
            cellItemListener: CellItemListener,
            view: View,
            redPointManager: RedPointManager,
            navCellService: MineCellService
        ) {
            val navCellView = NavCellView(view, redPointManager, navCellService)
            navCellView.bind(navCell)
            cellItemListener.onCreated(navCellView)
        }
    }
}
