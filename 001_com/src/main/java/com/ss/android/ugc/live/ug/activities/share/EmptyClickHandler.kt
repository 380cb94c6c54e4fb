package com.ss.android.ugc.live.ug.activities.share

import android.view.View

// Consumes clicks on the dialog body without doing anything.
object EmptyClickHandler : Function1<View, Unit> {
    /**
     * Stateless, so one shared instance serves every dialog's click listener.
     */
    override fun invoke(view: View) {

    }
}
