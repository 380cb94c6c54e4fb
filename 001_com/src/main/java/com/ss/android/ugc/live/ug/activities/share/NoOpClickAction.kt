/*
 * A click action that does nothing. It lets a dialog view take taps without reacting to them.
 */
package com.ss.android.ugc.live.ug.activities.share

import android.view.View

internal object NoOpClickAction : (View) -> Unit {
    override fun invoke(view: View) {

    }
}
