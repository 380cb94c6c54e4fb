/*
 * Keeps the mine page's nav cell groups in sync with the repository and publishes them on
 * cellGroups. A refresh runs on start, on a login or user change, and on a minor status change.
 * When the fetched list differs, it replaces groups, clears the old cells' red points, rebuilds
 * the id map and registers new nodes before emitting. Clicks save a per-user version that silences
 * a cell's point.
 */
package com.ss.android.ugc.live.nav.cell.data

import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.minor.MinorStatusManager
import com.ss.android.ugc.core.nav.PointType
import com.ss.android.ugc.core.nav.RedPointKeys
import com.ss.android.ugc.core.nav.RedPointNodeImpl
import com.ss.android.ugc.live.main.bubble.BubbleController
import com.ss.android.ugc.live.main.navigation.FireNumCache
import com.ss.android.ugc.live.nav.redpoint.getMineCellId
import com.ss.android.ugc.live.nav.redpoint.getRedPointType
import io.reactivex.subjects.BehaviorSubject

class NavCellManager(val repository: CellItemSource,
                     val userCenter: IUserCenter,
                     val minorControlService: MinorStatusManager,
                     val bubbleManager: BubbleController,
                     val firNumCache: FireNumCache)
    : MineCellService{


    var groups: List<NavCellGroup> = emptyList()
    private val navCellMap = HashMap<String, NavCell>()
    /**
     * Replays the last list to each new subscriber and emits nothing before the first accepted
     * refresh.
     */
    override val cellGroups: BehaviorSubject<List<NavCellGroup>> = BehaviorSubject.create<List<NavCellGroup>>()

    private var curUserId = userCenter.currentUserId()
    private var rootId: String = RedPointKeys.RP_MINE.id
    private var started = false

    init {
        // Only logins or updates whose user is null or has a new id trigger a refresh. A null user
        // sets curUserId to 0, and errors are dropped.
        userCenter.currentUserStateChange()
            .filter { st ->
                st.isLogin || st.isUpdate
            }
            .filter { st ->
                st.user == null || st.user.id != curUserId
            }
            .doOnNext { st ->
                curUserId = st.user?.id ?: 0L
            }
            .subscribe({
                refresh()
            }, {
                //ignore
            })

        minorControlService
                .minorStatusChanged()
                .subscribe {
                    forceRefresh()
                }
    }
    override fun forceRefresh() {
        refresh()
    }

    fun refresh() {
        // Both filters drop a list equal to the current groups, so unchanged data causes no
        // red-point churn or emission.
        repository.getCellItem(1)
            .filter { it != groups }
            .filter { !same(it) }
            .subscribe({
                this.groups = it
                // Must run before resetMap, because navCellMap still holds the previous cells,
                // nested ones included.
                removeAllRedPoint()
                resetMap()
                resetRedPoint()
                cellGroups.onNext(groups)
            }, {
                //ignore
            })
    }

    fun removeAllRedPoint() {
        val rpm = GraphProvider.combinationGraph().provideIRedPointManager()
        navCellMap.forEach {
            rpm.remove(getMineCellId(rpm, it.value))
        }
    }

    @Synchronized
    fun resetMap() {
        // The map is built aside and swapped in under the lock, so getNavCell sees the whole old
        // map or the whole new one.
        val map = HashMap<String, NavCell>()
        groups.forEach {
            it.putIntoMap(map)
        }
        this.navCellMap.clear()
        this.navCellMap.putAll(map)
    }

    fun resetRedPoint() {
        groups.forEach {
            // Only the main_sidebar group gets checkTopPoint, which forces a text point on its
            // unclicked top-level cells.
            it.applyRedPoint(rootId, it.id == "main_sidebar")
        }
    }

    @Synchronized
    override fun start() {
        // Runs at most once, and only when a user id above 0 is known.
        if (!started && curUserId > 0) {
            refresh()
            curUserId = userCenter.currentUserId()
            started = true
        }
    }

    override fun setRootId(rootId: String) {
        this.rootId = rootId
    }

    private fun getStoredVersion(cell: NavCell): Long {
        return getVersionProperty(cell).value
    }

    @Synchronized
    override fun getNavCell(cellId: String): NavCell? {
        return navCellMap[cellId]
    }

    // last clicked version of a cell, stored per user
    private fun getVersionProperty(cell: NavCell): PreferenceItem<Long> {
        // For user 42 and cell myWallet the key is 42-myWallet. An unclicked cell reads 0.
        val itemID = userCenter.currentUserId().toString() + "-" + cell.id
        return PreferenceItem("hotsoon_nav_sp", itemID, 0L)
    }

    @Synchronized
    override fun click(cell: NavCell) {
        // The next applyRedPoint then gives this cell PointType.Zero. Points are not re-applied
        // here.
        getVersionProperty(cell).setValue(cell.version)
        if (cell.id == "myWallet") {
          syncFireNum();
        }
    }

    private fun syncFireNum() {
        val userId = userCenter.currentUserId()
        val fireNum = firNumCache.getFireNum(userId, "my_tab")
        val currentUser = userCenter.currentUser()
        val fanTicketCount = currentUser.getFanTicketCount()
        // The cache is written only when the cached my_tab count and the fan ticket count differ.
        if (fireNum != fanTicketCount) {
            firNumCache.cacheFireNum(userId, fanTicketCount, "my_tab")
        }
    }

    /**
     * True for equal sizes with pairwise equal groups, including two empty lists.
     */
    fun same(data: List<NavCellGroup>): Boolean {
        var result = true
        if (groups.size == data.size) {
            groups.forEachIndexed { index, cellGroup ->
                if (cellGroup != data[index]) {
                    result = false
                    // forEachIndexed is inline, so this returns false from same itself.
                    return result
                }
            }
        } else {
            return false
        }
        return result
    }

    /**
     * Walks depth-first, and a repeated id keeps the cell met last.
     */
    private fun NavCell.putIntoMap(map: HashMap<String, NavCell>) {
        map[id] = this
        children?.cells?.forEach {
            it.putIntoMap(map)
        }
    }

    private fun NavCellGroup.putIntoMap(map: HashMap<String, NavCell>) {
        cells.forEach {
            it.putIntoMap(map)
        }
    }

    private fun NavCellGroup.applyRedPoint(parentNodeId: String, checkTopPoint: Boolean) {
        cells.forEach {
            it.applyRedPoint(parentNodeId, checkTopPoint)
        }
    }

    private fun NavCell.applyRedPoint(parentId: String, checkTopPoint: Boolean) {
        val rpm = GraphProvider.combinationGraph().provideIRedPointManager()

        val id = getMineCellId(rpm, this)
        val pointType = when {
            // A stored version at or above the cell's version wins first: stored 3 with version 3
            // gives Zero, while version 4 falls through.
            getStoredVersion(this) >= this.version -> PointType.Zero
            checkTopPoint && parentId == rootId -> PointType.Text("")
            ability?.get("show_special_redpoint") == "1" -> PointType.Text("")
            else -> {
                getRedPointType(rpm, this)
            }
        }

        // The last flag syncs the node to its parent unless not_sync_to_parent was set.
        rpm.put(RedPointNodeImpl(id, parentId, this.clickDismiss, pointType, !this.notSyncToParent))

        this.children?.cells?.forEach {
            // Children hang off this cell's node id and never get the forced top point.
            it.applyRedPoint(id, false)
        }

    }
}
