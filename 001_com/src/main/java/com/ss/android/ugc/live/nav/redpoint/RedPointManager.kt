/*
 * Keeps a tree of red point nodes keyed by id, linked through each node's parentId, and works out
 * each id's displayed PointType from its own type or from its children. put, remove and click
 * change the tree and then call refreshRedPoint. It recomputes a node, stores and emits the
 * result, then walks up through the parents until a value stops changing or a parent id has no
 * node. observe hands out one cached BehaviorSubject per id, delivered on the main thread. The
 * methods that change the tree are synchronized on the manager instance.
 */
package com.ss.android.ugc.live.nav.redpoint

import android.os.Bundle
import android.util.Pair
import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.nav.IRedPointManager
import com.ss.android.ugc.core.nav.PointType
import com.ss.android.ugc.core.nav.RedPointNode
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class RedPointManager : IRedPointManager {
    companion object
    @JvmField
    val idNode = HashMap<String, RedPointNode>()
    @JvmField
    val idRedPointType = HashMap<String, PointType>()
    /**
     * Child ids per parent id; put keeps each list free of duplicates.
     */
    private val childrenMap = HashMap<String, ArrayList<String>>()
    private val redPointSubjects = HashMap<String, BehaviorSubject<PointType>>()
    private val redPointChangeSubject: PublishSubject<Pair<String, Bundle>> = PublishSubject.create()

    override fun onRedPointChangeEvent(): PublishSubject<Pair<String, Bundle>> {
        return redPointChangeSubject
    }

    override fun getRedPointCellId(id: String): String {
        return getCellId(id)
    }

    @Synchronized
    override fun click(id: String) {
        idNode[id]?.let {
            it.consume()
            refreshRedPoint(id)
        }
    }

    override operator fun get(id: String?): PointType {
        return idRedPointType[id] ?: PointType.Zero
    }

    override fun observe(id: String): Observable<PointType> {
        val defaultValue = idRedPointType[id] ?: PointType.Zero
        val subject =
                redPointSubjects[id] ?: BehaviorSubject.createDefault(defaultValue).also {
                    redPointSubjects[id] = it
                }
        return subject.observeOn(AndroidSchedulers.mainThread())
    }

    @Synchronized
    override fun remove(id: String) {
        val node = idNode.remove(id)
        if (node != null) {
            idRedPointType.remove(node.id)
            redPointSubjects.remove(node.id)
            val list = childrenMap[node.parentId]
            list?.remove(node.id)
            refreshRedPoint(node.parentId)
        }
    }

    @Synchronized
    override fun put(point: RedPointNode): Boolean {
        // Moving a node to another parent is refused: an existing id may only be replaced under
        // the same parent, so putting node A, already under P, again with parent Q returns false
        // and changes nothing.
        if (idNode.containsKey(point.id) && idNode[point.id]?.parentId != point.parentId) {
            return false
        }
        idNode[point.id] = point
        var list = childrenMap[point.parentId]
        if (list == null) list = arrayListOf()
        if (!list.contains(point.id)) {
            list.add(point.id)
        }
        childrenMap[point.parentId] = list
        refreshRedPoint(point.id)
        return true
    }

    /**
     * 计算红点key所对应红点显示类型
     * @param id 红点key
     */
    private fun refreshRedPoint(id: String) {
        val node = idNode[id] ?: return
        val children = childrenMap[id] ?: arrayListOf<String>()
        val newPoint: PointType = when {
            // A consumed node that clears before its children shows Zero, whatever its children
            // hold.
            node.isClearBeforeChildren && node.isConsumed -> PointType.Zero
            children.isEmpty() -> node.type
            else                -> {
                var value: PointType = PointType.Zero
                // Only children flagged isSyncToParent count toward the parent, combined with
                // PointType's plus operator starting from Zero.
                children.filter { idNode[it]?.isSyncToParent ?: false }
                        .forEach {
                            value += (idRedPointType[it] ?: PointType.Zero)
                        }
                value
            }
        }
        // An unchanged value stops propagation here; the first computation for an id always counts
        // as changed, because nothing is stored for it yet.
        if (newPoint == idRedPointType[id]) {
            val sb = StringBuilder("$id: $newPoint -> ")
            children.filter { idRedPointType[it] != PointType.Zero }
                    .forEach { childId -> idNode[childId]?.let { sb.append("${it.id}: ${idRedPointType[childId]}, ") } }
            ALogWrapper.i("RedPointManager", "RedPoint is not changed: $sb")
        } else {
            when (newPoint) {
              is PointType.Empty -> {
                ALogWrapper.d("RedPointManager", "point id:" + id)
              }
              is PointType.Text -> {
                if (newPoint.pointNum > 0) {
                  ALogWrapper.d("RedPointManager", "text id:" + id + ";" + newPoint.pointNum)
                }
              }
              is PointType.Num -> {
                if (newPoint.pointNum > 0) {
                  ALogWrapper.d("RedPointManager", "num id:" + id + ";" + newPoint.pointNum)

                }
              }
            }
            idRedPointType[id] = newPoint
            redPointSubjects[id]?.onNext(newPoint)
            // The recursive call into the parent carries changes up the tree one level per call.
            refreshRedPoint(node.parentId)
        }
    }
}
