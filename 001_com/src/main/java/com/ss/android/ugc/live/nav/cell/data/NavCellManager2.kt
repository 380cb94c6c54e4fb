/*
 * Holds the current sidebar cell groups, publishes them through a BehaviorSubject, and keeps a
 * flat id-to-cell index and the red-point nodes in step with them. Each refresh pulls lists from
 * the cell source and drops any list equal to the one already held. For a new list it removes red
 * points found through the old index, rebuilds the index, adds red points for the new groups, then
 * emits. Login, user-change and minor-status events trigger refreshes, and a click stores the
 * cell's version so its red point counts as seen.
 */
package com.ss.android.ugc.live.nav.cell.data

import android.text.TextUtils
import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.minor.MinorStatusManager
import com.ss.android.ugc.core.nav.PointType
import com.ss.android.ugc.core.nav.RedPointKeys
import com.ss.android.ugc.core.nav.RedPointNodeImpl
import com.ss.android.ugc.live.main.bubble.BubbleController
import com.ss.android.ugc.live.nav.redpoint.getCellId
import com.ss.android.ugc.live.setting.SettingKeys2
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.HashMap

class NavCellManager2(
    val repository: CellItemSource,
    val userCenter: IUserCenter,
    val minorControlService: MinorStatusManager,
    val bubbleManager: BubbleController
) : NavCellService {

    /**
     * Keeps start() from refreshing more than once, and start() refreshes only when a positive
     * user id is known.
     */
    private var started = false

    override fun forceRefresh() {
        refresh()
    }

    override fun getCellGroups() = data

    @JvmField
    var groups: List<NavCellGroup> = emptyList()

    /**
     * Indexes every cell at any depth by its id; resetMap and getNavCell access it under the
     * instance lock.
     */
    private val navCellMap = HashMap<String, NavCell>()

    @JvmField
    var data: BehaviorSubject<List<NavCellGroup>> = BehaviorSubject.create()

    @JvmField
    var curUserId = userCenter.currentUserId()

    /**
     * Errors from the source are ignored, so groups and the subject keep their previous values.
     */
    fun refresh() {
        repository.getCellItem()
            .filter { groups != it }
            .filter {
                // With the setting off, only the inequality filter above applies. With it on,
                // same() also rejects a list whose groups match the held ones element by element.
                !SettingKeys2.ENABLE_SIDEBAR_REQUEST_ON_OPEN.value || !same(it)
            }
            .subscribe({
                groups = it
                // This has to run before resetMap, because it finds the red-point ids through the
                // old index.
                removeAllRedPoint()
                resetMap()
                resetRedPoint()
                data.onNext(groups)
            }, {

            })
    }

    fun removeAllRedPoint() {
        GraphProvider.combinationGraph().provideIRedPointManager().let { iRedPointManager ->
            navCellMap.values.forEach {
                iRedPointManager.remove(getCellId(iRedPointManager, it))
            }
        }
    }

    @Synchronized
    fun resetMap() {
        // The new index is built separately and then copied in. When an id repeats, the last cell
        // visited is kept.
        val temp = HashMap<String, NavCell>()

        groups.forEach { putGroupIntoMap(temp, it) }
        navCellMap.clear()
        navCellMap.putAll(temp)
    }

    fun resetRedPoint() {
        groups.forEach { addRedPointsForGroup(RedPointKeys.RP_NAV.id, it) }
    }

    @Synchronized
    override fun start() {
        if (!started) {
            if (curUserId > 0) {
                refresh()
                curUserId = userCenter.currentUserId()
                started = true
            }
        }

    }

    private fun getClickVersion(g: NavCell): Long {
        return getClickSp(g).value
    }

    @Synchronized
    override fun getNavCell(cellId: String): NavCell? {
        return navCellMap[cellId]
    }

    /**
     * The key combines the current user id and the cell id, so each user tracks clicks separately.
     * A stored value of 0 means the cell was never clicked.
     */
    private fun getClickSp(g: NavCell): PreferenceItem<Long> {
        return PreferenceItem("hotsoon_nav_sp", userCenter.currentUserId().toString() + "-" + g.id, 0L)
    }


    @Synchronized
    override fun click(cell: NavCell) {
        getClickSp(cell).value = cell.version
        Observable
            .just(0)
            .observeOn(Schedulers.io())
            .subscribe({
                val guide = SettingKeys2.MAIN_GUIDE_BUBBLE.value
                if (TextUtils.equals(guide?.guideTarget, cell.id)) {
                    bubbleManager.onTargetClick("bubble_target_title_nav", guide)
                }
            }, { throwable ->
                throwable?.let { throwable.printStackTrace() }
            })
    }

    init {
        userCenter.currentUserStateChange()
            .filter { it.isLogin || it.isUpdate }
            .filter { it.user == null || it.user.id != curUserId }
            .doOnNext { curUserId = it.user?.id ?: 0 }
            .subscribe({
                refresh()
            }, {
                //nothing
            })

        // Each minor-status change triggers a refresh.
        minorControlService.minorStatusChanged().subscribe {
            forceRefresh()
        }
    }

    fun same(data: List<NavCellGroup>): Boolean {
        if (groups.size == data.size) {
            for (index in 0 until groups.size) {
                if (groups[index] != data[index]) {
                    return false
                }
            }
            return true
        }
        return false
    }


    private fun addRedPointsForGroup(parent: String, h: NavCellGroup) {
        h.cells.forEach {
            addRedPointForCell(parent, it)
        }
    }

    private fun addRedPointForCell(parent: String, g: NavCell) {
        GraphProvider.combinationGraph().provideIRedPointManager().let {
            val id = getCellId(it, g)
            // A cell whose stored click version is below its current version gets an Empty point,
            // and otherwise a Zero point. For example, a stored 3 against version 5 gives Empty
            // until click() stores 5.
            val type = if (getClickVersion(g) < g.version) {
                PointType.Empty
            } else {
                PointType.Zero
            }

            // Child groups are registered under this cell's id, which builds the same tree that
            // the index flattens.
            it.put(RedPointNodeImpl(id, parent, g.clickDismiss, type, !g.notSyncToParent))
            g.children?.cells?.let { cells ->
                cells.forEach { h ->
                    addRedPointsForGroup(id, h)
                }
            }
        }
    }

    private fun putCellIntoMap(temp: java.util.HashMap<String, NavCell>, g: NavCell) {
        temp[g.id] = g
        g.children?.cells?.forEach { h ->
            putGroupIntoMap(temp, h)
        }
    }

    private fun putGroupIntoMap(temp: java.util.HashMap<String, NavCell>, h: NavCellGroup) {
        h.cells.forEach {
            putCellIntoMap(temp, it)
        }
    }
}
