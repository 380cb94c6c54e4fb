/*
 * Runs PublishCommand objects on one dedicated HandlerThread, started in the constructor, by
 * posting them to a Handler bound to that thread's looper, so they run one at a time in posting
 * order. After shutDown quits the thread, executeCommand throws InterruptedException instead of
 * posting.
 */
package com.ss.android.ugc.live.tools.publish

import android.os.Handler
import android.os.HandlerThread

class PublishCommandExecutor {
    private var commandThread: HandlerThread? = HandlerThread("synthesis_upload_command")
    private var commandHandler: Handler? = null

    init {
        commandThread?.let {
            NamedThreadStarter.startNamedThread(it)
        }
        // The thread must already be started here, because a HandlerThread has no looper to hand
        // the Handler until it runs.
        commandHandler = Handler(commandThread?.looper)
    }

    fun shutDown() {
        commandThread?.quit()
    }

    @Throws(InterruptedException::class)
    fun executeCommand(command: PublishCommand) {
        val isAlive: Boolean = commandThread?.isAlive
                ?: throw NullPointerException()
        if (!isAlive) {
            throw InterruptedException("PublishCommandExecutor has quit")
        }
        commandHandler?.post {
            command.execute()
        }
    }

}
