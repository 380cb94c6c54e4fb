/*
 * Holds pagination info: a hasMore flag wrapped in DistinctBoolean and an integer cursor that
 * defaults to zero.
 */
package com.bytedance.jedi.arch.ext.list

/**
 *
 * Payload for pagination list info
 */
open class Payload(
        hasMore: Boolean = true,
        val cursor: Int = 0) {

    val hasMore = DistinctBoolean(hasMore)

    /**
     * The hash is hasMore's hash times 31 plus cursor, so it uses the same two fields as equals.
     */
    override fun hashCode(): Int = hasMore.hashCode() * 31 + cursor

    override fun equals(other: Any?): Boolean =
            this === other || (other is Payload && hasMore == other.hasMore && cursor == other.cursor)
}
