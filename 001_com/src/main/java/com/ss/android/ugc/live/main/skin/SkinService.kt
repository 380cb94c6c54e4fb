/*
 * Exposes a skin check and streams of skin drawables, either several keys as one map or a single
 * key.
 */
package com.ss.android.ugc.live.main.skin

import android.graphics.drawable.Drawable
import io.reactivex.Observable
import java.util.HashMap

interface SkinService {
    fun checkNeedChangeSkin(): Observable<Boolean>

    fun observeDrawable(vararg paths: String): Observable<HashMap<String, Drawable>>

    fun observeDrawable(name: String): Observable<Drawable>
}
