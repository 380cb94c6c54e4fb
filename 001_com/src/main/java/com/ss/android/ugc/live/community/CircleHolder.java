/*
 * Lets an implementer expose the Circle it is currently showing.
 */
package com.ss.android.ugc.live.community;

import com.ss.android.ugc.core.model.circle.Circle;

public interface CircleHolder {
    Circle getCurrentCircle();
}
