/*
 * Contract for circle actions: invite or share, tools panel by user type, manager application, and
 * joining with extra parameters.
 */
package com.ss.android.ugc.live.community.tools

import com.ss.android.ugc.core.model.circle.Circle

interface CircleTools {

    fun inviteOrShare(circle: Circle)

    fun showToolsPanel(circle: Circle, userType: Int)

    fun applyTobeManager(circle: Circle)

    fun joinInCircle(circle: Circle, mocParams: Map<String, String>)
}
