/*
 * Keeps one-shot flags: putEventTrigger sets a flag, and getOneceRecordEvent returns it and then
 * clears it, so each put is read as true once.
 */
package com.ss.android.ugc.live.nav.cell.event

object EventTrigger {
    private val onceEvents = mutableMapOf<String, Boolean>()

    @JvmStatic
    fun putEventTrigger(event: String) {
        onceEvents[event] = true
    }

    @JvmStatic
    fun getOneceRecordEvent(event: String): Boolean {
        val has = onceEvents[event] ?: false
        onceEvents[event] = false
        return has
    }
}
