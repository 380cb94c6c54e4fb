/*
 * Implements the circle UI service by delegating to CircleDebateListFragment's factory method,
 * which receives the scene, circle id and debate id unchanged.
 */
package com.ss.android.ugc.circle.service

import android.support.v4.app.Fragment
import com.ss.android.ugc.circle.debate.hotlist.ui.CircleDebateListFragment
import com.ss.android.ugc.core.depend.circle.ICircleUIService

class CircleUIServiceImpl : ICircleUIService {
    override fun createCircleDebateFragment(scene: Int, circleId: Long, debateId: Long): Fragment {
        return CircleDebateListFragment.newInst(scene, circleId, debateId)
    }
}
