/*
 * Contract for building a Fragment from a scene, a circle id and a debate id.
 */
package com.ss.android.ugc.core.depend.circle

import android.support.v4.app.Fragment

interface ICircleUIService {
    fun createCircleDebateFragment(scene: Int, circleId: Long, debateId: Long): Fragment
}
