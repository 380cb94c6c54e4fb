/*
 * Stateless Event implementation with no members; INSTANCE is its only instance.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;

final class NoOpListener implements Event {
    static final NoOpListener INSTANCE = new NoOpListener();

    private NoOpListener() {}
}
