/*
 * Pairs a Circle with a manager flag that is false unless passed.
 */
package com.ss.android.ugc.live.community.discovery.model

import com.ss.android.ugc.core.model.circle.Circle

class CircleTopItem(val circle: Circle, val isManager: Boolean = false)
