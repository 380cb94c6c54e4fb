/*
 * Receives numbered events with an optional payload; the default body ignores them.
 */
package com.ss.android.ugc.core.operators.base

interface EventReceiver{
    fun notifyEvent(what: Int,paylod: Any?) {}
}
