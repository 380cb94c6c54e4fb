/*
 * Wraps a no-argument Kotlin lambda as an RxJava Action, invoking it on each run.
 */
package com.ss.android.ugc.live.manager.privacy.block

import io.reactivex.functions.Action

private class Function0ActionRunner(private val function: () -> Unit) : Action {

    override fun run() {
        function.invoke()
    }

}
