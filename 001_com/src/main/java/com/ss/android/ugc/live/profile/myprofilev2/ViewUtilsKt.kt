package com.ss.android.ugc.live.profile.myprofilev2

import android.view.View
import com.ss.android.ugc.live.tools.utils.ClickGuard

// Sets a click listener that ignores rapid repeated clicks.
fun onClickWithDoubleCheck(target: View?, block: View.() -> Unit) {
    target?.setOnClickListener {
        // The check is made with the view's id, so the block runs only when ClickGuard does not
        // flag a repeat.
        if (!ClickGuard.isDoubleClick(it.id)) {
            block(it)
        }
    }
}

// Returns onTrue when the receiver is true, otherwise onFalse.
fun <T> Boolean.then(onTrue: T, onFalse: T): T = if (!this) onFalse else onTrue
