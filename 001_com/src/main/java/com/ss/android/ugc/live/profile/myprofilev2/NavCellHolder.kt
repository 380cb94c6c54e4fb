/*
 * Holds the views of one navigation cell and binds a NavCell into them. The companion builds
 * holders either synchronously or through LifecycleAsyncInflater. afterViewCreated binds the new
 * holder and then hands it to CellCreatedListener. bind stores the cell in navCell, which
 * isInspireCell and the logging methods read, so it must run before them. bind also wires click
 * handling, red-point badges and inspire-ad status. Its subscriptions are disposed when the view
 * detaches, and it logs an item-show event.
 */
package com.ss.android.ugc.live.profile.myprofilev2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.router.SmartRouter
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.nav.PointType
import com.ss.android.ugc.core.nav.RedPointManager
import com.ss.android.ugc.core.setting.QualitySettingKeys
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.UrlSchemeHandler
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.R
import com.ss.android.ugc.live.nav.cell.data.MineCellService
import com.ss.android.ugc.live.nav.cell.data.NavCell
import com.ss.android.ugc.live.nav.cell.ui.autoDisposeAfterDetached
import com.ss.android.ugc.live.nav.redpoint.getMineCellId
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class NavCellHolder(
    val view: View,
    val redPointManager: RedPointManager,
    val navCellService: MineCellService,
    val schemaHelper: UrlSchemeHandler
) {
    /**
     * Null until bind runs; isInspireCell then returns false and the log methods do nothing.
     */
    var navCell: NavCell? = null
    val iconView = view.findViewById<HSImageView>(R.id.icon)
    val titleView = view.findViewById<TextView>(R.id.title)
    val descView = view.findViewById<TextView>(com.ss.android.ugc.boom.R.id.en9)

    /**
     * These two badge views are nullable, so the red-point subscription updates them with safe
     * calls and skips any id missing from the layout.
     */
    val redPointView: View? = view.findViewById(com.ss.android.ugc.boom.R.id.g73)
    val textRedPointView: TextView? = view.findViewById(com.ss.android.ugc.boom.R.id.bcx)

    /**
     * Receives a holder only after it has been bound, on either inflation path.
     */
    interface CellCreatedListener {
        fun onCreated(holder: NavCellHolder)
    }

    /**
     * Fetched from the dependency graph once per holder, when the holder is constructed.
     */
    val navExcitingAdService =
        GraphProvider.combinationGraph().provideINavExcitingAdService()

    companion object {

        // Inflates layout c0g synchronously but does not bind it; the caller must call bind on the
        // returned holder.
        fun createPageCell(
            parent: ViewGroup,
            redPointManager: RedPointManager,
            navCellService: MineCellService,
            schemaHelper: UrlSchemeHandler
        ): NavCellHolder {
            val view : View= MineInflaterProvider.createLayoutInflater(parent.context)
                .inflate(com.ss.android.ugc.boom.R.layout.c0g, parent, false)
            return NavCellHolder(view , redPointManager,navCellService,schemaHelper)
        }

        // Returns nothing: the bound holder arrives through cellItemListener, which on the async
        // path can happen after this method returns.
        fun createNavCell(
            navCell: NavCell, cellItemListener: CellCreatedListener,
            asyncLayoutInflater: LifecycleAsyncInflater, parent: ViewGroup,
            redPointManager: RedPointManager, navCellService: MineCellService, schemaHelper: UrlSchemeHandler
        ) {

            // Inflate asynchronously only when the quality setting enables it for nav cells
            if (QualitySettingKeys.ASYNC_LAYOUT_OPTION.value.navCellItem) {
                asyncLayoutInflater.inflate(com.ss.android.ugc.boom.R.layout.c0g, parent,
                    object : LifecycleAsyncInflater.InflateCallback {
                        override fun onInflateFinished(
                            view: View,
                            resid: Int,
                            parent: ViewGroup?
                        ) {
                            afterViewCreated(navCell, cellItemListener, view,redPointManager, navCellService, schemaHelper)
                        }
                    })
            } else {
                val view = MineInflaterProvider.createLayoutInflater(parent.context)
                    .inflate(com.ss.android.ugc.boom.R.layout.c0g,parent,false)
                afterViewCreated(navCell, cellItemListener,view,redPointManager, navCellService, schemaHelper)
            }

        }

        fun afterViewCreated(
            navCell: NavCell, cellItemListener: CellCreatedListener, view: View,
            redPointManager: RedPointManager, navCellService: MineCellService, schemaHelper: UrlSchemeHandler
        ) {
            val holder = NavCellHolder(view, redPointManager, navCellService, schemaHelper)
            // bind runs before onCreated, so the listener always receives a populated holder.
            holder.bind(navCell)
            cellItemListener.onCreated(holder)
        }

    }

    fun updateInspireAdCellDesc() {
        // Replaces the desc text that bind set from the NavCell.
        descView.text = navExcitingAdService.getDesc()
    }

    fun isInspireCell(): Boolean {
        // Compares the cell id with "sidebar_inspire_ad" ignoring case, and gives false when the
        // cell or its id is null.
        return navCell?.id?.equals("sidebar_inspire_ad", true) ?: false
    }

    /**
     * Logs only when logExtra holds an "item_show" value, passing "event_page" along, which may be
     * null.
     */
    private fun submitItemShow() {
        val mineCell = navCell
        if (mineCell != null) {
            val extra = mineCell.logExtra

            extra?.get("item_show")?.let {
                MineInfoBlock.easySubmit(it, extra.get("event_page"))
            }
        }
    }

    /**
     * Same as submitItemShow but for the "item_click" key; the click handler in bind calls it
     * last.
     */
    fun mocItemClick() {
        val mineCell = navCell
        if (mineCell != null) {
            val extra = mineCell.logExtra
            extra?.get("item_click")?.let {
                MineInfoBlock.easySubmit(it, extra.get("event_page"))
            }
        }
    }

    // Draft box links are opened through SmartRouter instead of the schema helper
    fun routeDirectly(link: String?): Boolean {
        // A null or empty link gives false. Any link containing "//draft_box" gives true, and all
        // other links give false.
        return if (link.isNullOrEmpty()) {
            false
        } else {
            val ret: Boolean = (link?.contains("//draft_box") ?: false)
            ret
        }
    }

    fun judgeIfNeedRefrshLater(g1: NavCell?) {
        // Only the exact string "true" matches. It then schedules a single forceRefresh 4 seconds
        // later, with errors ignored, and the subscription is not tied to the view.
        if (g1?.ability?.get("need_refresh") == "true") {
            Observable.just(1).delay(4, TimeUnit.SECONDS)
                .subscribe({ navCellService.forceRefresh() }, {})
        }
    }

    fun bind(b: NavCell) {
        navCell = b
        val f5 = navCell
        // Ability values are parsed with default "0". For example, total_cnt "5", remaining_cnt
        // "2" and left_seconds "30" give updateNavExcitingInfo(5, 2, 30L, ""). A value that is not
        // numeric makes toInt or toLong throw.
        if (f5 != null && isInspireCell()) {
            val ability = f5.ability
            val totalCnt = ability?.get("total_cnt") ?: "0"
            val remindingCount = ability?.get("remaining_cnt") ?: "0"
            val leftSeconds = ability?.get("left_seconds") ?: "0"
            val description = ability?.get("inspire_description") ?: ""
            navExcitingAdService.updateNavExcitingInfo(
                totalCnt.toInt(),
                remindingCount.toInt(),
                leftSeconds.toLong(),
                description
            )
        }
        val h1 = view
        FrescoImages.load(b.icon).bmp565(false).into(iconView)
        titleView.text = b.title
        descView.text = b.desc

        // Computed once, so the click handler and the badge subscription share the same red-point
        // id.
        val mineCellId = getMineCellId(redPointManager, b)

        // Order on click: clear the red point, notify the service, then either start the inspire
        // ad or open the link and check need_refresh, and finally log the click.
        h1.onClickWithDoubleCheck {
            redPointManager.click(mineCellId)
            navCellService.click(b)
            if (isInspireCell()) {
                navExcitingAdService?.startExcitingVideoAd(h1.context)
            } else {
                if (routeDirectly(b.link)) {
                    SmartRouter.buildRoute(h1.context, b.link).open()
                } else {
                    schemaHelper.openScheme(h1.context, b.link, "")
                }

                judgeIfNeedRefrshLater(b)
            }
            mocItemClick()
        }

        // Zero hides both badges, Text shows the text badge, and any other point type shows the
        // dot. Errors are ignored.
        h1.autoDisposeAfterDetached(redPointManager.observe(mineCellId).subscribe({
            when (it) {
                is PointType.Zero -> {
                    textRedPointView?.visibility = View.GONE
                    redPointView?.visibility = View.GONE
                }
                is PointType.Text -> {
                    textRedPointView?.visibility = View.VISIBLE
                    redPointView?.visibility = View.GONE
                }
                else -> {
                    redPointView?.visibility = View.VISIBLE
                    textRedPointView?.visibility = View.GONE

                }
            }
        }, { }))

        // The filter checks isInspireCell again on each emission, because a later bind can change
        // navCell. Each emission refreshes the description, and true also forces a refresh.
        if (isInspireCell()) {
            h1.autoDisposeAfterDetached(navExcitingAdService
                .inspireStatus()
                .filter { isInspireCell() }
                .subscribe({
                    updateInspireAdCellDesc()
                    if (it == true) {
                        navCellService.forceRefresh()
                    }
                }, {
                })

            )
        }
        // Runs on every bind, so rebinding logs another item show.
        submitItemShow()
    }
}
