/*
 * Declares a single-method unit of work that PublishCommandExecutor runs on its thread.
 */
package com.ss.android.ugc.live.tools.publish

interface PublishCommand {
    fun execute()
}
