/*
 * Pairs a start time from elapsedRealtime with whether the owner paused since then.
 */
package com.ss.android.ugc.core.qualitystat

internal data class PauseAwareTimestamp(val hasPause: Boolean, val systemClock: Long) {

    /**
     * Equal field values give equal hashes, which keeps hashCode consistent with the data class
     * equals.
     */
    override fun hashCode() = hashCodeGeneric(hasPause, systemClock)

    override fun toString() = "Value(hasPause=$hasPause, systemClock=$systemClock)"
}
