/*
 * Stores one red point node whose id, parent id, type and flags are fixed at construction; only
 * the consumed flag changes, set by consume() with no reset here.
 */
package com.ss.android.ugc.core.nav

class RedPointNodeImpl : RedPointNode {
    private val nodeId: String
    private val parentNodeId: String
    private var consumed = false
    private val clearBeforeChildren: Boolean
    private val nodeType: PointType
    private val syncToParent: Boolean

    /**
     * Defaults give a node that is not cleared before its children, has type Zero and syncs to its
     * parent.
     */
    constructor(
        id: String,
        parentId: String,
        clearBeforeChildren: Boolean = false,
        type: PointType = PointType.Zero,
        syncToParent: Boolean = true
    ) {
        this.nodeId = id
        this.parentNodeId = parentId
        this.clearBeforeChildren = clearBeforeChildren
        this.nodeType = type
        this.syncToParent = syncToParent
    }

    override fun consume() {
        consumed = true
    }

    override fun getId(): String {
        return nodeId
    }

    override fun getParentId(): String {
        return parentNodeId
    }

    // A consumed node reports the empty type regardless of its own
    override fun getType(): PointType {
        // A node built with a non-Zero type returns it until consume() runs, then Zero from then
        // on.
        return when {
            isConsumed() -> PointType.Zero
            else -> nodeType
        }
    }

    override fun isConsumed(): Boolean {
        return consumed
    }

    override fun isClearBeforeChildren(): Boolean {
        return clearBeforeChildren
    }

    override fun isSyncToParent(): Boolean {
        return syncToParent
    }
}
