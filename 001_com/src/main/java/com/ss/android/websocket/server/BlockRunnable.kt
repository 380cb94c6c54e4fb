/*
 * Wraps a Kotlin lambda as a Runnable for handler posting.
 */
package com.ss.android.websocket.server

internal class BlockRunnable(private val block: () -> Unit) : Runnable {
    override fun run() { block() }
}
