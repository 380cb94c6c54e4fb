/*
 * Declares a callback interface with one method, onLoaded, taking no arguments and returning
 * nothing.
 */
package com.ss.android.ugc.live.moment.block

interface LoadedCallback {
    fun onLoaded()
}
