/*
 * Emits the integer value that a popup check returns for one key within a scene.
 */
package com.ss.android.ugc.live.ug

import io.reactivex.Observable

interface CheckPopupRepository {

    fun checkPopup(scene: String, key: String): Observable<Int>

    companion object {

    }
}
