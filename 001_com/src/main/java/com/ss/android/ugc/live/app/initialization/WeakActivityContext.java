/*
 * Argument type for the repeatable anyActivity stage, carrying the activity through an accessor
 * annotated WeakContext.
 */
package com.ss.android.ugc.live.app.initialization;

import android.app.Activity;

import com.ss.android.ugc.horn.annotation.StageContextDescription;
import com.ss.android.ugc.horn.annotation.WeakContext;
import com.ss.android.ugc.horn.Event;

@StageContextDescription
public interface WeakActivityContext extends Event {

    @WeakContext
    Activity activity();
}
