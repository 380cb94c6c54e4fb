/*
 * Contract for anything that can show a dialog on request.
 */
package com.ss.android.ugc.core.nav

interface DialogShower {
    fun showDialog()
}
