/*
 * Maps one Event to another Event that is used in its place.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;

public interface EventResolver {
    Event resolve(Event event);
}
