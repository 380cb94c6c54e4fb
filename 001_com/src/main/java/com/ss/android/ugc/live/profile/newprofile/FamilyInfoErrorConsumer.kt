/*
 * Swallows errors from the family info user stream without any action.
 */
package com.ss.android.ugc.live.profile.newprofile

import io.reactivex.functions.Consumer

internal object FamilyInfoErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
