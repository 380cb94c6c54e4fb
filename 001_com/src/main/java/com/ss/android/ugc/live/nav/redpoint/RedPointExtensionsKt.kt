/*
 * Translates navigation and mine-page cell ids into red point keys and display types. It also
 * rebuilds a red point node with a new type and stores it in the red point manager taken from the
 * combination graph.
 */
@file:JvmName("RedPointExtensionsKt")

package com.ss.android.ugc.live.nav.redpoint

import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.nav.IRedPointManager
import com.ss.android.ugc.core.nav.PointType
import com.ss.android.ugc.core.nav.RedPointKeys
import com.ss.android.ugc.core.nav.RedPointNode
import com.ss.android.ugc.core.nav.RedPointNodeImpl
import com.ss.android.ugc.live.nav.cell.data.NavCell

/**
 * The NavCell overloads pass the cell's id on to the String versions below.
 */
fun IRedPointManager.getCellId(cell: NavCell): String {
    return getCellId(cell.id)
}

fun IRedPointManager.getMineCellId(cell: NavCell): String {
    return getMineCellId(cell.id)
}

fun IRedPointManager.getRedPointType(cell: NavCell) = getRedPointType(cell.id)

/**
 * Only "MomentDiscovery" shows a text-style point, created with empty text; every other id gets
 * Empty.
 */
fun IRedPointManager.getRedPointType(cellId: String) = when (cellId) {
    "MomentDiscovery" -> PointType.Text("")
    else              -> PointType.Empty
}

/**
 * Three known cells map to fixed RedPointKeys ids; any other id gets a prefix, so "wallet" becomes
 * "RED_POINT_CELL_ID_wallet".
 */
fun IRedPointManager.getCellId(cellId: String): String {
    return when (cellId) {
        "MomentDiscovery" -> RedPointKeys.RP_NAV_MOMENT_DISCOVERY.id
        "more"            -> RedPointKeys.RP_NAV_MORE.id
        "settings"        -> RedPointKeys.RP_NAV_SETTING.id
        else              -> "RED_POINT_CELL_ID_" + cellId
    }
}

/**
 * Uses a prefix distinct from getCellId, so "wallet" here becomes "RED_POINT_MINE_CELL_ID_wallet".
 */
fun IRedPointManager.getMineCellId(cellId: String): String {
    return when (cellId) {
        "myWallet" -> RedPointKeys.RP_MINE_WALLET.id
        "settings" -> RedPointKeys.RP_MINE_SETTING.id
        else       -> "RED_POINT_MINE_CELL_ID_" + cellId
    }
}

/**
 * 更新红点类型
 * @param type 新的展示类型
 */
fun update(old: RedPointNode, type: PointType): RedPointNode {
    // Copies the id, parent id and clear flag from the old node and changes only the type.
    val node = RedPointNodeImpl(old.getId(), old.getParentId(), old.isClearBeforeChildren(), type)
    GraphProvider.combinationGraph().provideIRedPointManager().put(node)
    ALogWrapper.d("RedPointManager", "IRedPointNode update:" + "${old.getId()}; ${type.pointNum}")
    return node
}
