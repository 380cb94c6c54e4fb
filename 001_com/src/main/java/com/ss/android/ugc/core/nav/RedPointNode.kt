/*
 * Contract for one red point tree node, its links, type and consumption state.
 */
package com.ss.android.ugc.core.nav

interface RedPointNode {
    fun consume()
    fun getId(): String
    fun getParentId(): String
    fun getType(): PointType
    fun isConsumed(): Boolean
    fun isClearBeforeChildren(): Boolean
    fun isSyncToParent(): Boolean
}
