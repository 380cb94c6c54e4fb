/*
 * ArrayList capped at limit. Every overridden add or addAll trims from the front afterwards,
 * dropping the oldest entries, and the boolean forms return true.
 */
package com.ss.android.ugc.live.feed.util

class LimitedQueue<E>(val limit: Int) : ArrayList<E>() {
    override fun add(element: E): Boolean {
        super.add(element)
        checkLimit()
        return true
    }

    override fun addAll(elements: Collection<E>): Boolean {
        super.addAll(elements)
        checkLimit()
        return true
    }

    override fun add(index: Int, element: E) {
        super.add(index, element)
        checkLimit()
    }

    override fun addAll(index: Int, elements: Collection<E>): Boolean {
        super.addAll(index, elements)
        checkLimit()
        return true
    }

    @Synchronized
    private fun checkLimit() {
        // With limit 3, adding five items to an empty list leaves the last three; a limit of zero
        // or less empties the list.
        while (size > limit) {
            removeAt(0)
        }
    }

    fun addLast(e: E) {
        super.add(e)
    }

    fun addFirst(e: E) {
        add(0, e)
    }

    override fun removeAt(index: Int): E {
        return super.removeAt(index)
    }
}
