/*
 * Adapts a no-argument Kotlin lambda into an RxJava Action that calls it.
 */
package com.ss.android.ugc.live.manager.privacy.block

import io.reactivex.functions.Action

private class Function0Action(private val function: () -> Unit) : Action {

    override fun run() {
        function.invoke()
    }

}
