/*
 * Finds the largest or smallest value of a nullable int array by folding over its elements.
 */
package com.ss.android.ugc.live.main.utils

object MinMaxFinder {

    private inline fun IntArray?.foldPairs(op: (Int, Int) -> Int) : Int {
        // A null or empty array gives 0; otherwise the fold seeds with element 0 and applies op to
        // each later element, e.g. max over [3,7,2] goes 3→7→7.
        return if (this == null || this.isEmpty()) 0
        else (0 until this.lastIndex).fold(this[0]) { r, i ->
            op(r, this[i+1])
        }
    }

    fun findMaxOne(array: IntArray?): Int {
        return array.foldPairs(Math::max)
    }

    fun findMinOne(array: IntArray?): Int {
        return array.foldPairs(Math::min)
    }
}
